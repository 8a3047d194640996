/*
 * Converts the integer result of a user-info check into a string resource. The code is stored once
 * by the constructor. getStatusMessage picks a resource through a switch, caches it in
 * mStatusMessage and returns it. Failures are negative codes. Separate codes cover each missing
 * acceptance: the membership contract, the privacy policy, both of them, or the agreement.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheckUserInfoStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.UNKNOWN,
             Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED,
             Status.PRIVACY_POLICY_IS_NOT_ACCEPTED,
             Status.MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED,
             Status.AUTH_FAILED,
             Status.SERVER_ERROR,
             Status.PASSWORD_INCORRECT,
             Status.USER_NOT_ACTIVE,
             Status.USER_NOT_REGISTERED,
             Status.AGREEMENT_IS_NOT_ACCEPTED,
             Status.SUCCESS})
    public @interface  Status {
        // The constants are not listed in numeric order. -4 is the agreement, and -7, -8 and -9
        // are the contract, the policy, and both together.
        int AGREEMENT_IS_NOT_ACCEPTED = -4;
        int MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED = -7;
        int MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED= -9;
        int AUTH_FAILED = -99;
        int PRIVACY_POLICY_IS_NOT_ACCEPTED= -8;
        int SERVER_ERROR = -1;
        int PASSWORD_INCORRECT = -2;
        int USER_NOT_ACTIVE = -3;
        int USER_NOT_REGISTERED = 0;
        int SUCCESS = 1;
        int UNKNOWN = Integer.MAX_VALUE;
    }

    private int mStatus  = Status.UNKNOWN;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public CheckUserInfoStatus(@Status int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            case Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            case Status.AUTH_FAILED: mStatusMessage = R.string.text_status_auth_error; break;
                case Status.PRIVACY_POLICY_IS_NOT_ACCEPTED: mStatusMessage =R.string.text_status_privacy_policy_is_not_accepted; break;
                case Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED: mStatusMessage = R.string.text_status_membership_contract_is_not_accepted; break;
            case Status.MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED: mStatusMessage = R.string.text_status_membership_contract_and_privacy_policy_is_not_accepted; break;
            // PASSWORD_INCORRECT falls through into USER_NOT_REGISTERED, so -2 and 0 both give the
            // combined email-or-password text.
            case Status.PASSWORD_INCORRECT:
            case Status.USER_NOT_REGISTERED: mStatusMessage = R.string.text_status_email_or_password_is_incorrect; break;
            case Status.SERVER_ERROR: mStatusMessage = R.string.text_status_server_error; break;
            case Status.USER_NOT_ACTIVE: mStatusMessage = R.string.text_status_user_is_not_active; break;
                case Status.AGREEMENT_IS_NOT_ACCEPTED: mStatusMessage = R.string.text_status_agreement_is_not_accepted; break;
        }
        // SUCCESS (1) has no case, so a successful check returns the initial empty_string
        // resource.
        return mStatusMessage;
    }
}
