/*
 * Holds the result code of a policy-attach request as a string such as "200" or "4001". The code
 * is set once in the constructor and read back through getStatus, and there is no message lookup.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.StringDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AttachPolicyStatus {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Status.SUCCESS, Status.UNKNOWN, Status.INVALID_TOKEN, Status.SOMETHING_WENT_WRONG})
    public @interface  Status {
        String SUCCESS = "200";
        String UNKNOWN = "500";
        String INVALID_TOKEN = "4001";
        String SOMETHING_WENT_WRONG = "9001";
    }

    private String mStatus = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public AttachPolicyStatus(@Status String status) {
        mStatus = status;
    }

    /**
     * The codes are Strings, so callers compare them with equals rather than ==.
     */
    public String getStatus() {
        return mStatus;
    }

}
