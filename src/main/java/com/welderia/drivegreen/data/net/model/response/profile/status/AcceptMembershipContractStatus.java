/*
 * Holds a result code from the membership-contract acceptance call and maps it to a string
 * resource id. The constructor stores the code and getStatus returns it. getStatusMessage writes
 * the chosen resource into mStatusMessage before returning it, so the field holds the result of
 * the last lookup.
 */
package com.welderia.drivegreen.data.net.model.response.profile.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AcceptMembershipContractStatus {

    /**
     * Integer.MAX_VALUE equals Status.UNKNOWN; the constructor replaces it in every case.
     */
    private int mStatus = Integer.MAX_VALUE;
    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public AcceptMembershipContractStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    public @StringRes
    int getStatusMessage() {
        switch (mStatus) {
            case Status.AUTH_FAILED:
                mStatusMessage = R.string.text_status_auth_error;
                break;

            case Status.SUCCESS:
                mStatusMessage = R.string.text_status_user_successfully_registered;
                break;

            case Status.USER_NOT_REGISTERED:
                mStatusMessage = R.string.text_status_user_is_not_registered;
                break;

            case Status.SERVER_ERROR:
                mStatusMessage = R.string.text_status_server_error;
                break;

            // UNKNOWN, the largest int, maps to the network-connection-error text, while
            // SERVER_ERROR (-1) has its own message.
            case Status.UNKNOWN:
                mStatusMessage = R.string.text_status_network_connection_error;
                break;
        }

        return mStatusMessage;
    }

    @IntDef({Status.SUCCESS, Status.SERVER_ERROR, Status.USER_NOT_REGISTERED, Status.AUTH_FAILED, Status.UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        int SUCCESS = 1;
        int SERVER_ERROR = -1;
        int USER_NOT_REGISTERED = 0;
        int AUTH_FAILED = -99;

        int UNKNOWN = Integer.MAX_VALUE;
    }
}
