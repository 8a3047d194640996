/*
 * Wraps a request for a device's stats as a result object plus an integer status code, and
 * getStatusMessage maps the code to a string resource. Unlike the sibling status classes, the
 * status can be changed through setStatus, and the message field starts as the network-error text
 * rather than empty_string.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GetAllStatsOfDeviceStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.DEVICE_NOT_FOUND, Status.SOMETHING_WENT_WRONG, Status.INVALID_TOKEN, Status.PERMISSION_DENIED, Status.UNKNOWN, Status.SUCCESS})
    public @interface  Status {
        int SUCCESS = 200;
        int UNKNOWN = Integer.MAX_VALUE;
        int INVALID_TOKEN = 4001;
        int DEVICE_NOT_FOUND = 2005;
        int PERMISSION_DENIED = 5101;
        int SOMETHING_WENT_WRONG = 9001;
    }

    private int mStatus = Status.UNKNOWN;
    /**
     * Stays "" when the object is built from a status code.
     */
    private Object mResult = "";

    @StringRes
    private int mStatusMessage = R.string.text_status_network_connection_error;

    public GetAllStatsOfDeviceStatus(@Status int status) {
        mStatus = status;
    }

    /**
     * Leaves mStatus at UNKNOWN, so getStatusMessage gives the network-error text until setStatus
     * changes it.
     */
    public GetAllStatsOfDeviceStatus(Object result) {
        mResult = result;
    }

    public Object getResult() {
        return mResult;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(@Status int status) {
        mStatus = status;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            case Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            case Status.INVALID_TOKEN: mStatusMessage = R.string.text_status_invalid_token; break;
            case Status.PERMISSION_DENIED: mStatusMessage = R.string.text_status_auth_error; break;
            case Status.DEVICE_NOT_FOUND:
                mStatusMessage = R.string.device_not_found; break;
            case Status.SOMETHING_WENT_WRONG: mStatusMessage = R.string.text_status_server_error; break;
        }

        // SUCCESS matches no case, so mStatusMessage keeps its last value. For example, after a
        // query with status 2005 and then setStatus(200), it still returns device_not_found. With
        // no earlier query, it returns the network-error text.
        return mStatusMessage;
    }
}
