/*
 * Defines a generic sign-in provider with a lifecycle: init, sign in, then feed back the activity
 * result; outcomes arrive through OnResult as either a user with its token or a throwable.
 */
package com.welderia.drivegreen.data.net.api.auth.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public interface AuthManager<T> {

    void init(FragmentActivity activity);

    void singIn(FragmentActivity activity, int requestCode);

    void processResult(int requestCode, int resultCode, Intent data, final OnResult<T> resultCallback);

    void release(FragmentActivity activity);

    void signOut(Context context);

    interface OnResult<T> {
        void onSuccess(T user, String accessToken);

        void onError(Throwable throwable);
    }
}
