/*
 * Connects the app's charger API to an MQTT client wrapper (AwsMqttApi) and a REST user data
 * source, and turns their LiveData results into Resource status values posted to LiveData that the
 * caller passes in. Sign-in, sign-up, password and activation calls go to the wrapper. After a
 * successful sign-in or a later reconnect, per-device publish, subscribe and shadow topics are
 * built from the locally stored device list and subscribed. Incoming messages pass through
 * EvcMessageParser and the response parser factory to the registered OnSocketResponse listener,
 * while charger commands are published as SETCMD queries. REST calls answering "4001" refresh the
 * tokens, save the user and retry with a counter capped by TOKEN_CHECK_TRY_COUNT, and most waits
 * are observeForever observers that remove themselves once a non-loading result arrives.
 */
package com.welderia.drivegreen.data.net.api.evc;

import android.annotation.SuppressLint;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.mobile.client.UserState;
import com.google.gson.Gson;
import com.welderia.drivegreen.core.BaseFragment;
import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.AwsTopic;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.model.AttachPolicyDomain;
import com.welderia.drivegreen.data.model.UserProfileDomain;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.evc.commands.ChargeResponseCommandFactory;
import com.welderia.drivegreen.data.net.api.evc.commands.OnSocketResponse;
import com.welderia.drivegreen.data.net.api.evc.commands.ServiceCommandRequestQueryFactory;
import com.welderia.drivegreen.data.net.api.evc.commands.ServiceCommandResponseParserFactory;
import com.welderia.drivegreen.data.net.model.core.SocketResponse;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeControlCommand;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeCurrentDateTimeCommand;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeEcoTimeCommand;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeWithDelayCommandCommand;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.response.evc.EvcAllDeviceInfoResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDateTime;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDelayStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceEcoTime;
import com.welderia.drivegreen.data.net.model.response.user.status.ChangePasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAllStatsOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RegisterNewUserStatus;
import com.welderia.drivegreen.data.repository.UserRepository;
import com.welderia.drivegreen.utility.EvcMessageParser;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.view.livedata.NetworkStateLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.concurrent.NotThreadSafe;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the topic lists, the connection-state LiveData and the current
 * listener for every caller. Its fields are read and written from LiveData callbacks and a
 * background executor without any locking.
 */
@Singleton
@NotThreadSafe
public class MqttEvcApi implements WifiEvcNetApi {
    /**
     * Used only for FINE-level messages logged when the local device LiveData has not been
     * supplied.
     */
    private static final Logger LOGGER = Logger.getLogger(MqttEvcApi.class.getName());

    /**
     * Retry counters start at 0 and are compared with <=, so a chain started at 0 may refresh
     * tokens for checkNumber 0 through 5, six times in all. At 6 it falls through to the error
     * branch.
     */
    private static final int TOKEN_CHECK_TRY_COUNT = 5;

    /**
     * Local (non-MQTT) API. linkUserDevice is its only caller here.
     */
    private final WifiEvcLocalNetApi mRestApi;
    private final OkHttpClient mHttpClient;
    private final ThreadExecutor mExecutor;
    /**
     * Builds the query strings that the invoke* command methods publish, each from a command type
     * such as "SETCMD", a charger id and a list of command objects.
     */
    private final ServiceCommandRequestQueryFactory mServiceRequestCommandFactory;
    /**
     * Together with mChargerResponseCommandFactory, turns a parsed device message string into a
     * SocketResponse in parseAndNotifyMessageComes.
     */
    private final ServiceCommandResponseParserFactory mServiceResponseCommandFactory;
    private final ChargeResponseCommandFactory mChargerResponseCommandFactory;
    private final NetworkStateLiveData mNetworkStateLiveData;
    HashMap<String,Integer> unSubscripeUuid = new HashMap<>();
    private final Context mContext;
    @Nullable
    private Observer<Integer> mNetworkStateObserver;
    @Nullable
    private OnSocketResponse mOnMessageListener;
    private static final String appName = "Drive%20Green%23WELDERIA%23Android%230.1.65";
    private UserDataSource mUserDataSource = null;
    private int mCheckNetworkObserver = 0;
    private int checkNetworkFail = 0;
    private int checkUnsubscripe = 0;
    private boolean firstConnection = false;
    /**
     * Set by connectServiceMqtt, nulled by connectServiceGoogle, and overwritten with the stored
     * user's email by invokeChargerCommandValues; setTopicsValues passes it along to the topic
     * setters.
     */
    private String mEmail;
    /**
     * Kept only so signInByMqtt can read the password that connectServiceMqtt stored just before
     * it.
     */
    private String mPassword;

    /**
     * Created once in the constructor. Most methods below dereference it with no null check, so
     * they depend on that construction having succeeded.
     */
    private AwsMqttApi mAwsMqttApi;
    private String mChargerId;
    /**
     * Status LiveData supplied by the last connectService* call. The sign-in observers and
     * getUserInfo read this field when their result arrives, not when they are registered.
     */
    MutableLiveData<Resource<Integer>> resourceLiveData;
    /**
     * Holds one of RECONNECTING, CONNECTED, CONNECTING or CONNECTIONLOST, posted by
     * mConnectionStateObserver and connectionLost. isDisconnectNetwork returns this same instance.
     */
    MutableLiveData<Integer> isConnectNetwork = new MutableLiveData<>();
    /**
     * Posts true when the wrapper reports "Connected" and false on any lost or unrecognised state.
     */
    final MutableLiveData<Resource<Boolean>> resourceMutableLiveData = new MutableLiveData<Resource<Boolean>>();
    /**
     * Publish topics, one per device topic string, are appended by setPublishTopic and skip
     * duplicates. The invoke* command methods hand the whole list to publishClick.
     */
    private ArrayList<AwsTopic> publishTopic = new ArrayList<>();
    /**
     * Subscribe topics and shadow topics, each deduplicated by topic string, are subscribed in
     * setTopicsValues and passed to the wrapper on delete, unsubscribe and sign-out.
     */
    private ArrayList<AwsTopic> subscribeTopic = new ArrayList<>();
    private ArrayList<AwsTopic> shadowTopic = new ArrayList<>();
    /**
     * Connection-state codes posted to isConnectNetwork; the numeric values only need to be
     * distinct.
     */
    public static  final int RECONNECTING = 1;
    public static  final int CONNECTED = 2;
    public static  final int CONNECTING = 3;
    public static  final int CONNECTIONLOST = 4;
    private MutableLiveData<User> mUserLiveData = new MutableLiveData<>();
    private static int tryConnectionStatus ;
    /**
     * A Handler created with no arguments binds to the Looper of the thread that runs the
     * constructor, so connectToMqtt's retries run on that thread.
     */
    final Handler handler = new Handler();
    private LiveData<String> mConnectionStateLiveData;
    /**
     * Maps the wrapper's connection-state strings to the codes above. A "Connected" state that the
     * wrapper does not flag as its first connection re-runs setSettingsAws, so the topics are
     * subscribed again after a reconnect.
     */
    private final Observer<String> mConnectionStateObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String connectionState) {
            if (connectionState.equals("Connecting")){
                isConnectNetwork.postValue(CONNECTING);

            }else if(connectionState.equals("Connected"))
            {
                resourceMutableLiveData.postValue(Resource.success(true));
                isConnectNetwork.postValue(CONNECTED);
                if (mAwsMqttApi !=null && !mAwsMqttApi.isFirstConnection()) {
                    setSettingsAws();
                }
            }else if (connectionState.equals("Reconnecting")){
                isConnectNetwork.postValue(RECONNECTING);
            }else if (connectionState.equals("ConnectionLost")){
                connectionLost();
            }else {
                connectionLost();
            }
        }
    };
    private  LiveData<String> mObserveMessageLiveData;
    private  LiveData<String> mObserveMessageShadowLiveData;
    private LiveData<List<EvcDevice>> mListenLocalChanges;
    List<EvcDevice> mLocalChanges;
    private final Observer<List<EvcDevice>> localChangesListen = new Observer<List<EvcDevice>>() {
        @Override
        public void onChanged(@Nullable List<EvcDevice> evcDevices) {
            if (evcDevices != null && !evcDevices.isEmpty()) {

            }
        }
    };

    /**
     * Only shadow messages whose text starts with "GETSTS" reach the parser; all others are
     * dropped.
     */
    private final Observer<String> mShadowTopicMessage = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String message) {
            if (message != null && message.startsWith("GETSTS")) {
                parseAndNotifyMessageComes(message);
            }
        }
    };

    /**
     * Parses messages coming from device topics
     */

    private final Observer<String> mAwsTopicMessage = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String message) {
            if (message != null && message.contains("u:") && message.contains("-c:")) {
                String user[] = message.split("u:");
                String data[] = user[1].split("-c:");
                EvcMessageParser parser = new EvcMessageParser(data[0], "SETCMD",message);
                String response = parser.getMessage();
                parseAndNotifyMessageComes(response);
            }
        }
    };

    /**
     * Builds the factories and the wrapper, starts observing connection state for the life of the
     * process, and then schedules the first connectToMqtt attempt one second later on the
     * constructor thread's handler.
     */
    @Inject
    MqttEvcApi(final Context context, final WifiEvcLocalNetApi cloudApi, final ThreadExecutor executor,
               @Named("OkHttpWebSocketClient") final OkHttpClient httpClient,SharedPreferences preferences) {
        mContext = context;
        mServiceRequestCommandFactory = ServiceCommandRequestQueryFactory.create();
        mServiceResponseCommandFactory = ServiceCommandResponseParserFactory.create();
        mChargerResponseCommandFactory = ChargeResponseCommandFactory.create();
        mNetworkStateLiveData = new NetworkStateLiveData(mContext);
        mRestApi = cloudApi;
        mHttpClient = httpClient;
        mExecutor = executor;
        if (mAwsMqttApi == null) {
            publishTopic.clear();
            subscribeTopic.clear();
            mAwsMqttApi = new AwsMqttApi(mContext,preferences);
            mConnectionStateLiveData = mAwsMqttApi.getConnectionObservable();
            // Registered with observeForever, so this singleton keeps receiving connection changes
            // even though no lifecycle owner is attached, and nothing here removes it.
            mConnectionStateLiveData.observeForever(mConnectionStateObserver);
        }

        /**
         * Wait for the mqtt manager
         */
        connectToMqtt(handler);
    }



    /**
     * Links the device to the user over the local api
     * @return
     */
    @Override
    public LiveData<Resource<Boolean>> linkUserDevice(@NonNull String username, @NonNull EvcWifiConfig wifiConfig) {
        // The config is filled with the user's email, the app name and the current access-token
        // data before the local API sends it. The cast requires that setUserDataSource was called
        // earlier with a UserRepository; otherwise it fails with a NullPointerException or a
        // ClassCastException.
        wifiConfig.setEmailAddress(username);
        wifiConfig.setAppName(appName);
        wifiConfig.setGetAccessTokenResponseDomain(((UserRepository)mUserDataSource).getAccessTokenResponseDomain());
        return mRestApi.linkUserDevice(username, wifiConfig);

    }

    @Override
    public MutableLiveData<Integer> isDisconnectNetwork() {
        return isConnectNetwork;
    }

    @Override
    public MutableLiveData<User> getUserCheckedInfo() {
        // postValue is asynchronous, so observers of the returned LiveData receive null only after
        // the main loop runs. Any value set later by other code then replaces it.
        mUserLiveData.postValue(null);
        return mUserLiveData;
    }

    @Override
    public void connectServiceGoogle(MutableLiveData<Resource<Integer>>  statusResourceLiveData,BaseFragment fragment,int requestCode) {
        // Clearing the stored credentials keeps values from an earlier password login out of the
        // Google-based session.
        mEmail = null;
        mPassword = null;
        signInWithGoogle(fragment,requestCode);
        // Assigned after the sign-in has started; the sign-in observer reads the field only when
        // the result arrives.
        resourceLiveData = statusResourceLiveData;

    }

    @Override
    public void connectServiceMqtt(MutableLiveData<Resource<Integer>> statusResourceLiveData, String mEmail, String mPassword) {
        this.mEmail = mEmail;
        this.mPassword = mPassword;
        // Reads mEmail and mPassword, so the two assignments above must come first.
        signInByMqtt();
        resourceLiveData = statusResourceLiveData;
    }

    @Override
    public void disconnectService() {
        // Disconnect errors are logged and swallowed, so callers never see a failure here.
        try {
            if (mAwsMqttApi != null) mAwsMqttApi.disconnect();
            else Log.e("mAwsMqttApi:","null");
        } catch (Exception ignore) {
            Log.e("Mqtt:","Disconnect error.",ignore);
        }
    }

    @Override
    public void subscribeOnResponseListener(@NonNull final OnSocketResponse listener) {
        // Only one listener is kept, and a new call replaces the previous one. While it is null,
        // parseAndNotifyMessageComes drops every message.
        mOnMessageListener = listener;
    }

    @Override
    public void setUserDataSource(UserDataSource userDataSource) {
        // Must be called before invokeGetAllChargers, invokeChargerCommandValues, updateUserInfo,
        // attachPolicy or linkUserDevice, which all use the data source.
        mUserDataSource = userDataSource;
    }

    /**
     * Check waiting mqttManager from amazon
     * @param handler
     */
    private void connectToMqtt(final Handler handler) {
        // Runs every 1000 ms on the given handler until mAwsMqttApi is non-null, then leaves the
        // waiting to the wrapper's waitMqttMAnager with the same handler.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mAwsMqttApi != null) {
                    mAwsMqttApi.waitMqttMAnager(handler);
                }else {
                   connectToMqtt(handler);
                }
            }
        }, 1000);
    }

    /**
     * Connection lost state
     */
    private void connectionLost() {
        // Both connection LiveData objects are updated, so boolean and integer observers alike
        // learn of the loss.
        resourceMutableLiveData.postValue(Resource.success(false));
        isConnectNetwork.postValue(CONNECTIONLOST);
    }

    /**
     * Listen device from database
     * @param listenLocalChanges
     */
    @Override
    public void listenLocalChanges(LiveData<List<EvcDevice>> listenLocalChanges) {
        // Each call adds one more forever-observer. When the wrapper is "Connected" and the device
        // count differs from the snapshot taken in setTopicsValues, it asks the wrapper to
        // reconnect; for example, a snapshot of 2 devices and a database list of 3 triggers
        // connectClick. Before the first snapshot mLocalChanges is null and changes are ignored.
        mListenLocalChanges = listenLocalChanges;
        if (mListenLocalChanges != null) {
            mListenLocalChanges.observeForever(new Observer<List<EvcDevice>>() {
                @Override
                public void onChanged(@Nullable List<EvcDevice> evcDevices) {
                    if (mAwsMqttApi != null) {
                        if (mConnectionStateLiveData != null && mConnectionStateLiveData.getValue() != null && mConnectionStateLiveData.getValue().equals("Connected") ) {
                            if(mLocalChanges != null){
                                if(mLocalChanges.size() != evcDevices.size()) {
                                    mAwsMqttApi.connectClick();
                                }
                            }
                        }
                    }
                }
            });
        }
        else {
            LOGGER.log(Level.FINE, "mListenLocalChanges returns Null");
        }
    }

    /**
     * Call settings after connect to internet if force disconnection
     */
    @Override
    public void setSettingsAws() {

        // Runs only once isConnectNetwork has a value. observeForever delivers the current value
        // at once, so if the state is already CONNECTED the topics are set immediately and the
        // observer removes itself. On CONNECTIONLOST it schedules another connection attempt but
        // stays registered.
        if (isDisconnectNetwork() !=null && isDisconnectNetwork().getValue()!=null) {
            isDisconnectNetwork().observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer connectionState) {
                    if (connectionState != null && connectionState == CONNECTED) {
                        isConnectNetwork.removeObserver(this);
                        setTopicsValues();
                    }else if (connectionState != null && connectionState == CONNECTIONLOST) {
                        connectToMqtt(handler);
                    }
                }
            });
        }else {
            // No connection state has been posted yet, so a connection attempt is scheduled in
            // place of topic setup.
            connectToMqtt(handler);
        }
    }
    /**
     * Set topic seetings
     */
    public void setTopicsValues(){
        // Takes the current device list as the snapshot that listenLocalChanges compares against.
        // It then builds all three topic kinds for each device, subscribes to them, and attaches
        // the two message observers.
        if (mListenLocalChanges != null) {
             mLocalChanges = mListenLocalChanges.getValue();
            if (mAwsMqttApi != null) {
                if (mLocalChanges != null) {
                    // An empty device list subscribes nothing and attaches no message observers.
                    if ( mLocalChanges.size()!=0) {
                        for (int i = 0; i < mLocalChanges.size(); i++) {
                            // The publish topics built here are the ones the invoke* command
                            // methods publish on.
                            setPublishTopic(mEmail,mLocalChanges.get(i).getServiceId());
                            setSubscribeTopic(mEmail,mLocalChanges.get(i).getServiceId());
                            setShadowTopic(mLocalChanges.get(i).getServiceId());
                        }
                        mAwsMqttApi.subscribeClick(subscribeTopic);
                        mAwsMqttApi.subscribeShadowClick(shadowTopic);
                        mObserveMessageLiveData = mAwsMqttApi.getmMessageFromTopic();
                        // Adding the same observer again with observeForever on the same LiveData
                        // instance is ignored, so repeated calls do not deliver each message
                        // twice.
                        mObserveMessageLiveData.observeForever(mAwsTopicMessage);
                        mObserveMessageShadowLiveData = mAwsMqttApi.getmMessageShadowFromTopic();

                        mObserveMessageShadowLiveData.observeForever(mShadowTopicMessage);
                    }

                }
            }
        }
        else {
            LOGGER.log(Level.FINE, "mListenLocalChanges returns Null");
        }
    }

    /**
     * Set shadow topic
     * @param shadowTopics
     */
    public void setShadowTopic(String shadowTopics) {
        // Builds the standard AWS IoT shadow-update-accepted topic for the id; for example, id
        // "X1" gives "$aws/things/X1/shadow/update/accepted". The first AwsTopic argument is the
        // literal string "null", and a topic string that is already in the list is not added
        // again.
        int controlArray = 0;
        AwsTopic awsShadow = new AwsTopic("null",shadowTopics,"$aws/things/"+shadowTopics+"/shadow/update/accepted");
        for(AwsTopic local: shadowTopic){
            if(local.getmShadowTopic().equals(awsShadow.getmShadowTopic())){
                controlArray = 1;
                break;
            }
        }
        if(controlArray == 0)
            shadowTopic.add(awsShadow);
    }

    /**
     * Set subscribe topic for device list
     * @param email
     * @param subscribeTopics
     */
    public void setSubscribeTopic(String email,String subscribeTopics) {
        // The topic is built from the claim id current at call time, so a claim LiveData with no
        // value puts the text "null" into the topic. For example, claim "C" and id "WG_CH7" give
        // "…/C/HM03/CH/WG_CH7/from", while id "A1" gives "…/C/HM01/CH/A1/from". A null id takes
        // the HM01 branch.
        int controlArray = 0;
        AwsTopic  awsTopic ;
        if(subscribeTopics !=null && subscribeTopics.startsWith("WG_CH")) {
            awsTopic = new AwsTopic("Welderia/" + mAwsMqttApi.mClaimIDLiveData.getValue() + "/HM03/CH/" + subscribeTopics + "/from", subscribeTopics,"null");
        }else {
            awsTopic = new AwsTopic("Welderia/" + mAwsMqttApi.mClaimIDLiveData.getValue() + "/HM01/CH/" + subscribeTopics + "/from", subscribeTopics,"null");
        }
        for (AwsTopic local : subscribeTopic) {
            if (local.getmTopic().equals(awsTopic.getmTopic())) {
                controlArray = 1;
                break;
            }
        }
        if (controlArray == 0)
            subscribeTopic.add(awsTopic);
    }

    /**
     * Set publish topic for a device
     * @param email
     * @param publishTopics
     */
    private void setPublishTopic(String email,String publishTopics) {
        // Same scheme as setSubscribeTopic but ending in "/to": ids starting with "WG_CH" use the
        // HM03 segment and all others use HM01. A topic string that is already in the list is
        // skipped.
        int controlArray = 0;
        AwsTopic  awsTopic ;
        if(publishTopics != null && publishTopics.startsWith("WG_CH") ) {
             awsTopic = new AwsTopic("Welderia/" + mAwsMqttApi.mClaimIDLiveData.getValue() + "/HM03/CH/" +publishTopics + "/to", publishTopics,"null");
        }else {
             awsTopic = new AwsTopic("Welderia/" + mAwsMqttApi.mClaimIDLiveData.getValue() + "/HM01/CH/" +publishTopics + "/to", publishTopics,"null");
        }
        for (AwsTopic local : publishTopic) {
            if (local.getmTopic().equals(awsTopic.getmTopic())) {
                controlArray = 1;
                break;
            }
        }
        if (controlArray == 0) {
            publishTopic.add(awsTopic);
        }
    }

    /**
     * Delete Device topic
     */
    @Override
    public void deleteDeviceTopic(String chargeId) {
        // Passes the subscribe and shadow lists to the wrapper; which entries the wrapper removes
        // for chargeId is up to the wrapper.
        if (mAwsMqttApi != null)
        mAwsMqttApi.deleteTopics(chargeId,subscribeTopic,shadowTopic);
    }

    @Override
    public void unsubscribeOldDeviceTopic() {
        if (mAwsMqttApi != null)
            mAwsMqttApi.unSubscribeOldDeviceTopic(subscribeTopic,shadowTopic);
    }

    /**
     * Get device list if access token expired refresh token
     * @param statusResourceLiveData
     * @param resourceLiveData
     */

    @Override
    public void invokeGetAllChargers(final MutableLiveData<Resource<Integer>> statusResourceLiveData,final MutableLiveData<Resource<Integer>> resourceLiveData,final int checkNumber) {
        if (mUserDataSource != null) {
            LiveData<User> userUserLiveData = mUserDataSource.getUser();
            userUserLiveData.observeForever(new Observer<User>() {
                @Override
                public void onChanged(@Nullable User user) {
                    if (user != null) {
                        userUserLiveData.removeObserver(this);
                        if (user.getToken() != null) {
                            // Loading is posted to the status LiveData, while the final count or
                            // error goes to resourceLiveData; the two are distinct channels.
                            statusResourceLiveData.postValue(Resource.loading(null));
                            final LiveData<Resource<String>> customerDevicesLiveData = mUserDataSource.getCustomerDevicesRest(user.getToken());
                            customerDevicesLiveData.observeForever(new Observer<Resource<String>>() {
                                @Override
                                public void onChanged(@Nullable Resource<String> aResult) {
                                    // Skipping loading results keeps this observer registered
                                    // until a final result arrives.
                                    if (aResult.getStatus().equals("loading"))
                                        return;
                                    customerDevicesLiveData.removeObserver(this);
                                    if (aResult != null && aResult.getStatus().equals("success") ) {
                                        if (aResult.getData() != null) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(aResult.getData());
                                                JSONArray evcDevices = new JSONArray(jsonObject.getString("homeappliances"));
                                                EvcMessageParser parser = new EvcMessageParser("ALL", "GETDVC",evcDevices.toString());
                                                String response = parser.getMessage();
                                                // A null parser result posts nothing to
                                                // resourceLiveData.
                                                if (response != null )
                                                    parseAndNotifyMessageComes(resourceLiveData,response);
                                            } catch (JSONException e) {
                                                // Malformed JSON or a missing "homeappliances" key
                                                // ends in error "500" with -1.
                                                e.printStackTrace();
                                                if (resourceLiveData != null)
                                                    resourceLiveData.postValue(Resource.error("500",-1));
                                            }

                                        }

                                    } else if("1005".equals(aResult.getData()) || "1006".equals(aResult.getData()) ||
                                            "1007".equals(aResult.getData()) ){
                                        resourceLiveData.postValue(Resource.error(aResult.getData(), -1));

                                    }else if("4001".equals(aResult.getData()) && checkNumber <= TOKEN_CHECK_TRY_COUNT) {
                                        final LiveData<AwsTokens> refreshTokenLiveData = getNewIdToken();
                                        refreshTokenLiveData.observeForever(new Observer<AwsTokens>() {
                                            @Override
                                            public void onChanged(@Nullable AwsTokens signInTokenResult) {
                                                refreshTokenLiveData.removeObserver(this);
                                                if (signInTokenResult.getmStatus().equals("true")) {
                                                    user.setToken(signInTokenResult.getmToken());
                                                    user.setRefreshToken(signInTokenResult.getmRefreshToken());
                                                    user.setAccessToken(signInTokenResult.getmAccessToken());
                                                    user.setIdentityId(signInTokenResult.getmIdentityId());
                                                    // The refreshed tokens are saved before retrying
                                                    // because the retry reads the user again through
                                                    // getUser and would otherwise reuse the old token.
                                                    LiveData<Resource<Integer>> mDBUserLiveData = mUserDataSource.setUser(user);
                                                    mDBUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                                                        @Override
                                                        public void onChanged(@Nullable Resource<Integer> integerResource) {
                                                            if (integerResource != null) {
                                                                if (integerResource.getStatus().equals("loading"))
                                                                    return;
                                                                mDBUserLiveData.removeObserver(this);
                                                                if (integerResource.getStatus().equals("success")) {
                                                                    // The retry happens only when the save reports
                                                                    // success. Any other final save status posts nothing
                                                                    // further.
                                                                    invokeGetAllChargers(statusResourceLiveData,resourceLiveData,checkNumber+1 );
                                                                }

                                                            }

                                                        }
                                                    });

                                                }else {
                                                    // A failed refresh is reported on the status
                                                    // LiveData with code -1000, not on resourceLiveData.
                                                    statusResourceLiveData.postValue(Resource.error("RefreshToken Error", -1000));
                                                }
                                            }
                                        });
                                    }else {
                                        Log.e("cloud","device list cannot be updated");
                                        if (resourceLiveData != null)
                                            resourceLiveData.postValue(Resource.error("500",-1));
                                    }



                                }
                            });
                        } else if (user.getToken() == null) {
                            // No token is stored, so one is fetched first. The retry after saving
                            // starts the counter again at 0.
                            final LiveData<AwsTokens> refreshTokenLiveData = getNewIdToken();
                            refreshTokenLiveData.observeForever(new Observer<AwsTokens>() {
                                @Override
                                public void onChanged(@Nullable AwsTokens signInTokenResult) {
                                    refreshTokenLiveData.removeObserver(this);
                                    if (signInTokenResult.getmStatus().equals("true")) {
                                        user.setToken(signInTokenResult.getmToken());
                                        user.setRefreshToken(signInTokenResult.getmRefreshToken());
                                        user.setAccessToken(signInTokenResult.getmAccessToken());
                                        user.setIdentityId(signInTokenResult.getmIdentityId());
                                        LiveData<Resource<Integer>> mDBUserLiveData = mUserDataSource.setUser(user);
                                        mDBUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                                            @Override
                                            public void onChanged(@Nullable Resource<Integer> result) {
                                                if (result != null) {
                                                    if (result.getStatus().equals("loading"))
                                                        return;
                                                    mDBUserLiveData.removeObserver(this);
                                                    if (result.getStatus().equals("success")) {
                                                        invokeGetAllChargers(statusResourceLiveData, resourceLiveData,0);
                                                    }

                                                }

                                            }
                                        });

                                    } else {
                                        statusResourceLiveData.postValue(Resource.error("RefreshToken Error", -1000));
                                    }
                                }
                            });
                        }
                    }

                }
            });
        }
    }

    /**
     * Request new access token, signs out when refreshing fails
     * @return
     */
    @Override
    public final LiveData<AwsTokens> getNewIdToken() {
        // The returned LiveData is the wrapper's refresh result. This observer signs the user out
        // when the status is "false", in addition to whatever the caller's own observer does with
        // the same result.
        LiveData<AwsTokens> mRefreshTokenObserver = mAwsMqttApi.refreshToken();
        mRefreshTokenObserver.observeForever(new Observer<AwsTokens>() {
            @Override
            public void onChanged(@Nullable AwsTokens signInTokenResult) {
                if (signInTokenResult != null) {
                    mRefreshTokenObserver.removeObserver(this);
                    if (signInTokenResult.getmStatus().equals("false")) {
                        signOutByMqtt();
                    }
                }
            }
        });
        return mRefreshTokenObserver;
    }


    @Override
    public void updateUserInfo(final MutableLiveData<Resource<Integer>> resourceLiveData, final User editUser) {
        // Builds the profile from the edited name, surname, country, language and time zone
        // (converted with String.valueOf) plus the stored user's email. Once the wrapper reports
        // success it fetches the user info again so the local copy is refreshed.
        final LiveData<User> getLocalUser = mUserDataSource.getUser();
        getLocalUser.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                getLocalUser.removeObserver(this);
                if (user != null) {
                   UserProfileDomain
                            profile = new UserProfileDomain(editUser.getName(), editUser.getSurName(), user.getEmail(), editUser.getCountry(), editUser.getLanguageTitle(), String.valueOf(editUser.getTimeZone()), "Welderia");
                    mAwsMqttApi.updateUser(resourceLiveData, profile);
                    // Results other than "success" leave this observer registered, so it can react
                    // to a later success on the same LiveData.
                    resourceLiveData.observeForever(new Observer<Resource<Integer>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Integer> aResult) {
                            if ("success".equals(aResult.getStatus())) {
                                resourceLiveData.removeObserver(this);
                                getUserInfo();
                            }
                        }
                    });
                }
            }
        });


    }

    @Override
    public void changePassword(final MutableLiveData<Resource<Integer>> resourceLiveData, String oldPassword, String newPassword) {
        final LiveData<Resource<ChangePasswordStatus>> changePassLiveData = mAwsMqttApi.changePassword(oldPassword, newPassword);

        changePassLiveData.observeForever(new Observer<Resource<ChangePasswordStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<ChangePasswordStatus> changePasswordStatusResource) {
                if ("loading".equals(changePasswordStatusResource.getStatus()))
                    return;
                changePassLiveData.removeObserver(this);
                // Success requires both a "success" resource and data status 1. Anything else is
                // posted as an error carrying the data's status message.
                if ("success".equals(changePasswordStatusResource.getStatus()) && 1 == changePasswordStatusResource.getData().getStatus()) {
                    resourceLiveData.postValue(Resource.success(1));
                } else {
                    resourceLiveData.postValue(Resource.error(changePasswordStatusResource.getMessage(), changePasswordStatusResource.getData().getStatusMessage()));
                }

            }
        });

    }

    /**
     * Attach policy after generate identity_id & token
     * @param identyId
     * @param mToken
     */
    private void attachPolicy(String identyId,String mToken,final int checkNumber) {
        // Sends the identity id to the REST attach-policy call with the token. Only a "4001"
        // answer within the retry limit is acted on: the token is refreshed, and the call is
        // repeated with the identity id and token that the wrapper holds from sign-in. Other final
        // results just remove the observer.
        AttachPolicyDomain  attachPolicyDomain = new AttachPolicyDomain(identyId);
        final LiveData<Resource<String>> attachPolicyLiveData = mUserDataSource.setAttachPolicyRest(attachPolicyDomain,mToken);
        attachPolicyLiveData.observeForever(new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> stringResource) {
                if (stringResource != null) {
                    if (stringResource.getStatus().equals("loading"))
                        return;
                    attachPolicyLiveData.removeObserver(this);
                    if ("4001".equals(stringResource.getData()) && checkNumber <= TOKEN_CHECK_TRY_COUNT) {
                        final LiveData<AwsTokens> refreshTokenLiveData = getNewIdToken();
                        refreshTokenLiveData.observeForever(new Observer<AwsTokens>() {
                            @Override
                            public void onChanged(@Nullable AwsTokens signInTokenResult) {
                                refreshTokenLiveData.removeObserver(this);
                                if (signInTokenResult.getmStatus().equals("true")) {
                                    AwsTokens signInTokenResultStatus = mAwsMqttApi.getsignInTokenResult().getValue();
                                    if (signInTokenResultStatus != null)
                                        attachPolicy(signInTokenResultStatus.getmIdentityId(), signInTokenResultStatus.getmToken(), checkNumber+1);
                                } else {
                                    Log.e("Error", "Refresh Token Eror");
                                }
                            }
                        });
                    }

                }

            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void invokeChargerCommandValues(final MutableLiveData<Resource<Integer>> resourceLiveData,@NonNull final String chargerId,final int checkNumber) {
        // The work is posted to the main thread because LiveData allows observeForever only there,
        // and this method may be called from other threads.
        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mUserDataSource != null) {

                     LiveDataUtil.singleCallUnsafe(mUserDataSource.getUser(),new Observer<User>() {
                        @Override
                        public void onChanged(@Nullable User user) {
                            if (user != null) {
                                // Updates mEmail from the stored user so that later topic setup
                                // uses the current account.
                                mEmail = user.getEmail();
                                resourceLiveData.postValue(Resource.loading(null));
                                final LiveData<Resource<GetAllStatsOfDeviceStatus>> allStatsLiveData = mUserDataSource.getAllStatsOfDevice(chargerId, user.getToken());
                                allStatsLiveData.observeForever(new Observer<Resource<GetAllStatsOfDeviceStatus>>() {
                                    @Override
                                    public void onChanged(@Nullable Resource<GetAllStatsOfDeviceStatus> aResult) {
                                        if (aResult != null) {
                                            if (aResult.getStatus().equals("loading"))
                                                return;
                                            allStatsLiveData.removeObserver(this);
                                            if (aResult.getStatus().equals("success")) {
                                                if (aResult.getData() != null && aResult.getData().getResult() != null) {
                                                    Gson gson = new Gson();
                                                    // The stats result is serialised to JSON with Gson
                                                    // and parsed as a "GETCMD" message for this charger.
                                                    // It goes to the listener only; no count is posted.
                                                    String data = gson.toJson(aResult.getData().getResult());
                                                    EvcMessageParser parser = new EvcMessageParser(chargerId, "GETCMD",data);
                                                    String response = parser.getMessage();
                                                    if (response != null )
                                                        parseAndNotifyMessageComes(response);
                                                }
                                            } else if (aResult.getData() != null && aResult.getData().getStatus() == 4001 && checkNumber<=TOKEN_CHECK_TRY_COUNT) {
                                                final LiveData<AwsTokens> refreshTokenLiveData = getNewIdToken();
                                                refreshTokenLiveData.observeForever(new Observer<AwsTokens>() {
                                                    @Override
                                                    public void onChanged(@Nullable AwsTokens signInTokenResult) {
                                                        refreshTokenLiveData.removeObserver(this);
                                                        if (signInTokenResult.getmStatus().equals("true")) {
                                                            user.setToken(signInTokenResult.getmToken());
                                                            user.setAccessToken(signInTokenResult.getmAccessToken());
                                                            user.setRefreshToken(signInTokenResult.getmRefreshToken());
                                                            user.setIdentityId(signInTokenResult.getmIdentityId());
                                                            LiveData<Resource<Integer>> mDBUserLiveData = mUserDataSource.setUser(user);
                                                            mDBUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                                                                @Override
                                                                public void onChanged(@Nullable Resource<Integer> integerResource) {
                                                                    if (integerResource.getStatus().equals("loading"))
                                                                        return;
                                                                    mDBUserLiveData.removeObserver(this);
                                                                    if (integerResource.getStatus().equals("success")) {
                                                                        invokeChargerCommandValues(resourceLiveData,chargerId,checkNumber+1);
                                                                    }
                                                                }
                                                            });

                                                        } else {
                                                            resourceLiveData.postValue(Resource.error("RefreshToken Error", -1000));
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Any final non-success result that doesn't qualify
                                                // for a retry posts error "500" with -1.
                                                resourceLiveData.postValue(Resource.error("500", -1));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void invokeGetChargerStatus(@NonNull String chargeId) {
    }

    @Override
    public void invokeGetCharger(@NonNull String chargerId) {}

    /**
     * Start charge from remote device
     * @param chargerId
     */
    @Override
    public void invokeStartCharge(@NonNull String chargerId) {
        // Wraps a start command (ChargeControlCommand(true)) in a one-element list, builds a
        // "SETCMD" query, and lets the wrapper publish it using the charger id and the full
        // publish topic list.
        String result = mServiceRequestCommandFactory.buildQuery("SETCMD", chargerId, Collections.singletonList(
                new ChargeControlCommand(true)));
         mAwsMqttApi.publishClick(result,chargerId,publishTopic);
    }

    /**
     * Stop command send to awsMqttApi
     * @param mChargeId
     * @param evcRestTokenId
     */
    @Override
    public void invokeStopCharge(@NonNull String mChargeId, long evcRestTokenId) {
        // Same as invokeStartCharge but sends ChargeControlCommand(false).
        String result = mServiceRequestCommandFactory.buildQuery("SETCMD", mChargeId, Collections.singletonList(
                new ChargeControlCommand(false)));
         mAwsMqttApi.publishClick(result,mChargeId,publishTopic);
    }

    /**
     *  Set parameter to eco charge time
     * @param mChargeId
     * @param isEnable
     * @param stopTime
     * @param startTime
     */
    @Override
    public void invokeSetEcoCharge(@NonNull String mChargeId, boolean isEnable, int stopTime, int startTime) {
        // The parameters arrive as stopTime then startTime, but EvcDeviceEcoTime receives
        // startTime then stopTime, so keep this order when changing either signature.
        EvcDeviceEcoTime mEcoModeInfo = new EvcDeviceEcoTime(isEnable, startTime, stopTime);
        String result = mServiceRequestCommandFactory.buildQuery("SETCMD", mChargeId, Collections.singletonList(
                new ChargeEcoTimeCommand(mEcoModeInfo)));
         mAwsMqttApi.publishClick(result,mChargeId,publishTopic);
    }

    /**
     * Set current date time to charger
     * @param mChargeId
     * @param year
     * @param month
     * @param day
     * @param hour
     */
    @Override
    public void invokeSetCurrentDateTime(String mChargeId, int year, int month, int day, int hour) {
        // Only year, month, day and hour are sent; no minute or second field is part of this
        // command.
        EvcDeviceDateTime evcDeviceDateTime = new EvcDeviceDateTime(year, month, day, hour);
        String result = mServiceRequestCommandFactory.buildQuery("SETCMD", mChargeId, Collections.singletonList(
                new ChargeCurrentDateTimeCommand(evcDeviceDateTime)));
         mAwsMqttApi.publishClick(result,mChargeId,publishTopic);
    }

    /**
     * Set delay stop station command
     * @param mChargeId
     * @param enable
     * @param hour
     * @param minute
     */
    @Override
    public void invokeSetDelayTime(@NonNull String mChargeId, boolean enable, int hour, int minute) {
        // The enable flag and the hour and minute delay are wrapped into one delay command and
        // published like the other SETCMD commands.
        EvcDeviceDelayStatus evcDeviceDelayStatus = new EvcDeviceDelayStatus(enable, hour, minute);
        String result = mServiceRequestCommandFactory.buildQuery("SETCMD", mChargeId, Collections.singletonList(
                new ChargeWithDelayCommandCommand(evcDeviceDelayStatus)));
         mAwsMqttApi.publishClick(result,mChargeId,publishTopic);
    }

    /**
     * UnSubscrine network observer
     */
    private void unSubscribeNetworkObserver() {
        if (mNetworkStateObserver != null) {
            if (mNetworkStateObserver != null) {
                mNetworkStateLiveData.removeObserver(mNetworkStateObserver);
            }
        }
    }

    /**
     * Sign in with google
     */

    private void signInWithGoogle(BaseFragment fragment,int requestCode) {
        // On success it attaches the policy using the identity id and token from the sign-in
        // result, schedules the MQTT connection and fetches the user info. Any other final status
        // posts an error whose message comes from CheckUserInfoStatus built with
        // Integer.MAX_VALUE.
        final LiveData<Resource<AwsTokens>> mAwsTokenLiveData = mAwsMqttApi.signInGoogle(fragment,requestCode);
        mAwsTokenLiveData.observeForever(new Observer<Resource<AwsTokens>>() {
            @Override
            public void onChanged(@Nullable Resource<AwsTokens> aResult) {
                if (aResult.getStatus().equals("loading"))
                    return;
                mAwsTokenLiveData.removeObserver(this);
                if (aResult.getStatus().equals("success")) {
                    if (aResult.getData() != null)
                        attachPolicy(aResult.getData().getmIdentityId(),aResult.getData().getmToken(),0);
                    connectToMqtt(handler);
                    getUserInfo();
                }else {
                    resourceLiveData.postValue(Resource.error("error", new CheckUserInfoStatus(Integer.MAX_VALUE).getStatusMessage()));


                }
            }
        });
    }

    /**
     * Sign IN with mqtt
     */
    private void signInByMqtt() {
        // Success requires data status 1. The identity id and token are then taken from the
        // wrapper's stored sign-in tokens rather than from this result.
        final LiveData<Resource<CheckUserInfoStatus>> signInLiveData = mAwsMqttApi.signIn(mEmail,mPassword);
        signInLiveData.observeForever(new Observer<Resource<CheckUserInfoStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckUserInfoStatus> checkUserInfoStatusResource) {
                if ("loading".equals(checkUserInfoStatusResource.getStatus()))
                    return;

                signInLiveData.removeObserver(this);
                if ("success".equals(checkUserInfoStatusResource.getStatus()) && 1 == checkUserInfoStatusResource.getData().getStatus()) {

                    AwsTokens signInTokenResultStatus = mAwsMqttApi.getsignInTokenResult().getValue();
                    if (signInTokenResultStatus != null)
                        attachPolicy(signInTokenResultStatus.getmIdentityId(),signInTokenResultStatus.getmToken(),0);
                    connectToMqtt(handler);
                    getUserInfo();
                } else {
                    // A data status of -3 is posted as a success value of -3, so the caller can
                    // handle it separately from ordinary errors.
                    if (-3 == checkUserInfoStatusResource.getData().getStatus()) {
                        resourceLiveData.postValue(Resource.success(-3));
                    }else {
                        resourceLiveData.postValue(Resource.error(checkUserInfoStatusResource.getMessage(), checkUserInfoStatusResource.getData().getStatusMessage()));
                    }
                }
            }
        });
    }

    /**
     * Fetch user info and store it locally
     */
    @Override
    public void getUserInfo() {
        // Saves the fetched user through the data source. A save result of 1 posts success(1) to
        // resourceLiveData; any other non-null save result posts error with Integer.MAX_VALUE.
        final LiveData<Resource<GetUserInfoStatus>> userInfoLiveData = mAwsMqttApi.getUserInfo();
        userInfoLiveData.observeForever(new Observer<Resource<GetUserInfoStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<GetUserInfoStatus> getUserInfoStatusResource) {
                if ("loading".equals(getUserInfoStatusResource.getStatus()))
                    return;

                userInfoLiveData.removeObserver(this);
                if ("success".equals(getUserInfoStatusResource.getStatus()) && getUserInfoStatusResource.getData() != null && getUserInfoStatusResource.getData().getUserInfo() != null) {
                    User user = getUserInfoStatusResource.getData().getUserInfo();
                    if (mUserDataSource != null) {
                        final LiveData<Resource<Integer>> mDBUserLiveData = mUserDataSource.setUser(user);
                        mDBUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                            @Override
                            public void onChanged(@Nullable Resource<Integer> integerResource) {
                                // Save results with null data are skipped before the loading
                                // check, so the observer stays registered until a result carries
                                // data.
                                if (integerResource.getData() != null) {
                                    if (integerResource.getStatus().equals("loading"))
                                        return;
                                    mDBUserLiveData.removeObserver(this);
                                    if (integerResource.getData() != null && (integerResource.getData() == 1)) {
                                        if (resourceLiveData != null)
                                            resourceLiveData.postValue(Resource.success(1));
                                    }else if (integerResource.getData() != null){
                                        if (resourceLiveData != null)
                                            resourceLiveData.postValue(Resource.error("error",Integer.MAX_VALUE));
                                    }

                                }

                            }
                        });
                    }




                } else {
                    if (resourceLiveData != null)
                        resourceLiveData.postValue(Resource.error(getUserInfoStatusResource.getMessage(), getUserInfoStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    @Override
    public void getUserInfoFromSplash(User mCurrentUser) {
        // Fetches the user after startup and fills each empty token field on the fetched user from
        // mCurrentUser before saving. For example, a fetched user with an empty refresh token
        // keeps the stored one, so saving does not wipe it. Nothing is posted to any status
        // LiveData.
        final LiveData<Resource<GetUserInfoStatus>> userInfoLiveData = mAwsMqttApi.getUserInfo();
        userInfoLiveData.observeForever(new Observer<Resource<GetUserInfoStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<GetUserInfoStatus> getUserInfoStatusResource) {
                if ("loading".equals(getUserInfoStatusResource.getStatus()))
                    return;

                userInfoLiveData.removeObserver(this);
                if ("success".equals(getUserInfoStatusResource.getStatus()) && getUserInfoStatusResource.getData() != null && getUserInfoStatusResource.getData().getUserInfo() != null) {
                    User user = getUserInfoStatusResource.getData().getUserInfo();
                    if (mCurrentUser != null) {

                        if (TextUtils.isEmpty(user.getAccessToken()))
                            user.setAccessToken(mCurrentUser.getAccessToken());
                        if (TextUtils.isEmpty(user.getToken()))
                            user.setToken(mCurrentUser.getToken());
                        if (TextUtils.isEmpty(user.getIdentityId()))
                            user.setIdentityId(mCurrentUser.getIdentityId());
                        if (TextUtils.isEmpty(user.getRefreshToken()))
                            user.setRefreshToken(mCurrentUser.getRefreshToken());
                    }
                    if (mUserDataSource != null) {
                        final LiveData<Resource<Integer>> mDBUserLiveData = mUserDataSource.setUser(user);
                        mDBUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                            @Override
                            public void onChanged(@Nullable Resource<Integer> integerResource) {
                                if (integerResource.getData() != null) {
                                    if (integerResource.getStatus().equals("loading"))
                                        return;
                                    mDBUserLiveData.removeObserver(this);

                                }

                            }
                        });
                    }
                }
            }

        });
    }


    /**
     * Activate account
     * @param resourceLiveData
     * @param email
     * @param activationKey
     */
    @Override
    public void checkActivationCodeAndAccept(final MutableLiveData<Resource<Integer>> resourceLiveData, final String email, final String activationKey) {
        // Success requires both a "success" resource and data status 1, and is posted as
        // success(1). Anything else becomes an error carrying the data's status message.
        final LiveData<Resource<CheckActivationKeyStatus>> checkActivationKeyLiveData = mAwsMqttApi.confirmSignUp(email,activationKey);
        checkActivationKeyLiveData.observeForever(new Observer<Resource<CheckActivationKeyStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckActivationKeyStatus> checkActivationKeyStatusResource) {
                if ("loading".equals(checkActivationKeyStatusResource.getStatus()))
                    return;

                checkActivationKeyLiveData.removeObserver(this);
                if ("success".equals(checkActivationKeyStatusResource.getStatus()) && 1 == checkActivationKeyStatusResource.getData().getStatus()) {
                   resourceLiveData.postValue(Resource.success(1));
                } else {
                    resourceLiveData.postValue(Resource.error(checkActivationKeyStatusResource.getMessage(), checkActivationKeyStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Create new code from email
     * @param resourceLiveData
     * @param email
     */
    @Override
    public void createNewActivationKey(final MutableLiveData<Resource<Integer>> resourceLiveData, final String email) {
        final LiveData<Resource<CheckActivationKeyStatus>> checkActivationKeyLiveData = mAwsMqttApi.createNewActivationKey(email);
        checkActivationKeyLiveData.observeForever(new Observer<Resource<CheckActivationKeyStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckActivationKeyStatus> checkActivationKeyStatusResource) {
                if ("loading".equals(checkActivationKeyStatusResource.getStatus()))
                    return;

                checkActivationKeyLiveData.removeObserver(this);
                // On success the posted value is the data status, which this branch has already
                // checked is 1.
                if ("success".equals(checkActivationKeyStatusResource.getStatus()) && 1 == checkActivationKeyStatusResource.getData().getStatus()) {
                   resourceLiveData.postValue(Resource.success(checkActivationKeyStatusResource.getData().getStatus()));
                } else {
                   resourceLiveData.postValue(Resource.error(checkActivationKeyStatusResource.getMessage(), checkActivationKeyStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Sign out and drop the device topics
     */
    @Override
    public void signOutByMqtt() {
        // The subscribe and shadow lists are passed so the wrapper can drop the device
        // subscriptions as part of signing out.
        mAwsMqttApi.signOut(subscribeTopic,shadowTopic);
    }

    @Override
    public LiveData<UserState> getUserState() {
        // When the wrapper is missing, an empty LiveData is returned so that callers can still
        // observe something.
        if (mAwsMqttApi !=null)
         return mAwsMqttApi.getUserStateLiveData();

        return new MutableLiveData<>();
    }

    @Override
    public LiveData<Resource<CreateNewPasswordStatus>> createNewPassword(String username) {
        // Loading is posted before the wrapper starts. postValue keeps only the latest pending
        // value, so a result posted right away by the wrapper replaces it rather than being
        // followed by it.
        final MutableLiveData<Resource<CreateNewPasswordStatus>> resourceLiveData = new MutableLiveData<Resource<CreateNewPasswordStatus>>();
        resourceLiveData.postValue(Resource.loading(null));
        mAwsMqttApi.forgotPassword(resourceLiveData,username);
        return resourceLiveData;

    }

    @Override
    public LiveData<Resource<CreateNewPasswordStatus>> changeNewPassword(String code, String newPassword) {
        final MutableLiveData<Resource<CreateNewPasswordStatus>> resourceLiveData = new MutableLiveData<Resource<CreateNewPasswordStatus>>();
        resourceLiveData.postValue(Resource.loading(null));
        mAwsMqttApi.changeNewPassword(resourceLiveData,code,newPassword);
        return resourceLiveData;
    }

    /*
        Claim id from aws device
     */
    @Override
    public LiveData<String> getClaimId() {
        return mAwsMqttApi.getClaimId();
    }

    /**
     * Sign up by mqtt
     * @param resourceLiveData
     * @param request
     */
    @Override
    public void signUpByMqtt(MutableLiveData<Resource<Integer>> resourceLiveData, RegisterNewUserRequest request) {
        // The wrapper posts the sign-up result into mutableLiveData, and this observer translates
        // it into resourceLiveData. It removes itself only after a success that includes user
        // info; after an error it stays registered on mutableLiveData.
        final MutableLiveData<Resource<RegisterNewUserStatus>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(Resource.loading(null));
        mAwsMqttApi.signUp(mutableLiveData,request);
        mutableLiveData.observeForever(new Observer<Resource<RegisterNewUserStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<RegisterNewUserStatus> registerNewUserStatusResource) {
                if (registerNewUserStatusResource.getStatus().equals("loading"))
                    return;
                if ("success".equals(registerNewUserStatusResource.getStatus()) && registerNewUserStatusResource.getData() != null && registerNewUserStatusResource.getData().getUserInfo() != null) {
                    mutableLiveData.removeObserver(this);
                    // Success is posted only when a user data source has also been set.
                    if (mUserDataSource != null &&  resourceLiveData != null) {
                        resourceLiveData.postValue(Resource.success(1));
                    }

                } else {
                   if (resourceLiveData != null)
                        resourceLiveData.postValue(Resource.error(registerNewUserStatusResource.getMessage(), registerNewUserStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Parse a device message without reporting the device count
     * @param evcMessage
     */
    private void parseAndNotifyMessageComes(@NonNull final String evcMessage) {
        // Passes a null status LiveData, so device messages reach the listener but no device count
        // is posted.
        parseAndNotifyMessageComes(null,evcMessage);
    }

    /**
     * Set device message
     * @param resourceLiveData
     * @param evcMessage
     */
    private void parseAndNotifyMessageComes(MutableLiveData<Resource<Integer>> resourceLiveData,@NonNull final String evcMessage) {
        // With no listener set, the message is not parsed and no count is posted. Parsing and the
        // listener call run on the thread executor, which is why the count is sent with postValue.
        if (mOnMessageListener != null) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final SocketResponse response = mServiceResponseCommandFactory.parseQuery(evcMessage, mChargerResponseCommandFactory);
                    mOnMessageListener.onMessage(response);
                    if (resourceLiveData != null && (response instanceof EvcAllDeviceInfoResponse)) {
                        // Only an EvcAllDeviceInfoResponse reports a count; for example, three
                        // device infos post success(3).
                        int size = ((EvcAllDeviceInfoResponse)response).getDevicesInfos().size();
                        resourceLiveData.postValue(Resource.success(size));
                    }
                }
            });
        }
    }
}
