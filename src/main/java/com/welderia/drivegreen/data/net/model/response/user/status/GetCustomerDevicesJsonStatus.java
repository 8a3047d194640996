/*
 * Maps the integer result of a customer-devices request to a string resource. The code is fixed by
 * the constructor. getStatusMessage switches over it, keeps the chosen resource in mStatusMessage
 * and returns it. Negative codes are failures, 0 means the customer was not found and 1 is
 * success.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GetCustomerDevicesJsonStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.UNKNOWN,
            Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED,
            Status.PRIVACY_POLICY_IS_NOT_ACCEPTED,
            Status.MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED,
            Status.NOT_TOKEN_AND_PASSWORD_FOUND,
            Status.SERVER_ERROR,
            Status.INVALID_TOKEN,
            Status.PASSWORD_INCORRECT,
            Status.USER_NOT_ACTIVE,
            Status.CUSTOMER_NOT_FOUND,
            Status.AGREEMENT_IS_NOT_ACCEPTED,
            Status.SUCCESS})
    public @interface  Status {
        int AGREEMENT_IS_NOT_ACCEPTED = -4;
        int MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED = -7;
        int MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED= -9;
        int NOT_TOKEN_AND_PASSWORD_FOUND = -13;
        int PRIVACY_POLICY_IS_NOT_ACCEPTED= -8;
        int SERVER_ERROR = -1;
        // SERVER_ERROR_2 (-6) is left out of the @IntDef list, yet the switch maps it to the same
        // server-error text as SERVER_ERROR (-1).
        int SERVER_ERROR_2 = -6;
        int PASSWORD_INCORRECT = -2;
        int USER_NOT_ACTIVE = -3;
        // An invalid token is -14 here, whereas the REST variant uses "4001".
        int INVALID_TOKEN = -14;
        int CUSTOMER_NOT_FOUND = 0;
        int SUCCESS = 1;
        int UNKNOWN = Integer.MAX_VALUE;
    }

    private int mStatus  = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public GetCustomerDevicesJsonStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            case Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            case Status.NOT_TOKEN_AND_PASSWORD_FOUND: mStatusMessage = R.string.text_status_no_token_password_found; break;
            case Status.INVALID_TOKEN : mStatusMessage = R.string.text_status_invalid_token; break;
            case Status.PRIVACY_POLICY_IS_NOT_ACCEPTED: mStatusMessage = R.string.text_status_privacy_policy_is_not_accepted; break;
            case Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED: mStatusMessage = R.string.text_status_membership_contract_is_not_accepted; break;
            case Status.MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED: mStatusMessage = R.string.text_status_membership_contract_and_privacy_policy_is_not_accepted; break;
            // An incorrect password gets a password-only text here, and a missing customer (0)
            // shows the not-registered text.
            case Status.PASSWORD_INCORRECT: mStatusMessage = R.string.text_status_password_is_incorrect; break;
            case Status.SERVER_ERROR: mStatusMessage = R.string.text_status_server_error; break;
            case Status.SERVER_ERROR_2: mStatusMessage = R.string.text_status_server_error; break;
            case Status.USER_NOT_ACTIVE: mStatusMessage = R.string.text_status_user_is_not_active; break;
            case Status.AGREEMENT_IS_NOT_ACCEPTED: mStatusMessage = R.string.text_status_agreement_is_not_accepted; break;
            case Status.CUSTOMER_NOT_FOUND: mStatusMessage = R.string.text_status_user_is_not_registered; break;
        }
        // SUCCESS (1) has no case, so it returns the initial empty_string resource.
        return mStatusMessage;
    }
}
