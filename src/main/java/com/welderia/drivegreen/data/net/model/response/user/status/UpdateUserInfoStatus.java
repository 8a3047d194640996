/*
 * Holds the result code of a user info update request and maps it to a message resource. The only
 * constructor stores the code, and getStatusMessage picks a string and caches it in a field.
 * Negative codes -1 to -9 and -99 carry the same numbers and meanings as in GetUserInfoStatus.
 * This set adds SUCCESS (1) and JSON_IS_NOT_VALID (-10), and UNKNOWN stays at Integer.MAX_VALUE so
 * it cannot clash with a server code.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * User status parser
 */
public class UpdateUserInfoStatus {

    /**
     * Always replaced by the constructor value.
     */
    private int mStatus = Status.UNKNOWN;
    /**
     * Left at empty_string for codes outside the switch.
     */
    private @StringRes int mStatusMessage = R.string.empty_string;

    public UpdateUserInfoStatus(int status) {
        mStatus = status;
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    /**
     * Each Status constant has a case. JSON_IS_NOT_VALID (-10) and UNKNOWN both yield the network
     * connection error text rather than a validation message. SUCCESS yields the
     * successfully-updated text. A code such as -3 matches nothing and returns empty_string.
     */
    public @StringRes int getStatusMessage() {
        switch (mStatus) {
            case Status.JSON_IS_NOT_VALID:
                mStatusMessage = R.string.text_status_network_connection_error;
                break;
            case Status.SUCCESS:
                mStatusMessage = R.string.text_status_user_info_successfully_updated;
                break;
            case Status.EMAIL_IS_NOT_REGISTERED:
                mStatusMessage = R.string.text_status_email_is_not_registered;
                break;
            case Status.PASSWORD_INCORRECT:
                mStatusMessage = R.string.text_status_password_is_incorrect;
                break;
            case Status.AGREEMENT_IS_NOT_ACCEPTED:
                mStatusMessage = R.string.text_status_agreement_is_not_accepted;
                break;
            case Status.SERVER_ERROR:
                mStatusMessage = R.string.text_status_server_error;
                break;
            case Status.USER_IS_NOT_ACTIVE:
                mStatusMessage = R.string.text_status_user_is_not_active;
                break;
            case Status.AUTH_FAILED:
                mStatusMessage = R.string.text_status_auth_error;
                break;
            case Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED:
                mStatusMessage = R.string.text_status_membership_contract_is_not_accepted;
                break;
            case Status.PRIVACY_POLICY_IS_NOT_ACCEPTED:
                mStatusMessage = R.string.text_status_privacy_policy_is_not_accepted;
                break;
            case Status.MEMBERSHIP_CONTRACT_AND_PRIVACY_POLICY_IS_NOT_ACCEPTED:
                mStatusMessage = R.string.text_status_membership_contract_and_privacy_policy_is_not_accepted;
                break;
            case Status.UNKNOWN:
                mStatusMessage = R.string.text_status_network_connection_error;
                break;
        }
        return mStatusMessage;
    }




    /**
     * Retention is SOURCE, so this only guides lint, and the int constructor accepts any value.
     */
    @IntDef({ Status.UNKNOWN, Status.SUCCESS, Status.EMAIL_IS_NOT_REGISTERED, Status.AGREEMENT_IS_NOT_ACCEPTED, Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED,
            Status.PRIVACY_POLICY_IS_NOT_ACCEPTED, Status.MEMBERSHIP_CONTRACT_AND_PRIVACY_POLICY_IS_NOT_ACCEPTED,
            Status.PASSWORD_INCORRECT, Status.SERVER_ERROR, Status.USER_IS_NOT_ACTIVE, Status.AUTH_FAILED, Status.JSON_IS_NOT_VALID })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNKNOWN = Integer.MAX_VALUE;                // Problem with connection
        int SUCCESS = 1;                                // User info successfully updated
        int EMAIL_IS_NOT_REGISTERED = -1;               // Email is not registered
        int PASSWORD_INCORRECT = -2;                    // Password is incorrect
        int AGREEMENT_IS_NOT_ACCEPTED = -4;             // Agreement is not accepted
        int SERVER_ERROR = -6;                          // Server error
        int USER_IS_NOT_ACTIVE = -5;                    // Users is inactive
        int AUTH_FAILED = -99;                          // Auth failed
        int MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED = -7;   // MembershipContract is not accepted
        int PRIVACY_POLICY_IS_NOT_ACCEPTED = -8;        // PrivacyPolicy is not accepted
        int MEMBERSHIP_CONTRACT_AND_PRIVACY_POLICY_IS_NOT_ACCEPTED = -9;      // MembershipContract & PrivacyPolicy are not accepted
        int JSON_IS_NOT_VALID = -10;                      // Error on JSON validation
    }

}
