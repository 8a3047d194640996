/*
 * Translates the integer result of an activation-key check into a string resource for display. The
 * code is set once by the constructor. getStatusMessage switches over it, stores the chosen
 * resource in mStatusMessage and returns it. Every listed constant, SUCCESS included, has its own
 * case, so only codes outside the list fall back to the empty_string resource.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheckActivationKeyStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.UNKNOWN,
            Status.AUTH_FAILED,
            Status.ALREADY_ACTIVATED_CUSTOMER,
            Status.LIMIT_EXCEED,
            Status.USER_NOT_AUTHORIZED,
            Status.AUTH_KEY_INCORRECT,
            Status.SERVER_ERROR,
            Status.ACTIVATION_KEY_INCORRECT,
            Status.USER_IS_NOT_REGISTERED,
            Status.SUCCESS})
    public @interface  Status {
        // Failure codes are negative: -99 for auth failure, -31 to -34 for key and authorization
        // problems, and -1 and -2 for server and key errors.
        int AUTH_FAILED = -99;
        int AUTH_KEY_INCORRECT = -34;
        int USER_NOT_AUTHORIZED = -33;
        int ALREADY_ACTIVATED_CUSTOMER = -32;
        int LIMIT_EXCEED = -31;
        int SERVER_ERROR = -1;
        int ACTIVATION_KEY_INCORRECT = -2;
        int USER_IS_NOT_REGISTERED = 0;
        int SUCCESS = 1;
        // Integer.MAX_VALUE is above every server code here, so it cannot collide with a real
        // reply value.
        int UNKNOWN = Integer.MAX_VALUE;
    }

    private int mStatus  = CheckActivationKeyStatus.Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public CheckActivationKeyStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            case CheckActivationKeyStatus.Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            // An incorrect auth key is shown with the expired-password-link text, the same
            // resource that CreateNewPasswordStatus uses for INVALID_TOKEN.
            case CheckActivationKeyStatus.Status.AUTH_KEY_INCORRECT: mStatusMessage = R.string.text_status_expired_password_link; break;
            case CheckActivationKeyStatus.Status.LIMIT_EXCEED: mStatusMessage = R.string.text_status_limit_exceed; break;
            case CheckActivationKeyStatus.Status.AUTH_FAILED: mStatusMessage = R.string.text_status_auth_error; break;
            case CheckActivationKeyStatus.Status.SERVER_ERROR: mStatusMessage = R.string.text_status_server_error; break;
            case CheckActivationKeyStatus.Status.ACTIVATION_KEY_INCORRECT: mStatusMessage = R.string.text_status_activation_key_is_incorrect; break;
            case CheckActivationKeyStatus.Status.USER_IS_NOT_REGISTERED: mStatusMessage = R.string.text_status_user_is_not_registered; break;
            case CheckActivationKeyStatus.Status.ALREADY_ACTIVATED_CUSTOMER: mStatusMessage = R.string.text_status_already_activated; break;
            case CheckActivationKeyStatus.Status.USER_NOT_AUTHORIZED: mStatusMessage = R.string.text_status_not_authorized; break;
            // Success gets its own text here, while several sibling classes return empty_string
            // for it.
            case Status.SUCCESS: mStatusMessage = R.string.text_activation_successfully; break;
        }
        // Example: status -32 returns text_status_already_activated, while an unlisted 5 matches
        // nothing and returns empty_string.
        return mStatusMessage;
    }
}
