/*
 * Carries the result of a user info or login request: either a negative result code from the
 * server or a User entity on success. The int constructor stores the code. The User constructor
 * stores only the entity, so the status keeps its UNKNOWN default. getStatusMessage translates the
 * code into a string resource and caches it in a field, and getUserInfo hands back the entity or
 * null. The codes are negative so they stay apart from UNKNOWN, which is Integer.MAX_VALUE.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.User;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * User status parser
 */
public class GetUserInfoStatus {

    /**
     * Only the int constructor writes this. An instance built from a User therefore reports
     * UNKNOWN from getStatus and the network error text from getStatusMessage.
     */
    private int mStatus = Status.UNKNOWN;
    private @StringRes int mStatusMessage = R.string.empty_string;
    /**
     * Null whenever the int constructor was used.
     */
    private User mUserInfo = null;

    public GetUserInfoStatus(int status) {
        mStatus = status;
    }

    /**
     * Leaves mStatus at its UNKNOWN default, so callers tell success apart by a non-null
     * getUserInfo rather than by the status.
     */
    public GetUserInfoStatus(User userInfo) {
        mUserInfo = userInfo;
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    public User getUserInfo() {
        return mUserInfo;
    }

    /**
     * Every Status constant has its own case here. The three acceptance codes, -7, -8 and -9, each
     * map to a distinct text, with -9 covering both documents at once. A code outside the set,
     * e.g. -3, matches nothing and returns empty_string.
     */
    public @StringRes int getStatusMessage() {
        switch (mStatus) {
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
            case Status.MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED:
                mStatusMessage = R.string.text_status_membership_contract_and_privacy_policy_is_not_accepted;
                break;
            case Status.INVALID_TOKEN:
                mStatusMessage = R.string.text_status_invalid_token;
                break;
            case Status.UNKNOWN:
                mStatusMessage = R.string.text_status_network_connection_error;
                break;
        }
        return mStatusMessage;
    }



    /**
     * Order in this list and in the constants below is not numeric (-6 comes before -5), which is
     * harmless because the values are matched by equality only.
     */
    @IntDef({ Status.UNKNOWN, Status.EMAIL_IS_NOT_REGISTERED, Status.AGREEMENT_IS_NOT_ACCEPTED, Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED, Status.PRIVACY_POLICY_IS_NOT_ACCEPTED, Status.MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED,
            Status.PASSWORD_INCORRECT, Status.SERVER_ERROR, Status.USER_IS_NOT_ACTIVE, Status.AUTH_FAILED, Status.INVALID_TOKEN })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNKNOWN = Integer.MAX_VALUE;                  // Problem with connection
        int EMAIL_IS_NOT_REGISTERED = -1;               // Email is not registered
        int PASSWORD_INCORRECT = -2;                    // Password is incorrect
        int AGREEMENT_IS_NOT_ACCEPTED = -4;             // Agreement is not accepted
        int SERVER_ERROR = -6;                          // Server error
        int USER_IS_NOT_ACTIVE = -5;                    // Users is inactive
        int AUTH_FAILED = -99;                          // Auth failed
        int MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED = -7;   // MembershipContract is not accepted
        int PRIVACY_POLICY_IS_NOT_ACCEPTED = -8;        // PrivacyPolicy is not accepted
        int MEMBERSHIP_AND_POLICY_ARE_NOT_ACCEPTED = -9;// MembershipContract & PrivacyPolicy are not accepted
        int INVALID_TOKEN = -30;                        // Invalid Token
    }

}
