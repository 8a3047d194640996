/*
 * Holds the result of a user registration request: a result code from the int constructor, or a
 * User entity from the other constructor. getStatusMessage maps the code to a string resource and
 * keeps it in a field. The codes differ from the login ones: SUCCESS is 1, ALREADY_REGISTERED is
 * 0, and failures are negative, while UNKNOWN is Integer.MAX_VALUE. An instance built from a User
 * keeps the UNKNOWN status.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * UserRegistration status parser
 */
public class RegisterNewUserStatus {

    /**
     * Only the int constructor sets this. When built from a User it stays UNKNOWN, and
     * getStatusMessage then yields the network error text.
     */
    private int mStatus = Status.UNKNOWN;
    /**
     * Null whenever the int constructor was used.
     */
    private User mUserInfo = null;
    /**
     * Cached result of getStatusMessage. It stays empty_string for any code the switch does not
     * list.
     */
    private @StringRes int mStatusMessage = R.string.empty_string;

    public RegisterNewUserStatus(int status) {
        mStatus = status;
    }

    public RegisterNewUserStatus(User userInfo) {
        mUserInfo = userInfo;
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    public User getUserInfo() {
        return mUserInfo;
    }

    /**
     * ALREADY_REGISTERED (0) and ALREADY_REGISTERED_INACTIVE (-2) map to the same
     * already-registered text. Each Status constant has a case, so only unlisted codes such as -3
     * return empty_string.
     */
    public @StringRes int getStatusMessage() {
        switch (mStatus) {
            case Status.SUCCESS:
                mStatusMessage = R.string.text_status_user_successfully_registered;
                break;
            case Status.ALREADY_REGISTERED_INACTIVE:
                mStatusMessage = R.string.text_status_user_inactive_already_registered;
                break;
            case Status.ALREADY_REGISTERED:
                mStatusMessage = R.string.text_status_user_inactive_already_registered;
                break;
            case Status.EMAIL_SENDING_ERROR:
                mStatusMessage = R.string.text_status_email_sending_error;
                break;
            case Status.SERVER_ERROR:
                mStatusMessage = R.string.text_status_server_error;
                break;
            case Status.UNKNOWN:
                mStatusMessage = R.string.text_status_network_connection_error;
                break;
            case Status.AUTH_FAILED:
                mStatusMessage = R.string.text_status_auth_error;
                break;
        }
        return mStatusMessage;
    }


    /**
     * Source-only constraint for lint, so nothing stops another int from reaching getStatusMessage
     * at runtime.
     */
    @IntDef({ Status.UNKNOWN, Status.SUCCESS, Status.EMAIL_SENDING_ERROR, Status.ALREADY_REGISTERED, Status.ALREADY_REGISTERED_INACTIVE, Status.SERVER_ERROR, Status.AUTH_FAILED })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNKNOWN = Integer.MAX_VALUE;                // Problem with connection
        int SUCCESS = 1;                                // Registration successfully completed
        int EMAIL_SENDING_ERROR = -10;                  // Errors completed during sending email
        int ALREADY_REGISTERED = 0;                     // If User already registered
        int ALREADY_REGISTERED_INACTIVE = -2;           // If user registered but have not confirmed registration
        int SERVER_ERROR = -1;                          // Web Server errors
        int AUTH_FAILED = -99;                          // Users login or password is not valid
    }
}
