/*
 * Signs a user in through the Facebook SDK and turns the login into an app User by fetching
 * profile fields with a Graph request. init starts the access-token and profile trackers, and
 * release stops them. singIn registers a login callback on a lazily created CallbackManager and
 * starts the login. The caller must then pass the activity result to processResult, which stores
 * the result callback before handing the result to that same CallbackManager. A successful login
 * triggers an asynchronous Graph request, and its completion reports to the stored callback.
 */
package com.welderia.drivegreen.data.net.api.auth.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.entity.UserMapper;
import com.welderia.drivegreen.data.exception.FacebookLoginException;
import com.welderia.drivegreen.utility.L;

import java.io.File;
import java.util.Arrays;

public class FacebookAuthManager implements AuthManager<User> {

    private static final String KEY_BUNDLE_FB_USER_PARAMETERS = "fields";
    /**
     * Sent as the "fields" parameter, so the Graph response carries the id, email, first and last
     * name, and normal-type picture that UserMapper reads.
     */
    private static final String VALUE_BUNDLE_FB_USER_PARAMETERS = "id,email,first_name,last_name,picture.type(normal)";
    private static final String[] STRINGS_FACEBOOK_PERMISSIONS = new String[]{"public_profile", "email"};

    private CallbackManager mFacebookCallbackManager;
    /**
     * Set only in processResult and read later by the login and Graph callbacks; when it is still
     * null at that point, the outcome is only logged.
     */
    @Nullable
    private OnResult<User> mResultCallback;

    private AccessTokenTracker mAccessTokenTracker;
    private ProfileTracker mProfileTracker;

    @Override
    public void init(FragmentActivity activity) {
        startFacebookAccessTokenTracker();
        startFacebookProfileTracker();
    }

    @Override
    public void singIn(FragmentActivity activity, int requestCode) {
        LoginManager.getInstance().registerCallback(getFacebookCallbackManager(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        Bundle parameters = new Bundle();
                        parameters.putString(KEY_BUNDLE_FB_USER_PARAMETERS, VALUE_BUNDLE_FB_USER_PARAMETERS);
                        // The Graph path is the file separator followed by the user id; with "/"
                        // as the separator on Android, user id "123" gives "/123".
                        GraphRequest request = new GraphRequest(loginResult.getAccessToken(),
                                File.separator + loginResult.getAccessToken().getUserId(),
                                parameters, HttpMethod.GET, new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {
                                User user = UserMapper.createUserByFacebookJSONObject(response.getJSONObject());

                                if (mResultCallback != null) {
                                    // A null user from the mapper is reported through onError as a
                                    // FacebookLoginException, never passed on as success.
                                    if (user != null) {
                                        // The token handed on is the Facebook access token string
                                        // obtained by this login.
                                        mResultCallback.onSuccess(user, loginResult.getAccessToken().getToken());
                                    } else {
                                        mResultCallback.onError(new FacebookLoginException("User is null"));
                                    }
                                } else {
                                    L.e("mResultCallback is null");
                                }
                            }
                        });

                        // Returns at once; the result reaches mResultCallback only later, in
                        // onCompleted.
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is only logged; no OnResult method is called, so the caller
                        // receives neither success nor error.
                        L.d("Facebook's sign in process canceled!");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        L.e("Facebook's sign in failed " + exception.getMessage());
                        // Without a stored callback the failure is only logged.
                        if (mResultCallback != null) {
                            mResultCallback.onError(new FacebookLoginException("Facebook's sign in failed " + exception.getMessage()));
                        }
                    }
                });
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(STRINGS_FACEBOOK_PERMISSIONS));
    }

    @Override
    public void processResult(int requestCode, int resultCode, Intent data, final OnResult<User> resultCallback) {
        // Stored before dispatching because the dispatch can reach the login callbacks, which read
        // this field.
        mResultCallback = resultCallback;
        getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void release(FragmentActivity activity) {
        stopFacebookAccessTokenTracker();
        stopFacebookProfileTracker();
    }

    @Override
    public void signOut(Context context) {
    }

    /**
     * Created once and reused, so the manager the login callback is registered on is the same one
     * that receives onActivityResult.
     */
    private CallbackManager getFacebookCallbackManager() {
        if (mFacebookCallbackManager == null) {
            mFacebookCallbackManager = CallbackManager.Factory.create();
        }
        return mFacebookCallbackManager;
    }

    private void startFacebookAccessTokenTracker() {
        // Created only on the first init; later init calls reuse it and restart tracking. Both
        // overridden callbacks are empty.
        if (mAccessTokenTracker == null) {
            mAccessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                }
            };
        }
        mAccessTokenTracker.startTracking();
    }

    private void stopFacebookAccessTokenTracker() {
        // The null and isTracking checks make release a no-op before init or on a repeated call.
        if (mAccessTokenTracker != null && mAccessTokenTracker.isTracking()) {
            mAccessTokenTracker.stopTracking();
        }
    }

    private void startFacebookProfileTracker() {
        if (mProfileTracker == null) {
            mProfileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                }
            };
        }
        mProfileTracker.startTracking();
    }

    private void stopFacebookProfileTracker() {
        if (mProfileTracker != null && mProfileTracker.isTracking()) {
            mProfileTracker.stopTracking();
        }
    }

}
