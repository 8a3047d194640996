/*
 * Holds the result code of a request that unlinks a device from the customer and turns it into a
 * message resource for display. The only constructor stores the code, and getStatusMessage maps it
 * to text, caching the choice in a field. Codes are HTTP-like (200, 500) or four-digit service
 * codes.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Device status parser
 */
public class RemoveRelationOfDeviceStatus {
    /**
     * Always overwritten by the constructor. The default UNKNOWN (500) is never observed.
     */
    private int mStatus = Status.UNKNOWN;
    /**
     * Stays empty_string when the switch has no case for the code.
     */
    private @StringRes int mStatusMessage = R.string.empty_string;


    public RemoveRelationOfDeviceStatus(int status) {
        mStatus = status;
    }


    @Status
    public int getStatus() {
        return mStatus;
    }

    /**
     * SUCCESS (200) has no case, so a successful removal returns empty_string. The callers show
     * text only for failures. SOMETHING_WENT_WRONG maps to the generic server error text. Unlisted
     * codes, e.g. 2002, also return empty_string.
     */
    public @StringRes int getStatusMessage() {
        switch (mStatus) {
            case Status.UNKNOWN:
                mStatusMessage = R.string.text_status_network_connection_error;
                break;
            case Status.DEVICE_NOT_FOUND:
                mStatusMessage = R.string.device_not_found;
                break;
            case Status.CUSTOMER_NOT_HAVE_DEVICE:
                mStatusMessage = R.string.text_customer_does_not_have_a_such_device;
                break;
            case Status.INVALID_TOKEN:
                mStatusMessage = R.string.text_status_invalid_token;
                break;
            case Status.SOMETHING_WENT_WRONG:
                mStatusMessage = R.string.text_status_server_error;
                break;
        }
        return mStatusMessage;
    }




    /**
     * SOURCE retention makes this a compile-time lint aid only.
     */
    @IntDef({ Status.UNKNOWN, Status.SUCCESS, Status.DEVICE_NOT_FOUND, Status.CUSTOMER_NOT_HAVE_DEVICE, Status.INVALID_TOKEN, Status.SOMETHING_WENT_WRONG })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNKNOWN = 500;                      // Problem with connection
        int SUCCESS = 200;                      // RemovedDeviceAlreadyExists
        int DEVICE_NOT_FOUND = 2001;            // DeviceDoesNotExist
        int CUSTOMER_NOT_HAVE_DEVICE = 1010;    // CustomerDoesNotHaveAnyDeviceWithVinCsDeviceNumber
        int INVALID_TOKEN = 4001;               // Invalid Token
        int SOMETHING_WENT_WRONG = 9001;        // Something went wrong...
    }

}
