/*
 * Stores the string result code of a device-configuration request, such as "200" for success or
 * "4001" for an invalid token. The code is set at construction and read through getStatus, and
 * there is no message lookup.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.StringDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DevicesConfigStatus {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Status.SUCCESS, Status.UNKNOWN, Status.INVALID_TOKEN, Status.SOMETHING_WENT_WRONG})
    public @interface  Status {
        String SUCCESS = "200";
        String UNKNOWN = "500";
        String INVALID_TOKEN = "4001";
        String SOMETHING_WENT_WRONG = "9001";
    }

    /**
     * The "500" default is replaced by whatever the constructor receives.
     */
    private String mStatus = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public DevicesConfigStatus(@Status String status) {
        mStatus = status;
    }

    /**
     * The codes are Strings, so callers compare them with equals.
     */
    public String getStatus() {
        return mStatus;
    }
}
