/*
 * Holds the integer result of a request for a new activation key and maps it to a string resource.
 * The code is fixed by the constructor. getStatusMessage chooses a resource through a switch,
 * caches it in mStatusMessage and returns it.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CreateNewActivationKeyStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.UNKNOWN,
            Status.AUTH_FAILED,
            Status.EMAIL_SENDING_ERROR,
            Status.SERVER_ERROR,
            Status.USER_IS_NOT_REGISTERED,
            Status.SUCCESS})
    public @interface  Status {
        int AUTH_FAILED = -99;
        int EMAIL_SENDING_ERROR = -10;
        int SERVER_ERROR = -1;
        int USER_IS_NOT_REGISTERED = 0;
        int SUCCESS = 1;
        // Integer.MAX_VALUE keeps this value apart from the server's small codes, and it is also
        // the default of mStatus.
        int UNKNOWN = Integer.MAX_VALUE;
    }

    private int mStatus  = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public CreateNewActivationKeyStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            // UNKNOWN is shown as a network-connection problem rather than as a server error.
            case Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            case Status.AUTH_FAILED: mStatusMessage = R.string.text_status_auth_error; break;
            case Status.SERVER_ERROR: mStatusMessage = R.string.text_status_server_error; break;
            case Status.USER_IS_NOT_REGISTERED: mStatusMessage = R.string.text_status_user_is_not_registered; break;
            case Status.EMAIL_SENDING_ERROR: mStatusMessage = R.string.text_status_email_sending_error; break;
        }
        // SUCCESS (1) has no case, so it returns the initial empty_string resource. Any unlisted
        // int does the same.
        return mStatusMessage;
    }
}
