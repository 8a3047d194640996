/*
 * Wraps the AWS mobile client for two jobs that share the signed-in user. The first is account
 * flows against the user pool: sign-in, hosted sign-in, sign-up, confirmation, password reset, and
 * reading or updating attributes. Each flow reports through a LiveData of Resource holding a
 * numeric status code. The second is an AWS IoT MQTT connection whose client ID is the user's
 * "sub" claim; it subscribes to device and shadow topics, publishes commands and forwards payloads
 * to LiveData. initIoTClient is the hub: the constructor, both sign-ins, connectClick and
 * getMqttObject reach it, and it rebuilds the manager whenever the claim changes. Topic calls act
 * only once a manager exists and lastConnectionStatus reads "Connected".
 */
package com.welderia.drivegreen.data.net.api.evc;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.HostedUIOptions;
import com.amazonaws.mobile.client.SignInUIOptions;
import com.amazonaws.mobile.client.SignOutOptions;
import com.amazonaws.mobile.client.UserState;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.client.UserStateListener;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.ForgotPasswordState;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.InternalErrorException;
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.TooManyFailedAttemptsException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;
import com.amazonaws.services.iot.AWSIotClient;
import com.amazonaws.services.iot.model.AttachPolicyRequest;
import com.amazonaws.services.securitytoken.model.InvalidIdentityTokenException;
import com.crashlytics.android.Crashlytics;
import com.welderia.drivegreen.core.BaseFragment;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.AwsTopic;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.model.UserProfileDomain;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.response.user.status.ChangePasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RegisterNewUserStatus;
import com.welderia.drivegreen.utility.EvcMessageParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the MQTT manager, the cached tokens and every observable the app reads. All
 * connection gating is done by comparing lastConnectionStatus with the status strings written in
 * notifyConnectionStatus, so those strings must stay identical across methods.
 */
public class AwsMqttApi {
    private static final Regions MY_REGION = Regions.EU_WEST_1;
    /**
     * Used only as the fallback endpoint; setMqttManagerObject takes the "drivegreen.mqtt" system
     * property first when it is set.
     */
    private static final String CUSTOMER_SPECIFIC_ENDPOINT = "mqtt-endpoint.example";
    /**
     * Name of the IoT policy attached to the signed-in identity each time a new MQTT manager is
     * built.
     */
    private static final String AWS_IOT_POLICY_NAME = "AcmeEC2Policy";

    /**
     * Null until a SIGNED_IN result supplies a claim. It is replaced, after disconnecting the old
     * one, whenever the claim differs from the previous one.
     */
    private AWSIotMqttManager mqttManager;
    /**
     * Cached from the last successful sign-in or token refresh. getUserInfo and signUp copy them
     * into User objects, substituting "" for null values, so they are empty before any sign-in.
     */
    private String mToken, mIdentityId, mAccessToken, mRefreshToken;
    /**
     * True only while the last reported status was Connected; every other status sets it false.
     */
    private boolean connectionStatus = false;
    /**
     * Starts as "ConnectionLost" so that the first connectClick with a manager present attempts a
     * connection. Subscribe, unsubscribe, delete and wait logic all branch on this string rather
     * than on connectionStatus.
     */
    private String lastConnectionStatus = "ConnectionLost";
    /**
     * Reset to false by the constructor and set to true whenever a new shadow subscription is
     * registered; nothing in this class reads it back.
     */
    private boolean firstConnection = false;
    /**
     * Serialises connectClick so that two callers cannot both see a lost status and start two
     * connects on the same manager.
     */
    private final Object connectLock = new Object();

    /**
     * Raw UTF-8 payloads from every non-shadow topic share this single observable.
     */
    MutableLiveData<String> mMessageFromTopic = new MutableLiveData<>();
    /**
     * Receives one message per shadow update, built by EvcMessageParser from the topic id and the
     * reported status.
     */
    MutableLiveData<String> mMessageShadowFromTopic = new MutableLiveData<>();
    /**
     * Posted from the connection callback; postValue may collapse quick successive statuses into
     * the last one, while lastConnectionStatus always holds the exact latest.
     */
    MutableLiveData<String> connectionObservable = new MutableLiveData<>();
    MutableLiveData<String> thingObservable = new MutableLiveData<>();
    /**
     * Holds the "sub" claim of the user the MQTT manager was built for; initIoTClient and both
     * sign-ins compare against it to detect a user change.
     */
    MutableLiveData<String> mClaimIDLiveData = new MutableLiveData<>();
    /**
     * Mirrors the mobile client's user state; getMqttObject reads it to decide whether to build a
     * manager lazily.
     */
    MutableLiveData<UserState> userStateLiveData = new MutableLiveData<>();
    /**
     * Shared across sign-in, hosted sign-in and refreshToken; only successful results are posted
     * here.
     */
    MutableLiveData<AwsTokens> signInTokenResult = new MutableLiveData<>();

    static final String LOG_TAG = AwsMqttApi.class.getCanonicalName();
    private static final boolean DEBUG = false;
    private Context mContext;
    private SharedPreferences mSharedPref;
    /**
     * Key under which the sign-in type is persisted. The stored value is "signIn" or
     * "googleSignIn", and it chooses the branches in getUserInfo and signOut.
     */
    public final static String PREF_SIGN_IN_TYPE = "pref_sign_in_type";
    /**
     * Empty when nothing was stored, in which case neither getUserInfo branch fills the user and
     * signOut makes no sign-out call.
     */
    private String checkSignIn;

    /**
     * Restores the stored sign-in type before anything else so that a restarted app takes the
     * right sign-out and attribute path. observeUserOfState also starts initIoTClient, so the
     * manager can appear without any explicit call.
     */
    public AwsMqttApi(Context context, SharedPreferences sharedPrefs) {
        this.mContext = context;
        mSharedPref = sharedPrefs;
        checkSignIn = mSharedPref.getString(PREF_SIGN_IN_TYPE, "");
        observeUserOfState();
        setFirstConnection(false);
    }

    //public observables to be used externally
    public LiveData<String> getmMessageFromTopic() {
        return mMessageFromTopic;
    }

    public LiveData<String> getmMessageShadowFromTopic() {
        return mMessageShadowFromTopic;
    }

    public LiveData<String> getConnectionObservable() {
        return connectionObservable;
    }

    /**
     * Returns the plain status string, which is what waitMqttMAnager and the topic methods
     * compare; it can be read before any connection has been attempted.
     */
    public String getLastConnectionStatus() {
        return lastConnectionStatus;
    }

    public MutableLiveData<UserState> getUserStateLiveData() {
        return userStateLiveData;
    }

    public boolean isConnected() {
        return connectionStatus;
    }

    public LiveData<String> getThingObservable() {
        return thingObservable;
    }

    public LiveData<String> getClaimId() {
        return mClaimIDLiveData;
    }

    /**
     * Runs initIoTClient first, then registers a listener that maps each later user state change
     * onto userStateLiveData.
     */
    void observeUserOfState() {
        initIoTClient();
        AWSMobileClient awsMob = AWSMobileClient.getInstance();
        awsMob.addUserStateListener(new UserStateListener() {
            @Override
            public void onUserStateChanged(UserStateDetails details) {
                switch (details.getUserState()) {
                    case GUEST: {
                        userStateLiveData.postValue(UserState.GUEST);
                        break;
                    }
                    case SIGNED_OUT: {
                        userStateLiveData.postValue(UserState.SIGNED_OUT);
                        break;
                    }
                    case SIGNED_IN: {
                        userStateLiveData.postValue(UserState.SIGNED_IN);
                        break;
                    }
                    case SIGNED_OUT_USER_POOLS_TOKENS_INVALID: {
                        // Invalid user pool tokens trigger an immediate local sign-out before the
                        // state is published, so observers see the state after the session is
                        // already cleared.
                        AWSMobileClient.getInstance().signOut();
                        userStateLiveData.postValue(UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID);
                        break;
                    }
                    case SIGNED_OUT_FEDERATED_TOKENS_INVALID: {
                        userStateLiveData.postValue(UserState.SIGNED_OUT_FEDERATED_TOKENS_INVALID);
                        break;
                    }
                    default: {
                        // Null is posted for states not listed; getMqttObject then neither builds
                        // a manager nor logs the signed-out message.
                        userStateLiveData.postValue(null);
                        Log.e("userState", "unsupported");
                    }
                }
            }
        });
    }

    /**
     * Initialises the mobile client and, on SIGNED_IN, reads the "sub" claim from the ID token.
     * The first signed-in result only creates the manager and does not connect; connectClick or
     * waitMqttMAnager must follow. A later result with a different claim disconnects the old
     * manager, builds a new one and connects it at once. Any failure reading tokens or building
     * the manager is printed and leaves the previous manager in place.
     */
    void initIoTClient() {
        AWSMobileClient.getInstance().initialize(mContext, new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails result) {
                switch (result.getUserState()) {
                    case SIGNED_OUT: {
                        break;
                    }
                    case SIGNED_IN: {
                        try {
                            // The old claim is read before postValue because postValue is applied
                            // later on the main thread; reading afterwards could still return the
                            // old value anyway, but this order makes the comparison explicit.
                            String oldClaim = mClaimIDLiveData.getValue();
                            String claim = AWSMobileClient.getInstance().getTokens().getIdToken().getClaim("sub");
                            mClaimIDLiveData.postValue(claim);

                            // new user log in
                            if (mqttManager == null) {
                                setMqttManagerObject(claim);
                            } else {
                                // get old user log out - get new user log in
                                if (oldClaim == null || (!oldClaim.equals(claim))) {
                                    mqttManager.disconnect();
                                    setMqttManagerObject(claim);
                                    connectClick();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        Log.e("", "initializeAWSMobileClient() AWSMobileClient.getInstance().initialize(): userState: case default!");
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "onError: ", e);
            }
        });
    }

    /**
     * The client ID of the new manager is the claim, so each user gets a distinct MQTT session.
     * The policy is attached synchronously through a new IoT client in the fixed region, using the
     * current identity ID as target. Any exception from the attach propagates to initIoTClient's
     * catch after mqttManager has already been replaced.
     */
    private void setMqttManagerObject(String clientId) {

        mqttManager = new AWSIotMqttManager(clientId, System.getProperty("drivegreen.mqtt", CUSTOMER_SPECIFIC_ENDPOINT));

        // Attached policy
        AttachPolicyRequest attachPolicyRequest = new AttachPolicyRequest();
        attachPolicyRequest.setPolicyName(AWS_IOT_POLICY_NAME);
        attachPolicyRequest.setTarget(AWSMobileClient.getInstance().getIdentityId());

        AWSIotClient iotClient = new AWSIotClient(AWSMobileClient.getInstance());
        iotClient.setRegion(Region.getRegion(MY_REGION));
        iotClient.attachPolicy(attachPolicyRequest);
    }

    /**
     * Polls every 5000 ms on the given handler. Once a manager exists with a lost or closed
     * connection it calls connectClick and stops. Once it sees "Connected" it stops without doing
     * anything. Any other case reschedules itself, including a null manager and the "Connecting"
     * or "Reconnecting" states. For example, a null manager at 0 s and a built manager at 7 s lead
     * to a connect on the 10 s tick.
     */
    public void waitMqttMAnager(Handler handler) {
        handler.postDelayed(new Runnable() {
            public void run() {
                //check
                if (getMqttObject() != null && (lastConnectionStatus.equals("ConnectionLost") || lastConnectionStatus.equals("Disconnected"))) {
                    connectClick();
                } else if (getMqttObject() != null && lastConnectionStatus.equals("Connected")) {
                } else {
                    waitMqttMAnager(handler);
                }
            }
        }, 5000  /*delay*/);
    }

    /**
     * Three outcomes under the lock. A lost or closed connection with a manager starts a connect.
     * A "Connected" status re-posts "Connected" so late observers get it. A null manager triggers
     * initIoTClient, which does not itself connect a freshly built manager. "Connecting" or
     * "Reconnecting" with a manager does nothing.
     */
    public void connectClick() {
        try {
            synchronized (connectLock) {
                // Reconnect when the connection is lost or closed,
                // otherwise report the last connection status.
                if (mqttManager != null && (lastConnectionStatus.equals("ConnectionLost")
                        || lastConnectionStatus.equals("Disconnected"))) {
                    // With auto-reconnect on, drops are reported as Reconnecting rather than
                    // leaving the manager idle; disconnect turns it off again.
                    mqttManager.setAutoReconnect(true);
                    // Connects with the mobile client as credentials provider; every later status
                    // change, including reconnect attempts, is routed through
                    // notifyConnectionStatus.
                    mqttManager.connect(AWSMobileClient.getInstance(), new AWSIotMqttClientStatusCallback() {
                        @Override
                        public void onStatusChanged(final AWSIotMqttClientStatus status,
                                                    final Throwable throwable) {
                            notifyConnectionStatus(status, throwable);
                        }
                    });
                } else if (lastConnectionStatus.equals("Connected")) connectionObservable.postValue("Connected");
                else if (mqttManager == null) initIoTClient();
            }
        } catch (final Exception e) {
            // Exceptions from connect are only logged; lastConnectionStatus keeps its previous
            // value, so a later connectClick can retry.
            Log.e(LOG_TAG, "Connection error.", e);
        }
    }

    /**
     * Auto-reconnect is switched off before disconnecting so the library does not reopen the
     * session. Returns true only when a manager existed and disconnect did not throw. The status
     * field is updated later through the callback.
     */
    public boolean disconnect() {
        if (mqttManager != null)
            try {
                mqttManager.setAutoReconnect(false);
                mqttManager.disconnect();
                return true;
            } catch (Exception e) {
                Log.e(LOG_TAG, "Disconnect error.", e);
                return false;
            }
        return false;
    }

    /**
     * Maps each library status to the string stored in lastConnectionStatus and to the connected
     * flag. Any status not matched by the first four branches, including Disconnected, falls into
     * the last one and is recorded as "Disconnected". Errors are logged only for Reconnecting and
     * ConnectionLost, and only when a throwable is supplied.
     */
    private void notifyConnectionStatus(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status, Throwable throwable) {
        if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting) {
            connectionObservable.postValue("Connecting");
            lastConnectionStatus = "Connecting";
            connectionStatus = false;
        } else if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
            connectionStatus = true;
            connectionObservable.postValue("Connected");
            lastConnectionStatus = "Connected";
        } else if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting) {
            if (throwable != null) Log.e(LOG_TAG, "Connection error.", throwable);
            connectionObservable.postValue("Reconnecting");
            lastConnectionStatus = "Reconnecting";
            connectionStatus = false;
        } else if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost) {
            if (throwable != null) Log.e(LOG_TAG, "Connection error.", throwable);
            connectionObservable.postValue("ConnectionLost");
            lastConnectionStatus = "ConnectionLost";
            connectionStatus = false;
        } else {
            connectionStatus = false;
            connectionObservable.postValue("Disconnected");
            lastConnectionStatus = "Disconnected";
        }
    }

    /*
     * Subscribe to the shadow topics of the list
     * @param topics
     */
    public void subscribeShadowClick(ArrayList<AwsTopic> topics) {
        // Acts only with a manager and a "Connected" status, and skips topics already flagged as
        // registered. A call made before the connection is up changes no flags, so it must be
        // repeated after "Connected" arrives.
        for (AwsTopic ch : topics) {
            String topic = ch.getmShadowTopic();

            try {
                if (mqttManager != null) {
                    if (lastConnectionStatus.equals("Connected")) {

                        if (!ch.isRegisteredStatus()) {
                            // The flag is set before subscribing so that a repeat call does not
                            // subscribe twice; the catch below clears it again if subscribing
                            // throws, letting the next call retry.
                            ch.setRegisteredStatus(true);
                            setFirstConnection(true);
                            mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0,
                                    new AWSIotMqttNewMessageCallback() {
                                        @Override
                                        public void onMessageArrived(final String topic, final byte[] data) {
                                            try {

                                                // Shadow payloads are JSON;
                                                // parseReceivedShadowMessage extracts
                                                // state.reported.status, and only the exact value
                                                // "connected" maps to "1", any other value to "0".
                                                String message = byteArrayToString(data);

                                                String shadowState = parseReceivedShadowMessage(message);

                                                String status = shadowState.equals("connected") ? "1" : "0";
                                                // The id is taken from fixed positions in the topic
                                                // name: characters 12 to 43, 32 characters long.
                                                // When those begin with "WG_CH" the slice widens to
                                                // characters 12 to 49, 38 characters, so ids of both
                                                // lengths are passed on.
                                                String shortId = topic.substring(12, 44);

                                                if (shortId != null) {
                                                    if (shortId.startsWith("WG_CH")) {
                                                        shortId = topic.substring(12, 50);
                                                    }
                                                }

                                                EvcMessageParser evcMessageParser = new EvcMessageParser(shortId, "GETSTS", status);
                                                // setValue on the main thread is used instead of
                                                // postValue so that updates from different chargers
                                                // arriving close together are each delivered rather
                                                // than collapsed into the last.
                                                ArchTaskExecutor.getMainThreadExecutor().execute(() -> mMessageShadowFromTopic.setValue(evcMessageParser.getMessage()));
                                            } catch (JSONException e) {
                                                // A payload without state, reported or status is
                                                // logged and produces no message.
                                                Log.e(LOG_TAG, "onMessageArrived: ", e);
                                            }
                                        }
                                    });
                        }
                    }
                }
            } catch (Exception e) {
                ch.setRegisteredStatus(false);
                Log.e(LOG_TAG, "Subscription error.", e);
            }
        }
    }

    /**
     * Uses the same gating and registration flag as subscribeShadowClick. Payloads are decoded as
     * UTF-8 and posted raw. Every topic shares the one LiveData and the topic name is not passed
     * on. Each message is queued to the main thread and set there, so every one reaches the
     * observers in the order it arrived.
     */
    public void subscribeClick(ArrayList<AwsTopic> topics) {

        for (AwsTopic ch : topics) {
            String topic = ch.getmTopic();
            try {
                if (mqttManager != null) {
                    if (lastConnectionStatus.equals("Connected")) {

                        if (!ch.isRegisteredStatus()) {
                            ch.setRegisteredStatus(true);
                            mqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0,
                                    new AWSIotMqttNewMessageCallback() {
                                        @Override
                                        public void onMessageArrived(final String topic, final byte[] data) {
                                            try {
                                                // The charset-name constructor declares
                                                // UnsupportedEncodingException, which is why this
                                                // callback catches it while byteArrayToString needs
                                                // no catch.
                                                String message = new String(data, "UTF-8");
                                                ArchTaskExecutor.getMainThreadExecutor().execute(() -> mMessageFromTopic.setValue(message));
                                            } catch (final UnsupportedEncodingException e) {
                                                Log.e(LOG_TAG, "Message encoding error.", e);
                                            }
                                        }
                                    });
                        }
                    }
                }
            } catch (Exception e) {
                // A failed subscription clears the flag so the next subscribeClick call retries
                // this topic.
                ch.setRegisteredStatus(false);
                Log.e(LOG_TAG, "Subscription error.", e);
            }
        }
    }

    /**
     * Removes every entry of both lists whose uuid matches, unsubscribing each topic on the way.
     * Nothing happens unless the status is "Connected" and both lists are non-empty. For example,
     * two device topics and an empty shadow list remove nothing. Removal goes through the
     * iterators so the lists can be edited while walking them.
     */
    public void deleteTopics(String charUuid, ArrayList<AwsTopic> topics, ArrayList<AwsTopic> shadowTopics) {
        if (lastConnectionStatus.equals("Connected")) {
            if (topics.size() != 0 && shadowTopics.size() != 0) {
                Iterator<AwsTopic> iteratorTopics = topics.iterator();
                Iterator<AwsTopic> iteratorShadow = shadowTopics.iterator();

                while (iteratorTopics.hasNext()) {
                    AwsTopic topic = iteratorTopics.next();
                    if (charUuid.equals(topic.getmUuid())) {
                        if (mqttManager != null && lastConnectionStatus.equals("Connected")) {
                            mqttManager.unsubscribeTopic(topic.getmTopic());
                        } else {
                            // With the outer status check already passed, this branch is reached
                            // only when no manager exists; the entry is still removed from the
                            // list.
                            Crashlytics.log(LOG_TAG + "Mqtt Connection:" + lastConnectionStatus + "while unsubscribing to delete topics of the charger that has specific uuid");
                        }
                        iteratorTopics.remove();
                    }
                }

                while (iteratorShadow.hasNext()) {
                    AwsTopic shadow = iteratorShadow.next();
                    if (charUuid.equals(shadow.getmUuid())) {
                        if (mqttManager != null && lastConnectionStatus.equals("Connected")) {
                            mqttManager.unsubscribeTopic(shadow.getmShadowTopic());
                        } else {
                            Crashlytics.log(LOG_TAG + "Mqtt Connection:" + lastConnectionStatus + "while unsubscribing to delete topics of the charger that has specific uuid");
                        }
                        iteratorShadow.remove();
                    }
                }
            }
        } else {
            Log.e("Error subscribe", "mqtt connection fail");
        }
    }

    /**
     * Requires a manager, a "Connected" status and both lists non-empty. Each entry's flag is
     * cleared and its topic unsubscribed, then both lists are emptied. Clearing the flags matters
     * for callers that still hold the same AwsTopic objects and pass them to subscribeClick again.
     */
    public void unSubscribeAllTopics(ArrayList<AwsTopic> topics, ArrayList<AwsTopic> shadowTopics) {
        if (mqttManager != null && lastConnectionStatus.equals("Connected")) {
            if (topics.size() != 0 && shadowTopics.size() != 0) {

                Iterator<AwsTopic> iteratorTopics = topics.iterator();
                Iterator<AwsTopic> iteratorShadow = shadowTopics.iterator();

                while (iteratorTopics.hasNext()) {
                    AwsTopic topic = iteratorTopics.next();
                    topic.setRegisteredStatus(false);
                    mqttManager.unsubscribeTopic(topic.getmTopic());
                }

                while (iteratorShadow.hasNext()) {
                    AwsTopic shadow = iteratorShadow.next();
                    shadow.setRegisteredStatus(false);
                    mqttManager.unsubscribeTopic(shadow.getmShadowTopic());
                }
                topics.clear();
                shadowTopics.clear();
            }
        }
    }

    /**
     * Unlike unSubscribeAllTopics, this keeps the list entries and only unsubscribes those flagged
     * as registered. Their flags are cleared, so a later subscribeClick or subscribeShadowClick
     * with the same lists subscribes them afresh.
     */
    public void unSubscribeOldDeviceTopic(ArrayList<AwsTopic> topics, ArrayList<AwsTopic> shadowTopics) {
        if (mqttManager != null && lastConnectionStatus.equals("Connected")) {
            if (topics.size() != 0 && shadowTopics.size() != 0) {

                Iterator<AwsTopic> iteratorTopics = topics.iterator();
                Iterator<AwsTopic> iteratorShadow = shadowTopics.iterator();

                while (iteratorTopics.hasNext()) {
                    AwsTopic topic = iteratorTopics.next();
                    if (topic.isRegisteredStatus()) {
                        topic.setRegisteredStatus(false);
                        mqttManager.unsubscribeTopic(topic.getmTopic());
                    }
                }

                while (iteratorShadow.hasNext()) {
                    AwsTopic shadow = iteratorShadow.next();
                    if (shadow.isRegisteredStatus()) {
                        shadow.setRegisteredStatus(false);
                        mqttManager.unsubscribeTopic(shadow.getmShadowTopic());
                    }
                }
            }
        }
    }

    /**
     * Publishes the message to every entry whose uuid matches, so duplicate entries cause
     * duplicate publishes. There is no connection check here. If no manager exists the call fails
     * inside the try and is only logged.
     */
    public void publishClick(String orderMsg, String uuid, ArrayList<AwsTopic> topics) {

        for (AwsTopic ch : topics) {

            if (uuid.equals(ch.getmUuid())) {
                String topic = ch.getmTopic();

                try {
                    mqttManager.publishString(orderMsg, topic, AWSIotMqttQos.QOS0);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Publish error.", e);
                }
            }
        }
    }

    private String byteArrayToString(byte data[]) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * For example, {"state":{"reported":{"status":"connected"}}} returns "connected". A missing
     * key, or a non-JSON payload, throws JSONException to the caller.
     */
    private String parseReceivedShadowMessage(String receivedMessage) throws JSONException {
        JSONObject jsonObject = new JSONObject(receivedMessage);
        JSONObject stateObject = jsonObject.getJSONObject("state");
        JSONObject reportedObject = stateObject.getJSONObject("reported");
        return reportedObject.getString("status");
    }

    /**
     * Null until a sign-in or refreshToken has completed.
     */
    public String getIdToken() {
        return mToken;
    }

    public String getIdentityDomain() {
        return mIdentityId;
    }

    public LiveData<AwsTokens> getsignInTokenResult() {
        return signInTokenResult;
    }

    /**
     * Returns a new LiveData per call. On success the cached tokens and identity are updated and
     * the result is posted both here and to signInTokenResult. On failure, from the callback or
     * thrown synchronously, only this per-call LiveData receives the "null" strings with the
     * "false" flag, and the shared one keeps its last value.
     */
    LiveData<AwsTokens> refreshToken() {
        final MutableLiveData<AwsTokens> refreshTokenObserver = new MutableLiveData<>();
        try {
            AWSMobileClient.getInstance().getTokens(new Callback<Tokens>() {
                @Override
                public void onResult(Tokens result) {
                    // token result
                    mToken = result.getIdToken().getTokenString();
                    mAccessToken = result.getAccessToken().getTokenString();
                    mRefreshToken = result.getRefreshToken().getTokenString();
                    // identity
                    mIdentityId = AWSMobileClient.getInstance().getIdentityId();

                    AwsTokens obj = new AwsTokens(mToken, mAccessToken, mRefreshToken,
                            mIdentityId, "true");
                    signInTokenResult.postValue(obj);
                    // A separate AwsTokens instance is posted so the shared and per-call observers
                    // never hold the same object.
                    refreshTokenObserver.postValue(new AwsTokens(mToken, mAccessToken, mRefreshToken,
                            mIdentityId, "true"));
                }

                @Override
                public void onError(Exception e) {
                    Log.e("refreshToken:", "onError: ", e);
                    refreshTokenObserver.postValue(new AwsTokens("null", "null",
                            "null", "null", "false"));
                }
            });
        } catch (Exception ex) {
            refreshTokenObserver.postValue(new AwsTokens("null", "null",
                    "null", "null", "false"));
        }
        return refreshTokenObserver;
    }

    /**
     * Posts loading, then persists "signIn" before initialising so getUserInfo and signOut use the
     * user pool path. An existing signed-in session is signed out first so the new credentials
     * replace it. Any other initial state only logs and leaves the LiveData at loading.
     */
    LiveData<Resource<CheckUserInfoStatus>> signIn(String username, String password) {
        final MutableLiveData<Resource<CheckUserInfoStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        checkSignIn = "signIn";
        storeCheckSignInValue(checkSignIn);
        AWSMobileClient.getInstance().initialize(mContext, new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails userStateDetails) {
                switch (userStateDetails.getUserState()) {
                    case SIGNED_OUT:
                        signInCont(username, password, mutableLiveData);
                        break;
                    case SIGNED_IN:
                        AWSMobileClient.getInstance().signOut();
                        signInCont(username, password, mutableLiveData);
                        break;
                    default:
                        Log.e("", "Unhandled state see UserState for a list of states");
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("", "onError: ", e);
                mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckUserInfoStatus(-1)));
            }
        });
        return mutableLiveData;
    }

    private void storeCheckSignInValue(String signInControl) {
        // apply writes asynchronously; the in-memory checkSignIn field is already updated, so this
        // instance does not depend on the write finishing.
        mSharedPref.edit().putString(PREF_SIGN_IN_TYPE, signInControl).apply();
    }

    /**
     * Status codes posted: 1 success. Integer.MAX_VALUE when tokens cannot be read or the state is
     * unexpected. 0 unknown user, -3 unconfirmed user, -2 not authorised, -1 any other error. The
     * SMS_MFA and NEW_PASSWORD_REQUIRED states post nothing, so observers stay at loading.
     */
    private void signInCont(String username, String password, MutableLiveData<Resource<CheckUserInfoStatus>> mutableLiveData) {
        AWSMobileClient.getInstance().signIn(username, password, null, new Callback<SignInResult>() {
            @Override
            public void onResult(final SignInResult signInResult) {
                switch (signInResult.getSignInState()) {
                    case DONE:
                        try {
                            // token result
                            mToken = AWSMobileClient.getInstance().getTokens().getIdToken().getTokenString();
                            mAccessToken = AWSMobileClient.getInstance().getTokens().getAccessToken().getTokenString();
                            mRefreshToken = AWSMobileClient.getInstance().getTokens().getRefreshToken().getTokenString();

                            // identity
                            mIdentityId = AWSMobileClient.getInstance().getIdentityId();

                            // A different claim than the one the manager was built for means
                            // another user signed in, so initIoTClient rebuilds the MQTT session
                            // for them.
                            try {
                                // get old user log out - get new user log in
                                String oldClaim = mClaimIDLiveData.getValue();
                                String claim = AWSMobileClient.getInstance().getTokens().getIdToken().getClaim("sub");
                                if (oldClaim == null || (!oldClaim.equals(claim))) {
                                    initIoTClient();
                                }
                            } catch (Exception ignore) {
                            }

                            AwsTokens obj = new AwsTokens(mToken, mAccessToken, mRefreshToken,
                                    mIdentityId, "true");
                            signInTokenResult.postValue(obj);
                            mutableLiveData.postValue(Resource.success(new CheckUserInfoStatus(1)));
                        } catch (Exception e) {
                            mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckUserInfoStatus(Integer.MAX_VALUE)));
                        }
                        break;
                    case SMS_MFA:
                    case NEW_PASSWORD_REQUIRED:
                        // Not supported yet
                        break;
                    default:
                        mutableLiveData.postValue(Resource.error("error", new CheckUserInfoStatus(Integer.MAX_VALUE)));
                        break;
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("", "Sign-in error", e);
                if (e instanceof UserNotFoundException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckUserInfoStatus(0)));
                } else if (e instanceof UserNotConfirmedException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckUserInfoStatus(-3)));
                } else if (e instanceof NotAuthorizedException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckUserInfoStatus(-2)));
                } else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckUserInfoStatus(-1)));
                }
            }
        });
    }

    /**
     * Reads the user's attributes and builds a User, using "" for any missing attribute or unset
     * cached token. Both sign-in types fill the same fields; with any other stored type the User
     * stays empty but is still posted as success. A null map posts an error with
     * Integer.MAX_VALUE. A failure building the user posts success carrying -6. Callback errors
     * post -30 for an invalid identity token and -6 otherwise.
     */
    LiveData<Resource<GetUserInfoStatus>> getUserInfo() {
        final MutableLiveData<Resource<GetUserInfoStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        AWSMobileClient.getInstance().getUserAttributes(new Callback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> map) {
                if (map != null) {
                    try {
                        User user = new User();
                        if (checkSignIn.equals("signIn")) {
                            user.setEmail(map.get("email") != null ? map.get("email") : "");
                            user.setName(map.get("custom:name") != null ? map.get("custom:name") : "");
                            user.setSurName(map.get("custom:surname") != null ? map.get("custom:surname") : "");
                            user.setCountry(map.get("custom:country") != null ? map.get("custom:country") : "");
                            user.setTimeZone(map.get("custom:timezone") != null ? map.get("custom:timezone") : "");
                            user.setLanguageTitle(map.get("custom:language") != null ? map.get("custom:language") : "");
                            user.setToken(mToken != null ? mToken : "");
                            user.setAccessToken(mAccessToken != null ? mAccessToken : "");
                            user.setRefreshToken(mRefreshToken != null ? mRefreshToken : "");
                            user.setIdentityId(mIdentityId != null ? mIdentityId : "");

                        } else if (checkSignIn.equals("googleSignIn")) {
                            user.setEmail(map.get("email") != null ? map.get("email") : "");
                            user.setName(map.get("custom:name") != null ? map.get("custom:name") : "");
                            user.setSurName(map.get("custom:surname") != null ? map.get("custom:surname") : "");
                            user.setCountry(map.get("custom:country") != null ? map.get("custom:country") : "");
                            user.setTimeZone(map.get("custom:timezone") != null ? map.get("custom:timezone") : "");
                            user.setLanguageTitle(map.get("custom:language") != null ? map.get("custom:language") : "");
                            user.setToken(mToken != null ? mToken : "");
                            user.setAccessToken(mAccessToken != null ? mAccessToken : "");
                            user.setRefreshToken(mRefreshToken != null ? mRefreshToken : "");
                            user.setIdentityId(mIdentityId != null ? mIdentityId : "");
                        }
                        Log.d("UserAttributes:\n", "email:" + map.get("email")
                                + "\nname:" + map.get("custom:name") + "\nsurname:" + map.get("custom:surname")
                                + "\ncountry:" + map.get("custom:country") + "\ntimezone:" + map.get("custom:timezone")
                                + "\nlanguage:" + map.get("custom:language") + "\nmIdentityId:" + mIdentityId + "\n");

                        mutableLiveData.postValue(Resource.success(new GetUserInfoStatus(user)));
                    } catch (Exception ignore) {
                        mutableLiveData.postValue(Resource.success(new GetUserInfoStatus(-6)));
                    }
                } else {
                    mutableLiveData.postValue(Resource.error("error", new GetUserInfoStatus(Integer.MAX_VALUE)));
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("", e.getMessage());
                if (e instanceof InvalidIdentityTokenException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new GetUserInfoStatus(-30)));
                } else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new GetUserInfoStatus(-6)));
                }
            }
        });
        return mutableLiveData;
    }

    /**
     * Persists "googleSignIn", then opens the hosted sign-in UI with the listed scopes from the
     * fragment's activity. Any result reads the tokens and identity, rebuilds MQTT if the claim
     * changed, and posts success to both this LiveData and signInTokenResult. A token read failure
     * or a UI error posts an error with "null" tokens and the "false" flag.
     */
    public LiveData<Resource<AwsTokens>> signInGoogle(BaseFragment callerActivity, int requestCode) {

        final MutableLiveData<Resource<AwsTokens>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));

        checkSignIn = "googleSignIn";
        storeCheckSignInValue(checkSignIn);

        HostedUIOptions hostedUIOptions = HostedUIOptions.builder()
                .scopes("openid", "email", "aws.cognito.signin.user.admin")
                .identityProvider("Google")
                .build();

        SignInUIOptions signInUIOptions = SignInUIOptions.builder().hostedUIOptions(hostedUIOptions).build();

        AWSMobileClient.getInstance().showSignIn(callerActivity.getActivity(), signInUIOptions, new Callback<UserStateDetails>() {
            @Override
            public void onResult(final UserStateDetails userStateDetails) {
                try {
                    // token result
                    mToken = AWSMobileClient.getInstance().getTokens().getIdToken().getTokenString();
                    mAccessToken = AWSMobileClient.getInstance().getTokens().getAccessToken().getTokenString();
                    mRefreshToken = AWSMobileClient.getInstance().getTokens().getRefreshToken().getTokenString();

                    // identity
                    mIdentityId = AWSMobileClient.getInstance().getIdentityId();

                    // get old user log out - get new user log in
                    try {
                        String oldClaim = mClaimIDLiveData.getValue();
                        String claim = AWSMobileClient.getInstance().getTokens().getIdToken().getClaim("sub");
                        if (oldClaim == null || (!oldClaim.equals(claim))) {
                            initIoTClient();
                        }
                    } catch (Exception ignore) {
                    }
                    AwsTokens obj = new AwsTokens(mToken, mAccessToken, mRefreshToken,
                            mIdentityId, "true");
                    signInTokenResult.postValue(obj);
                    mutableLiveData.postValue(Resource.success(new AwsTokens(mToken, mAccessToken, mRefreshToken,
                            mIdentityId, "true")));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mutableLiveData.postValue(Resource.error("Exception:error", new AwsTokens("null",
                            "null", "null", "null", "false")));
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.e("fail", "signInGoogle: ", ex);
                mutableLiveData.postValue(Resource.error("onError:error", new AwsTokens("null",
                        "null", "null", "null", "false")));
            }
        });
        return mutableLiveData;
    }

    /**
     * invalidateTokens asks for the hosted session's tokens to be invalidated as well as clearing
     * local state; success does nothing and failure is only logged.
     */
    public void signOutGoogle() {

        AWSMobileClient.getInstance().signOut(SignOutOptions.builder().invalidateTokens(true).build(), new Callback<Void>() {
            @Override
            public void onResult(Void aVoid) {
            }

            @Override
            public void onError(Exception exception) {
                Log.e("Fail", " SignOut error.");
            }
        });
    }

    /**
     * Topics are unsubscribed first, while the manager and connection are still usable. The
     * sign-out call then follows the stored sign-in type: global sign-out for user pool sign-in,
     * the hosted sign-out otherwise. With an empty stored type only the unsubscribe happens.
     */
    void signOut(ArrayList<AwsTopic> topics, ArrayList<AwsTopic> shadowTopics) {
        // Mqtt topic cancellation
        unSubscribeAllTopics(topics, shadowTopics);
        if (checkSignIn.equals("signIn")) {
            // sign-out of this user
            AWSMobileClient.getInstance().signOut(SignOutOptions.builder().signOutGlobally(true).build(), new Callback<Void>() {
                @Override
                public void onResult(final Void result) {
                }

                @Override
                public void onError(final Exception e) {
                    Log.e("", "sign-out error", e);
                }
            });
        } else if (checkSignIn.equals("googleSignIn")) {
            signOutGoogle();
        }
    }

    /**
     * The attribute keys match those read back in getUserInfo, plus contract and privacy versions
     * and two fixed values. The email is the username. Errors post 0 when the username exists and
     * -1 otherwise.
     */
    void signUp(MutableLiveData<Resource<RegisterNewUserStatus>> mutableLiveData, RegisterNewUserRequest model) {
        Map<String, String> signUpAttributes = new HashMap<>();
        signUpAttributes.put("email", model.getEmail());
        signUpAttributes.put("custom:name", model.getName());
        signUpAttributes.put("custom:surname", model.getSurname());
        signUpAttributes.put("custom:country", model.getCountryCode());
        signUpAttributes.put("custom:timezone", model.getTimeZone().toString());
        signUpAttributes.put("custom:language", model.getLanguageTitle());
        signUpAttributes.put("custom:contractVersion", model.getContractVersion());
        signUpAttributes.put("custom:privacyVersion", model.getPrivacyVersion());
        signUpAttributes.put("custom:brand", "Acme");
        signUpAttributes.put("custom:appname", "Drive Green");

        AWSMobileClient.getInstance().signUp(model.getEmail(), model.getPassword(), signUpAttributes, null, new Callback<SignUpResult>() {
            @Override
            public void onResult(final SignUpResult signUpResult) {

                // A result whose confirmation state is true posts an error with Integer.MAX_VALUE.
                // Otherwise a User is built from the request and the cached tokens, "" where
                // unset, and posted as success.
                if (signUpResult.getConfirmationState()) {
                    //Handle the error here.
                    mutableLiveData.postValue(Resource.error("Error", new RegisterNewUserStatus(Integer.MAX_VALUE)));
                    Log.e("singUp Error", "sign up confirmation state is false");
                } else {

                    signUpResult.getUserCodeDeliveryDetails();

                    User user = new User();
                    user.setEmail(model.getEmail() != null ? model.getEmail() : "");
                    user.setName(model.getName() != null ? model.getName() : "");
                    user.setSurName(model.getSurname() != null ? model.getSurname() : "");
                    user.setCountry(model.getCountryCode() != null ? model.getCountryCode() : "");
                    user.setTimeZone(model.getTimeZone() != null ? model.getTimeZone() : "");
                    user.setLanguageTitle(model.getLanguageTitle() != null ? model.getLanguageTitle() : "");
                    user.setToken(mToken != null ? mToken : "");
                    user.setAccessToken(mAccessToken != null ? mAccessToken : "");
                    user.setRefreshToken(mRefreshToken != null ? mRefreshToken : "");
                    user.setIdentityId(mIdentityId != null ? mIdentityId : "");
                    mutableLiveData.postValue(Resource.success(new RegisterNewUserStatus(user)));
                }
            }

            @Override
            public void onError(final Exception e) {
                Log.e("", "Sign-up error", e);
                if (e instanceof UsernameExistsException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new RegisterNewUserStatus(0)));
                } else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new RegisterNewUserStatus(-1)));
                }
            }
        });
    }

    /**
     * Sends the same profile keys as sign-up, except the version fields. Success posts 200
     * whatever delivery details come back, and failure posts the error message with no data.
     */
    void updateUser(MutableLiveData<Resource<Integer>> mutableLiveData, UserProfileDomain userProfileDomain) {
        Map<String, String> updateUserAttributes = new HashMap<>();

        updateUserAttributes.put("email", userProfileDomain.mail);
        updateUserAttributes.put("custom:name", userProfileDomain.name);
        updateUserAttributes.put("custom:surname", userProfileDomain.surname);
        updateUserAttributes.put("custom:country", userProfileDomain.country);
        updateUserAttributes.put("custom:timezone", userProfileDomain.timeZone);
        updateUserAttributes.put("custom:language", userProfileDomain.language);
        updateUserAttributes.put("custom:brand", "Acme");
        updateUserAttributes.put("custom:appname", "Drive Green");

        AWSMobileClient.getInstance().updateUserAttributes(updateUserAttributes, new Callback<List<UserCodeDeliveryDetails>>() {
            @Override
            public void onResult(List<UserCodeDeliveryDetails> result) {
                mutableLiveData.postValue(Resource.success(200));
            }

            @Override
            public void onError(Exception e) {
                Log.e(LOG_TAG, "Update user attributes error.", e);
                mutableLiveData.postValue(Resource.error(e.getMessage(), null));
            }
        });
    }

    /**
     * Both DONE and CONFIRMATION_CODE post success with 2, meaning the flow continues with a code;
     * UNKNOWN posts success with -1. Rate-limit and too-many-attempts errors post -101, and every
     * other error posts -1.
     */
    void forgotPassword(MutableLiveData<Resource<CreateNewPasswordStatus>> mutableLiveData, String email) {
        AWSMobileClient.getInstance().forgotPassword(email, new Callback<ForgotPasswordResult>() {
            @Override
            public void onResult(ForgotPasswordResult result) {
                switch (result.getState()) {
                    case DONE:
                        // The password has been reset
                        mutableLiveData.postValue(Resource.success(new CreateNewPasswordStatus(2)));
                        break;
                    case CONFIRMATION_CODE:
                        mutableLiveData.postValue(Resource.success(new CreateNewPasswordStatus(2)));
                        break;
                    case UNKNOWN:
                        mutableLiveData.postValue(Resource.success(new CreateNewPasswordStatus(-1)));
                    default:
                }
            }

            @Override
            public void onError(Exception e) {
                if (e instanceof LimitExceededException || e instanceof TooManyFailedAttemptsException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CreateNewPasswordStatus(-101)));
                } else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CreateNewPasswordStatus(-1)));
                }
            }
        });
    }

    /**
     * Posts 1 on success. Errors map to -101 for rate limiting or too many attempts, -2 for not
     * authorised, and -1 for anything else.
     */
    LiveData<Resource<ChangePasswordStatus>> changePassword(String oldPassword, String newPassword) {

        final MutableLiveData<Resource<ChangePasswordStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));

        AWSMobileClient.getInstance().changePassword(oldPassword, newPassword, new Callback<Void>() {
            @Override
            public void onResult(Void result) {
                mutableLiveData.postValue(Resource.success(new ChangePasswordStatus(1)));
            }

            @Override
            public void onError(Exception e) {
                if (e instanceof LimitExceededException || e instanceof TooManyFailedAttemptsException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new ChangePasswordStatus(-101)));
                } else if (e instanceof NotAuthorizedException){
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new ChangePasswordStatus(-2)));
                }
                else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new ChangePasswordStatus(-1)));
                }
            }
        });
        return mutableLiveData;
    }

    /**
     * Resends the sign-up confirmation code. Posts 1 on success; errors map to -31 for rate
     * limits, -33 not authorised, 0 unknown user, -99 internal error, and -1 otherwise.
     */
    LiveData<Resource<CheckActivationKeyStatus>> createNewActivationKey(String username) {

        final MutableLiveData<Resource<CheckActivationKeyStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));

        AWSMobileClient.getInstance().resendSignUp(username, new Callback<SignUpResult>() {
            @Override
            public void onResult(SignUpResult result) {
                mutableLiveData.postValue(Resource.success(new CheckActivationKeyStatus(1)));
            }

            @Override
            public void onError(Exception e) {
                // create new key
                if (e instanceof LimitExceededException || e instanceof TooManyFailedAttemptsException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-31)));
                } else if (e instanceof NotAuthorizedException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-33)));
                } else if (e instanceof UserNotFoundException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(0)));
                } else if (e instanceof InternalErrorException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-99)));
                } else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-1)));
                }
            }
        });
        return mutableLiveData;
    }

    /**
     * A result that is not confirmed posts success with -1, so observers must check the code, not
     * only the resource status. The error checks run in order, so a rate-limit error gives -31
     * before any later test. Not-authorised errors are split by whether the message contains
     * "CONFIRMED": -32 if so, -33 otherwise. Code mismatch gives -34.
     */
    LiveData<Resource<CheckActivationKeyStatus>> confirmSignUp(String username, String confirmKey) {

        final MutableLiveData<Resource<CheckActivationKeyStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));

        AWSMobileClient.getInstance().confirmSignUp(username, confirmKey, new Callback<SignUpResult>() {
            @Override
            public void onResult(SignUpResult result) {
                if (result.getConfirmationState()) {
                    mutableLiveData.postValue(Resource.success(new CheckActivationKeyStatus(1)));
                } else {
                    mutableLiveData.postValue(Resource.success(new CheckActivationKeyStatus(-1)));
                }
            }

            @Override
            public void onError(Exception e) {
                Log.e("", "Confirm sign-up error", e);
                if (e instanceof LimitExceededException || e instanceof TooManyFailedAttemptsException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-31)));
                } else if (e instanceof NotAuthorizedException) {
                    if (e.getMessage().contains("CONFIRMED")) {
                        mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-32)));
                    } else {
                        mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-33)));
                    }
                } else if (e instanceof UserNotFoundException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(0)));
                } else if (e instanceof InternalErrorException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-99)));
                } else if (e instanceof CodeMismatchException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-34)));
                } else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CheckActivationKeyStatus(-1)));
                }
            }
        });
        return mutableLiveData;
    }

    /**
     * Completes the password reset with the given code. Only the DONE state posts 1, and any other
     * state posts an error with -1. Errors map to 0 for an unknown user, -100 for a wrong code,
     * -101 for rate limiting, and -102 otherwise.
     */
    void changeNewPassword(MutableLiveData<Resource<CreateNewPasswordStatus>> mutableLiveData, String username, String code) {
        AWSMobileClient.getInstance().confirmForgotPassword(username, code, new Callback<ForgotPasswordResult>() {
            @Override
            public void onResult(ForgotPasswordResult result) {
                if (result.getState() == ForgotPasswordState.DONE) {
                    mutableLiveData.postValue(Resource.success(new CreateNewPasswordStatus(1)));
                } else {
                    mutableLiveData.postValue(Resource.error("error", new CreateNewPasswordStatus(-1)));
                }
            }

            @Override
            public void onError(Exception e) {
                if (e instanceof UserNotFoundException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CreateNewPasswordStatus(0)));
                } else if (e instanceof CodeMismatchException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CreateNewPasswordStatus(-100)));
                } else if (e instanceof LimitExceededException) {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CreateNewPasswordStatus(-101)));
                } else {
                    mutableLiveData.postValue(Resource.error(e.getMessage(), new CreateNewPasswordStatus(-102)));
                }
            }
        });
    }

    /**
     * When the user is signed in but no manager exists, this starts initIoTClient. That call is
     * asynchronous, so this same call still returns null; a later call, such as the next
     * waitMqttMAnager tick, sees the built manager.
     */
    public AWSIotMqttManager getMqttObject() {
        if (mqttManager == null && userStateLiveData != null &&
                userStateLiveData.getValue() != null &&
                userStateLiveData.getValue().equals(UserState.SIGNED_IN)) {
            initIoTClient();
        } else if (mqttManager == null && userStateLiveData != null &&
                userStateLiveData.getValue() != null &&
                userStateLiveData.getValue().equals(UserState.SIGNED_OUT)) {
            Log.e("AwsMqttApi", "SIGNED_OUT");
        }

        return mqttManager;
    }

    /**
     * Reports whether a shadow subscription has been registered since construction or since the
     * last setFirstConnection(false).
     */
    public boolean isFirstConnection() {
        return firstConnection;
    }

    public void setFirstConnection(boolean value) {
        this.firstConnection = value;
    }
}
