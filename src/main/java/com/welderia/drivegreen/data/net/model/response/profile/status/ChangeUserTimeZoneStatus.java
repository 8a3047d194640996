/*
 * Holds the integer result code of a time-zone change. It uses the same five Status constants as
 * the accept-status classes but has no message lookup, and getStatus returns what the constructor
 * stored.
 */
package com.welderia.drivegreen.data.net.model.response.profile.status;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangeUserTimeZoneStatus {

    private int mStatus = Integer.MAX_VALUE;

    public ChangeUserTimeZoneStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @IntDef({Status.SUCCESS, Status.SERVER_ERROR, Status.USER_NOT_REGISTERED, Status.AUTH_FAILED, Status.UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        int SUCCESS = 1;
        int SERVER_ERROR = -1;
        int USER_NOT_REGISTERED = 0;
        int AUTH_FAILED = -99;

        // Integer.MAX_VALUE, which is also the field's starting value.
        int UNKNOWN = Integer.MAX_VALUE;
    }
}
