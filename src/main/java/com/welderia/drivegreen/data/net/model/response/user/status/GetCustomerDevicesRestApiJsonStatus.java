/*
 * Holds the string result code of the REST form of the customer-devices request. The code is fixed
 * by the constructor and read through getStatus, and there is no message lookup. Codes "1005" to
 * "1007" cover missing acceptances of the membership contract, the privacy policy or both, and
 * "1001" means the customer was not found.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.StringDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GetCustomerDevicesRestApiJsonStatus {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Status.UNKNOWN,
            Status.SOMETHING_WENT_WRONG,
            Status.INVALID_TOKEN,
            Status.MEMBERSHIP_NOT_ACCEPTED,
            Status.PRIVACY_AND_MEMBERSHIP_NOT_ACCEPTED,
            Status.PRIVACY_NOT_ACCEPTED,
            Status.CUSTOMER_NOT_FOUND,
            Status.SUCCESS})
    public @interface  Status {
        String UNKNOWN = "500";
        String SOMETHING_WENT_WRONG = "9001";
        String MEMBERSHIP_NOT_ACCEPTED = "1007";
        String PRIVACY_NOT_ACCEPTED = "1006";
        String PRIVACY_AND_MEMBERSHIP_NOT_ACCEPTED= "1005";
        String CUSTOMER_NOT_FOUND = "1001";
        String SUCCESS = "200";
        String INVALID_TOKEN = "4001";
    }

    private String mStatus  = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public GetCustomerDevicesRestApiJsonStatus(@Status String status) {
        mStatus = status;
    }

    /**
     * The codes are Strings, so callers compare them with equals rather than ==.
     */
    public String getStatus() {
        return mStatus;
    }
}
