/*
 * Interprets the response of a Google sign-in request, whose body is either a short negative error
 * code or a password string. The int constructor takes a code directly. The String constructor
 * runs parseResponseResult, which sets either mStatus or mPassword depending on whether the text
 * is a listed code shorter than MIN_PASSWORD_LENGTH. getStatus, getPassword and getStatusMessage
 * then expose the result, with UNKNOWN (Integer.MAX_VALUE) as the status whenever a password was
 * found.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginWithGoogleStatus {
    /**
     * Threshold that tells an error code apart from a password. Every listed code is at most three
     * characters long ("-99"), so any text of eight or more characters counts as a password even
     * if it parses to a code.
     */
    private static final int MIN_PASSWORD_LENGTH = 8;

    /**
     * Integer.MAX_VALUE equals Status.UNKNOWN. The String constructor changes it only when the
     * response is a listed error code.
     */
    private int mStatus = Integer.MAX_VALUE;
    private @StringRes int mStatusMessage = R.string.empty_string;

    /**
     * Null unless parseResponseResult classified the response as a password.
     */
    private String mPassword;

    public LoginWithGoogleStatus(int status) {
        mStatus = status;
    }

    /**
     * The raw response may be an error code or a password, and parseResponseResult decides which,
     * so exactly one of mStatus or mPassword is changed.
     */
    public LoginWithGoogleStatus(String password) {
        parseResponseResult(password);
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    public String getPassword() { return mPassword; }

    /**
     * INVALID_TOKEN and TOKEN_DOES_NOT_BELONG_TO_EMAIL share the Google sign-in error text. After
     * a password was parsed, mStatus is still UNKNOWN, so this returns the network error text.
     * Codes outside the cases return empty_string.
     */
    public @StringRes int getStatusMessage() {
        switch (mStatus) {

            case Status.INVALID_TOKEN:
                mStatusMessage = R.string.text_status_error_while_log_in_with_google;
                break;
            case Status.TOKEN_DOES_NOT_BELONG_TO_EMAIL:
                mStatusMessage = R.string.text_status_error_while_log_in_with_google;
                break;
            case Status.AGREEMENT_IS_NOT_ACCEPTED:
                mStatusMessage = R.string.text_status_agreement_is_not_accepted;
                break;
            case Status.SERVER_ERROR:
                mStatusMessage = R.string.text_status_server_error;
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
     * Traces: "-4" parses to AGREEMENT_IS_NOT_ACCEPTED and has length 2 < 8, so mStatus becomes -4
     * and mPassword stays null. "-0000004" also parses to -4, but its length is 8, so it is kept
     * as a password. "12345678" parses but is no listed code, and "secretpw" throws
     * NumberFormatException, so both become the password.
     */
    private void parseResponseResult(String result) {
        try {
            // Integer.valueOf accepts a leading minus sign and throws NumberFormatException for
            // non-numeric text, and the catch below routes that text to the password path.
            int status = Integer.valueOf(result);
            if(status == Status.INVALID_TOKEN
                    || status == Status.SERVER_ERROR
                    || status == Status.TOKEN_DOES_NOT_BELONG_TO_EMAIL
                    || status == Status.AGREEMENT_IS_NOT_ACCEPTED
                    || status == Status.PRIVACY_POLICY_IS_NOT_ACCEPTED
                    || status == Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED
                    || status == Status.MEMBERSHIP_CONTRACT_AND_PRIVACY_POLICY_IS_NOT_ACCEPTED
                    || status == Status.AUTH_FAILED) {

                // Will set password only if length is at least 8 which is minimum password length
                if(result.length() >= MIN_PASSWORD_LENGTH) {
                    mPassword = result;
                } else {
                    mStatus = status;
                }
            } else {
                // A numeric string that is not one of the listed codes, such as an all-digit
                // password, is still treated as a password.
                mPassword = result;
            }
        } catch (NumberFormatException nfe) {
            mPassword = result;
        }
    }



    /**
     * Lint-only check. At runtime the int constructor stores any value, and the switch in
     * getStatusMessage handles unknown ones by returning empty_string.
     */
    @IntDef({ Status.UNKNOWN,
            Status.AGREEMENT_IS_NOT_ACCEPTED,
            Status.MEMBERSHIP_CONTRACT_AND_PRIVACY_POLICY_IS_NOT_ACCEPTED,
            Status.MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED,
            Status.PRIVACY_POLICY_IS_NOT_ACCEPTED,
            Status.INVALID_TOKEN,
            Status.SERVER_ERROR,
            Status.AUTH_FAILED,
            Status.TOKEN_DOES_NOT_BELONG_TO_EMAIL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNKNOWN = Integer.MAX_VALUE;                  // Problem with connection
        int INVALID_TOKEN = -2;                         // Token is invalid
        int TOKEN_DOES_NOT_BELONG_TO_EMAIL = -3;        // Token does not belong to any User
        int AGREEMENT_IS_NOT_ACCEPTED = -4;             // Agreement is not accepted
        int SERVER_ERROR = -1;                          // Server error
        int AUTH_FAILED = -99;                          // Auth failed
        int MEMBERSHIP_CONTRACT_IS_NOT_ACCEPTED = -7;   // MembershipContract is not accepted
        int PRIVACY_POLICY_IS_NOT_ACCEPTED = -8;        // PrivacyPolicy is not accepted
        int MEMBERSHIP_CONTRACT_AND_PRIVACY_POLICY_IS_NOT_ACCEPTED = -9;    // MembershipContract & PrivacyPolicy are not accepted
    }
}
