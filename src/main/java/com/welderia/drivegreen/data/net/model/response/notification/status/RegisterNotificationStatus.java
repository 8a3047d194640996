package com.welderia.drivegreen.data.net.model.response.notification.status;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * response status model of notification request
 */
public class RegisterNotificationStatus {

    /**
     * Integer.MAX_VALUE marks a status that was never assigned, and no listed server code uses it.
     * The constructor always overwrites it.
     */
    private int mStatus = Status.UNKNOWN;

    public RegisterNotificationStatus(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Source retention means only lint checks these values. At runtime any int is accepted,
     * including codes not listed.
     */
    @IntDef({Status.SUCCESS, Status.UNKNOWN, Status.SOMETHING_WENT_WRONG, Status.CUSTOMER_NOT_FOUND, Status.INVALID_TOKEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int SUCCESS = 200;
        /**
         * when status variable not assigned
         */
        int UNKNOWN = Integer.MAX_VALUE;
        /**
         * status == 9001 so something went wrong
         */
        int SOMETHING_WENT_WRONG = 9001;

        /**
         * status == 1001 so customer id is wrong
         */
        int CUSTOMER_NOT_FOUND = 1001;

        /**
         * Invalid token
         */
        int INVALID_TOKEN = 4001;

    }
}
