// Stand-in for the AWS Mobile Client (aws-android-sdk-mobile-client is not on the class path): Cognito
// sign-in against the stubs' server, with only the members the app calls.
package com.amazonaws.mobile.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.ForgotPasswordState;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Speaks Cognito's JSON API (POST / with X-Amz-Target) to https://{drivegreen.aws}/, the stubs'
 * server; the setting defaults to drivegreen.backend. The signed-in user's tokens and identity id
 * are kept in the app's SharedPreferences, so a restart stays signed in. Results and errors come
 * on a background thread, errors as the cognitoidentityprovider model exceptions the service names.
 * The hosted UI (Google) is played as a browser would: the authorize redirect comes back to the
 * app as a VIEW intent on drivegreen://signin/, which LoginActivity hands to handleAuthResponse.
 */
public final class AWSMobileClient {
    private static final String PREFS = "com.amazonaws.mobile.client";
    private static final String REDIRECT = "drivegreen://signin/";
    /** Tokens this close to their expiry are refreshed first, as the real client does. */
    private static final long REFRESH_THRESHOLD_MS = 5 * 60 * 1000;
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private final List<UserStateListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "AWSMobileClient");
        t.setDaemon(true);
        return t;
    });
    private Context appContext;
    private SharedPreferences prefs;
    private volatile UserState userState;
    private String forgotPasswordUsername;
    private String hostedUiState;
    private Callback<UserStateDetails> hostedUiCallback;

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public void addUserStateListener(UserStateListener listener) {
        listeners.add(listener);
    }

    /** Loads the stored session; a new application (as in each Robolectric test) reads its own store. */
    public void initialize(Context context, final Callback<UserStateDetails> callback) {
        synchronized (this) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (app != appContext) {
                appContext = app;
                prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                userState = prefs.contains("refreshToken") ? UserState.SIGNED_IN : UserState.SIGNED_OUT;
            }
        }
        final UserState state = userState;
        worker.execute(() -> callback.onResult(new UserStateDetails(state)));
    }

    /**
     * validationData is ignored in this stub, whereas the real client sends it with the sign-in
     * request.
     */
    public void signIn(final String username, final String password, Map<String, String> validationData,
                       final Callback<SignInResult> callback) {
        worker.execute(() -> {
            try {
                JSONObject params = new JSONObject().put("USERNAME", username).put("PASSWORD", password);
                // This stub sends the password itself with USER_PASSWORD_AUTH, whereas the real
                // client by default signs in with SRP (USER_SRP_AUTH) and never sends the
                // password.
                JSONObject r = userPool("InitiateAuth", new JSONObject()
                        .put("AuthFlow", "USER_PASSWORD_AUTH").put("AuthParameters", params));
                signedIn(r.getJSONObject("AuthenticationResult"), "IdToken", "AccessToken", "RefreshToken");
                callback.onResult(new SignInResult(SignInState.DONE));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * validationData is ignored in this stub, whereas the real client passes it to the user pool's
     * SignUp call.
     */
    public void signUp(final String username, final String password, final Map<String, String> userAttributes,
                       Map<String, String> validationData, final Callback<SignUpResult> callback) {
        worker.execute(() -> {
            try {
                JSONArray attrs = new JSONArray();
                for (Map.Entry<String, String> e : userAttributes.entrySet()) {
                    attrs.put(new JSONObject().put("Name", e.getKey()).put("Value", e.getValue()));
                }
                JSONObject r = userPool("SignUp", new JSONObject().put("Username", username)
                        .put("Password", password).put("UserAttributes", attrs));
                callback.onResult(new SignUpResult(r.optBoolean("UserConfirmed"), delivery(r.optJSONObject("CodeDeliveryDetails"))));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    public void confirmSignUp(final String username, final String code, final Callback<SignUpResult> callback) {
        worker.execute(() -> {
            try {
                userPool("ConfirmSignUp", new JSONObject().put("Username", username).put("ConfirmationCode", code));
                callback.onResult(new SignUpResult(true, null));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    public void resendSignUp(final String username, final Callback<SignUpResult> callback) {
        worker.execute(() -> {
            try {
                JSONObject r = userPool("ResendConfirmationCode", new JSONObject().put("Username", username));
                callback.onResult(new SignUpResult(false, delivery(r.optJSONObject("CodeDeliveryDetails"))));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Starts a reset; confirmForgotPassword in this process then completes it for this user. */
    public void forgotPassword(final String username, final Callback<ForgotPasswordResult> callback) {
        worker.execute(() -> {
            try {
                userPool("ForgotPassword", new JSONObject().put("Username", username));
                forgotPasswordUsername = username;
                callback.onResult(new ForgotPasswordResult(ForgotPasswordState.CONFIRMATION_CODE));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    public void confirmForgotPassword(final String password, final String code, final Callback<ForgotPasswordResult> callback) {
        worker.execute(() -> {
            try {
                if (forgotPasswordUsername == null) {
                    throw new IllegalStateException("forgotPassword() must be called first");
                }
                userPool("ConfirmForgotPassword", new JSONObject().put("Username", forgotPasswordUsername)
                        .put("ConfirmationCode", code).put("Password", password));
                forgotPasswordUsername = null;
                callback.onResult(new ForgotPasswordResult(ForgotPasswordState.DONE));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    public void changePassword(final String oldPassword, final String newPassword, final Callback<Void> callback) {
        worker.execute(() -> {
            try {
                userPool("ChangePassword", new JSONObject().put("AccessToken", getTokens().getAccessToken().getTokenString())
                        .put("PreviousPassword", oldPassword).put("ProposedPassword", newPassword));
                callback.onResult(null);
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    public void getUserAttributes(final Callback<Map<String, String>> callback) {
        worker.execute(() -> {
            try {
                JSONObject r = userPool("GetUser", new JSONObject().put("AccessToken", getTokens().getAccessToken().getTokenString()));
                Map<String, String> map = new HashMap<>();
                JSONArray attrs = r.getJSONArray("UserAttributes");
                for (int i = 0; i < attrs.length(); i++) {
                    map.put(attrs.getJSONObject(i).getString("Name"), attrs.getJSONObject(i).getString("Value"));
                }
                callback.onResult(map);
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    public void updateUserAttributes(final Map<String, String> userAttributes, final Callback<List<UserCodeDeliveryDetails>> callback) {
        worker.execute(() -> {
            try {
                JSONArray attrs = new JSONArray();
                for (Map.Entry<String, String> e : userAttributes.entrySet()) {
                    attrs.put(new JSONObject().put("Name", e.getKey()).put("Value", e.getValue()));
                }
                JSONObject r = userPool("UpdateUserAttributes", new JSONObject()
                        .put("AccessToken", getTokens().getAccessToken().getTokenString()).put("UserAttributes", attrs));
                List<UserCodeDeliveryDetails> list = new ArrayList<>();
                JSONArray d = r.optJSONArray("CodeDeliveryDetailsList");
                for (int i = 0; d != null && i < d.length(); i++) {
                    list.add(delivery(d.getJSONObject(i)));
                }
                callback.onResult(list);
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The stored tokens, refreshed first when they are about to expire. A refused refresh leaves
     * the state SIGNED_OUT_USER_POOLS_TOKENS_INVALID. Blocks for the network: not on the main thread.
     */
    public Tokens getTokens() throws Exception {
        SharedPreferences p = prefs;
        if (p == null || !p.contains("refreshToken")) {
            throw new Exception("No cached session.");
        }
        Tokens tokens = new Tokens(p.getString("accessToken", null), p.getString("idToken", null), p.getString("refreshToken", null));
        if (expiresSoon(tokens.getIdToken().getClaim("exp")) || expiresSoon(tokens.getAccessToken().getClaim("exp"))) {
            try {
                JSONObject params = new JSONObject().put("REFRESH_TOKEN", tokens.getRefreshToken().getTokenString());
                JSONObject r = userPool("InitiateAuth", new JSONObject().put("AuthFlow", "REFRESH_TOKEN_AUTH").put("AuthParameters", params));
                JSONObject result = r.getJSONObject("AuthenticationResult");
                p.edit().putString("idToken", result.getString("IdToken"))
                        .putString("accessToken", result.getString("AccessToken")).commit();
                tokens = new Tokens(result.getString("AccessToken"), result.getString("IdToken"), tokens.getRefreshToken().getTokenString());
            } catch (AmazonServiceException e) {
                setState(UserState.SIGNED_OUT_USER_POOLS_TOKENS_INVALID);
                throw e;
            }
        }
        return tokens;
    }

    public void getTokens(final Callback<Tokens> callback) {
        worker.execute(() -> {
            try {
                callback.onResult(getTokens());
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /** The Cognito identity of the signed-in user, or null. */
    public String getIdentityId() {
        SharedPreferences p = prefs;
        return p == null ? null : p.getString("identityId", null);
    }

    /** Forgets the session on this device. */
    public void signOut() {
        SharedPreferences p = prefs;
        if (p != null) {
            p.edit().clear().commit();
        }
        setState(UserState.SIGNED_OUT);
    }

    /** Also ends the session at the user pool: everywhere (signOutGlobally) or this refresh token (invalidateTokens). */
    public void signOut(final SignOutOptions options, final Callback<Void> callback) {
        worker.execute(() -> {
            Exception failure = null;
            try {
                if (options.isSignOutGlobally()) {
                    userPool("GlobalSignOut", new JSONObject().put("AccessToken", getTokens().getAccessToken().getTokenString()));
                }
                if (options.isInvalidateTokens() && prefs != null && prefs.contains("refreshToken")) {
                    userPool("RevokeToken", new JSONObject().put("Token", prefs.getString("refreshToken", "")));
                }
            } catch (Exception e) {
                failure = e;
            }
            signOut();
            if (failure != null) callback.onError(failure);
            else callback.onResult(null);
        });
    }

    /**
     * Opens the hosted UI: the authorize answer's redirect is sent to the app as the browser would,
     * and handleAuthResponse finishes the sign-in and calls back.
     */
    public void showSignIn(final Activity activity, final SignInUIOptions options, final Callback<UserStateDetails> callback) {
        worker.execute(() -> {
            try {
                HostedUIOptions ui = options.getHostedUIOptions();
                String state = UUID.randomUUID().toString();
                StringBuilder scopes = new StringBuilder();
                for (String s : ui.getScopes()) scopes.append(scopes.length() == 0 ? "" : " ").append(s);
                // The client id is fixed to stubclient in this stub; the real client takes the app
                // client id and the hosted UI domain from its configuration.
                HttpURLConnection c = open("/oauth2/authorize?identity_provider=" + enc(ui.getIdentityProvider())
                        + "&redirect_uri=" + enc(REDIRECT) + "&response_type=code&client_id=stubclient&scope="
                        + enc(scopes.toString()) + "&state=" + enc(state));
                c.setInstanceFollowRedirects(false);
                final String location = c.getHeaderField("Location");
                c.disconnect();
                if (location == null) throw new AmazonClientException("The hosted UI gave no redirect");
                synchronized (this) {
                    hostedUiState = state;
                    hostedUiCallback = callback;
                }
                // The real client opens the authorize page in a browser; this stub fetches the
                // redirect itself without following it, then starts the app's own activity that
                // resolves the VIEW intent.
                final Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(location))
                        .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(activity.getPackageName());
                ResolveInfo target = activity.getPackageManager().resolveActivity(redirect, 0);
                if (target != null) {
                    redirect.setClassName(target.activityInfo.packageName, target.activityInfo.name);
                }
                activity.runOnUiThread(() -> activity.startActivity(redirect));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Takes the hosted UI's redirect (drivegreen://signin/?code=...&state=...) that the app was opened with. */
    public void handleAuthResponse(Intent intent) {
        final Uri uri = intent == null ? null : intent.getData();
        final Callback<UserStateDetails> callback;
        synchronized (this) {
            callback = hostedUiCallback;
            if (uri == null || callback == null || !String.valueOf(hostedUiState).equals(uri.getQueryParameter("state"))) {
                return;
            }
            hostedUiCallback = null;
        }
        worker.execute(() -> {
            try {
                if (uri.getQueryParameter("error") != null) {
                    throw new AmazonClientException("Hosted UI: " + uri.getQueryParameter("error") + " "
                            + uri.getQueryParameter("error_description"));
                }
                HttpURLConnection c = open("/oauth2/token");
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                JSONObject r = exchange(c, "grant_type=authorization_code&client_id=stubclient&code="
                        + enc(uri.getQueryParameter("code")) + "&redirect_uri=" + enc(REDIRECT), null);
                signedIn(r, "id_token", "access_token", "refresh_token");
                callback.onResult(new UserStateDetails(UserState.SIGNED_IN));
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Keeps a new session and its identity id, then tells the listeners. */
    private void signedIn(JSONObject result, String id, String access, String refresh) throws Exception {
        String idToken = result.getString(id);
        // The logins key is fixed to one region with no user pool id, whereas the real client
        // builds it as cognito-idp.<region>.amazonaws.com/<pool id> from its configuration.
        JSONObject logins = new JSONObject().put("cognito-idp.eu-west-1.amazonaws.com", idToken);
        String identityId = call("AWSCognitoIdentityService", "GetId", new JSONObject().put("Logins", logins)).getString("IdentityId");
        prefs.edit().putString("idToken", idToken).putString("accessToken", result.getString(access))
                .putString("refreshToken", result.getString(refresh)).putString("identityId", identityId).commit();
        setState(UserState.SIGNED_IN);
    }

    private void setState(UserState state) {
        if (state == userState) {
            return;
        }
        userState = state;
        final UserStateDetails details = new UserStateDetails(state);
        for (final UserStateListener l : listeners) {
            worker.execute(() -> l.onUserStateChanged(details));
        }
    }

    private static boolean expiresSoon(String exp) {
        return exp == null || Long.parseLong(exp) * 1000 - System.currentTimeMillis() < REFRESH_THRESHOLD_MS;
    }

    private static UserCodeDeliveryDetails delivery(JSONObject d) {
        return d == null ? null : new UserCodeDeliveryDetails(d.optString("Destination"),
                d.optString("DeliveryMedium"), d.optString("AttributeName"));
    }

    private JSONObject userPool(String action, JSONObject body) throws Exception {
        return call("AWSCognitoIdentityProviderService", action, body);
    }

    /** One call of Cognito's JSON API; an error becomes the service's exception type. */
    private JSONObject call(String service, String action, JSONObject body) throws Exception {
        HttpURLConnection c = open("/");
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-amz-json-1.1");
        c.setRequestProperty("X-Amz-Target", service + "." + action);
        return exchange(c, body.toString(), service.equals("AWSCognitoIdentityService")
                ? "com.amazonaws.services.cognitoidentity.model." : "com.amazonaws.services.cognitoidentityprovider.model.");
    }

    private static JSONObject exchange(HttpURLConnection c, String body, String exceptionPackage) throws Exception {
        int status;
        String text;
        try {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            text = read(in);
        } catch (IOException e) {
            throw new AmazonClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        } finally {
            c.disconnect();
        }
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        if (status == 200) {
            return json;
        }
        // An error body in either Cognito's format (__type and message) or the OAuth format (error
        // and error_description) is mapped here; a body that is not JSON gives
        // InternalErrorException.
        String type = json.optString("__type", json.optString("error", "InternalErrorException"));
        String message = json.optString("message", json.optString("error_description", type));
        AmazonServiceException e;
        try {
            // The named model exception is built by reflection when that class exists; otherwise
            // this stub throws a plain AmazonServiceException that carries the same error code.
            e = (AmazonServiceException) Class.forName(exceptionPackage + type).getConstructor(String.class).newInstance(message);
        } catch (ReflectiveOperationException | ClassCastException notAModelType) {
            e = new AmazonServiceException(message);
        }
        e.setErrorCode(type);
        e.setStatusCode(status);
        e.setErrorType(status >= 500 ? AmazonServiceException.ErrorType.Service : AmazonServiceException.ErrorType.Client);
        throw e;
    }

    private static HttpURLConnection open(String path) throws IOException {
        String host = System.getProperty("drivegreen.aws", System.getProperty("drivegreen.backend", "backend.example"));
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + host + path).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        return c;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
