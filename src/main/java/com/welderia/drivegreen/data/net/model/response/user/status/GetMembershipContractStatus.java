/*
 * Wraps the outcome of a membership contract request as either a numeric result code or, on
 * success, a token string. The int constructor stores whatever code it is given. The String
 * constructor fixes the status at SUCCESS (200) and keeps the token. Callers branch on getStatus,
 * show the resource from getStatusMessage, and read getAccessToken, which is null whenever the int
 * constructor was used.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MembershipContract status parser
 */
public class GetMembershipContractStatus {
    /**
     * Starts at UNKNOWN (500), but both constructors overwrite it.
     */
    private int mStatus = Status.UNKNOWN;
    /**
     * Holds the resource last chosen by getStatusMessage. It stays at empty_string for any code
     * the switch does not match.
     */
    private @StringRes int mStatusMessage = R.string.empty_string;
    private String mToken = null;

    public GetMembershipContractStatus(int status) {
        mStatus = status;
    }

    /**
     * A token means the request succeeded, so no code is read here and the status is set directly
     * to SUCCESS.
     */
    public GetMembershipContractStatus(String token) {
        mStatus = Status.SUCCESS;
        mToken = token;
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    public String getAccessToken() {
        return mToken;
    }

    /**
     * Maps the stored code to a string resource. CHECK_REQUEST and SOMETHING_WENT_WRONG share the
     * server error text. SUCCESS has no case, so it returns empty_string, as does any unlisted
     * code such as 3002.
     */
    public @StringRes int getStatusMessage() {
        switch (mStatus) {
            case Status.UNKNOWN:
                mStatusMessage = R.string.text_status_network_connection_error;
                break;
            case Status.CHECK_REQUEST:
                mStatusMessage = R.string.text_status_server_error;
                break;
            case Status.MEMBERSHIP_CONTRACT_NOT_FOUND:
                mStatusMessage = R.string.text_does_not_found_membership;
                break;
            case Status.INVALID_TOKEN:
                mStatusMessage = R.string.text_status_invalid_token;
                break;
            case Status.SOMETHING_WENT_WRONG:
                mStatusMessage = R.string.text_status_server_error;
                break;
        }
        return mStatusMessage;
    }




    /**
     * SOURCE retention limits this to compile-time lint checks, so the int constructor still
     * accepts any value at runtime.
     */
    @IntDef({ Status.SUCCESS, Status.UNKNOWN, Status.CHECK_REQUEST, Status.MEMBERSHIP_CONTRACT_NOT_FOUND, Status.INVALID_TOKEN, Status.SOMETHING_WENT_WRONG })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int SUCCESS = 200;                              // Success
        int UNKNOWN = 500;                              // Problem with connection
        int CHECK_REQUEST = 3001;                       // Check Request
        int MEMBERSHIP_CONTRACT_NOT_FOUND = 3003;       // MembershipContract not found
        int INVALID_TOKEN = 4001;                       // Invalid Token
        int SOMETHING_WENT_WRONG = 9001;                // Something went wrong...
    }
}
