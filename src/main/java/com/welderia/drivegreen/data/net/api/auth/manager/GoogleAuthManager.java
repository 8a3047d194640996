/*
 * Signs a user in with Google Sign-In, asking for email, profile and an ID token, and maps the
 * signed-in account to an app User. init builds the sign-in client once, and singIn launches the
 * client's intent for a result. processResult reads the account from the returned intent and
 * reports either the user with its ID token or a GoogleLoginException. release signs out.
 */
package com.welderia.drivegreen.data.net.api.auth.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.entity.UserMapper;
import com.welderia.drivegreen.data.exception.GoogleLoginException;

public class GoogleAuthManager implements AuthManager<User> {

    private GoogleSignInClient mGoogleSignInClient;

    @Override
    public void init(FragmentActivity activity) {
        // Repeated init calls keep the first client.
        if (mGoogleSignInClient != null) {
            return;
        }

        mGoogleSignInClient = GoogleSignIn.getClient(activity, buildSignInOptions());
    }

    @Override
    public void singIn(FragmentActivity activity, int requestCode) {
        // Before init this does nothing, so no activity starts and no result will come back.
        if (mGoogleSignInClient != null) {
            activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), requestCode);
        }
    }

    @Override
    public void processResult(int requestCode, int resultCode, Intent data,
                              final OnResult<User> resultCallback) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // getResult(ApiException.class) rethrows a failed sign-in as ApiException, whose status
        // code and message go into the error; requestCode and resultCode are not checked here.
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // The account's ID token, not an OAuth access token, is what gets passed as
            // accessToken.
            resultCallback.onSuccess(UserMapper.createUserByGoogleSignInAccount(account), account.getIdToken());
        } catch (ApiException e) {
            resultCallback.onError(new GoogleLoginException("Google sign in failed :: code - "
                    + e.getStatusCode()
                    + ", message - "
                    + e.getMessage()));
        }
    }

    @Override
    public void release(FragmentActivity activity) {
        signOut(activity);
    }

    @Override
    public void signOut(Context context) {
        // When init has not run, the client is built from the given context, so sign-out still
        // works.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(context, buildSignInOptions());
        }
        mGoogleSignInClient.signOut();
    }

    private static GoogleSignInOptions buildSignInOptions() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
    }

}
