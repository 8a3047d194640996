/*
 * Wraps one charge session history status string and declares the expected string codes in a
 * source-retained @StringDef. Lint can check values against that set, but the constructor stores
 * whatever string it receives, because its parameter carries no @Status annotation.
 */
package com.welderia.drivegreen.data.net.model.response.history.status;

import android.support.annotation.StringDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * charge session history status model
 */

public class ChargeSessionHistoryStatus {

    /**
     * The UNKNOWN default is always replaced by the only constructor, and a null argument is
     * stored as null.
     */
    private String mStatus = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public ChargeSessionHistoryStatus(String status) {
        mStatus = status;
    }

    public String getStatus() {
        return mStatus;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Status.SUCCESS, Status.UNKNOWN, Status.SERVER_ERROR, Status.CUSTOMER_NOT_FOUND,
            Status.INVALID_TOKEN})
    public @interface Status {
        String SUCCESS = "200";
        // UNKNOWN is the literal four-letter text "null", not a null reference, so it only equals
        // a status string spelled that way.
        String UNKNOWN = "null";
        String SERVER_ERROR = "500";
        String CUSTOMER_NOT_FOUND = "403";
        String INVALID_TOKEN = "401";
    }
}
