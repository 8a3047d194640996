/*
 * Maps the result of a change-password request to a string resource. The server's integer code is
 * stored once by the constructor. getStatusMessage switches over it, keeps the chosen resource in
 * mStatusMessage and returns it. Negative codes are failures, 1 is success and 0 means the user is
 * not registered.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangePasswordStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.UNKNOWN,
            Status.LIMIT_EXCEED,
            Status.AUTH_FAILED,
            Status.EMAIL_SENDING_ERROR,
            Status.OLD_PASSWORD_INCORRECT,
            Status.SERVER_ERROR,
            Status.USER_IS_NOT_REGISTERED,
            Status.SUCCESS})
    public @interface  Status {
        int LIMIT_EXCEED = -101;
        int AUTH_FAILED = -99;
        int EMAIL_SENDING_ERROR = -10;
        int OLD_PASSWORD_INCORRECT = -2;
        int SERVER_ERROR = -1;
        int USER_IS_NOT_REGISTERED = 0;
        int SUCCESS = 1;
        // Integer.MAX_VALUE keeps this value clear of the small server codes listed above, and it
        // is also the field default.
        int UNKNOWN = Integer.MAX_VALUE;
    }

    private int mStatus  = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public ChangePasswordStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            // UNKNOWN maps to the network-connection text, so a status that was not filled from a
            // server reply reads as a connection problem.
            case Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            case Status.AUTH_FAILED: mStatusMessage = R.string.text_status_auth_error; break;
            case Status.EMAIL_SENDING_ERROR: mStatusMessage = R.string.text_status_email_sending_error; break;
            case Status.LIMIT_EXCEED: mStatusMessage = R.string.text_status_limit_exceed; break;
            case Status.OLD_PASSWORD_INCORRECT: mStatusMessage = R.string.text_status_old_password_incorrect; break;
            case Status.SERVER_ERROR: mStatusMessage = R.string.text_status_server_error; break;
            case Status.USER_IS_NOT_REGISTERED: mStatusMessage = R.string.text_status_user_is_not_registered; break;
            case Status.SUCCESS: mStatusMessage = R.string.text_status_change_password_success; break;
        }
        // An int outside the listed constants matches no case and returns the initial empty_string
        // resource, because mStatus does not change after construction.
        return mStatusMessage;
    }
}
