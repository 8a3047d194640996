/*
 * Maps the integer result of a new-password request to a string resource. The code is stored once
 * by the constructor. getStatusMessage switches over it, keeps the chosen resource in
 * mStatusMessage and returns it. Every listed constant has a case, so only unlisted ints end up
 * with empty_string.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CreateNewPasswordStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.UNKNOWN,
            Status.INVALID_TOKEN,
            Status.LIMIT_EXCEEDED,
            Status.AUTH_FAILED,
            Status.EMAIL_SENDING_ERROR,
            Status.USER_NOT_ACTIVE,
            Status.TRY_AGAIN,
            Status.SERVER_ERROR,
            Status.USER_IS_NOT_REGISTERED,
            Status.SUCCESS_IF_EMAIL_REGISTERED,
            Status.SUCCESS}
    )
    public @interface  Status {
        // The codes -100 to -103 do not follow the listing order: -102 is TRY_AGAIN and -103 is
        // USER_NOT_ACTIVE.
        int INVALID_TOKEN = -100;
        int LIMIT_EXCEEDED = -101;
        int AUTH_FAILED = -99;
        int EMAIL_SENDING_ERROR = -10;
        int TRY_AGAIN = -102;
        int USER_NOT_ACTIVE = -103;
        int SERVER_ERROR = -1;
        int USER_IS_NOT_REGISTERED = 0;
        int SUCCESS = 1;
        // Success has two codes. 2 gets a separate message saying the request went out if the
        // email is registered.
        int SUCCESS_IF_EMAIL_REGISTERED = 2;
        int UNKNOWN = Integer.MAX_VALUE;
    }

    private int mStatus  = CreateNewPasswordStatus.Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public CreateNewPasswordStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            case CreateNewPasswordStatus.Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            // An invalid token is shown with the expired-link text rather than a token error.
            case CreateNewPasswordStatus.Status.INVALID_TOKEN: mStatusMessage = R.string.text_status_expired_password_link; break;
            case CreateNewPasswordStatus.Status.LIMIT_EXCEEDED: mStatusMessage = R.string.text_status_limit_exceed; break;
            case CreateNewPasswordStatus.Status.AUTH_FAILED: mStatusMessage = R.string.text_status_auth_error; break;
            case CreateNewPasswordStatus.Status.SERVER_ERROR: mStatusMessage = R.string.text_status_server_error; break;
            // TRY_AGAIN reuses forgot_password_error_text instead of one of the text_status_
            // resources.
            case CreateNewPasswordStatus.Status.TRY_AGAIN: mStatusMessage = R.string.forgot_password_error_text; break;
            case CreateNewPasswordStatus.Status.EMAIL_SENDING_ERROR: mStatusMessage = R.string.text_status_email_sending_error; break;
            case CreateNewPasswordStatus.Status.USER_NOT_ACTIVE: mStatusMessage = R.string.text_status_user_is_not_active; break;
            case CreateNewPasswordStatus.Status.USER_IS_NOT_REGISTERED: mStatusMessage = R.string.text_status_user_is_not_registered; break;
            case CreateNewPasswordStatus.Status.SUCCESS: mStatusMessage = R.string.text_status_password_changed; break;
            // Example: status 2 yields text_status_new_password_request_sent_if_mail_registered,
            // while 1 yields text_status_password_changed.
            case CreateNewPasswordStatus.Status.SUCCESS_IF_EMAIL_REGISTERED: mStatusMessage = R.string.text_status_new_password_request_sent_if_mail_registered; break;
        }
        return mStatusMessage;
    }
}
