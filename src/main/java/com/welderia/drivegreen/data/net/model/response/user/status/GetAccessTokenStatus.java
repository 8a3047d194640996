/*
 * Wraps an access-token request. The object holds either a failure code, or on success the
 * GetAccessTokenResponse with the status fixed to SUCCESS. getStatusMessage turns the code into a
 * string resource, storing it in mStatusMessage. The codes mix HTTP-style values (200, 401, 500),
 * service codes (2001, 4001, 9001) and a negative -95.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GetAccessTokenStatus {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.INVALID_TOKEN, Status.INVALID_DEVICE_TOKEN, Status.LOCAL_TIMER_TIME_OUT, Status.UNKNOWN, Status.INVALID_TOKEN_HTTP, Status.SOMETHING_WENT_WRONG, Status.SUCCESS})
    public @interface  Status {
        int SUCCESS = 200;
        int UNKNOWN = 500;
        int INVALID_TOKEN = 401;
        int INVALID_TOKEN_HTTP = 4001;
        int INVALID_DEVICE_TOKEN = 2001;
        // The negative value keeps the timeout apart from all the positive server codes.
        int LOCAL_TIMER_TIME_OUT = -95;
        int SOMETHING_WENT_WRONG = 9001;
    }

    private int mStatus = Status.UNKNOWN;
    /**
     * Stays null when the object is built from a status code.
     */
    private GetAccessTokenResponse getAccessTokenResponseDomain;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public GetAccessTokenStatus(@Status int status) {
        mStatus = status;
    }

    public GetAccessTokenStatus(GetAccessTokenResponse getAccessTokenResponse) {
        mStatus = Status.SUCCESS;
        this.getAccessTokenResponseDomain = getAccessTokenResponse;
    }

    public int getStatus() {
        return mStatus;
    }

    public GetAccessTokenResponse getAccessTokenResponseDomain(){
        return getAccessTokenResponseDomain;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            case Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            // 401, 4001 and 2001 all end up showing text_status_invalid_token.
            case Status.INVALID_TOKEN_HTTP:
            case Status.INVALID_TOKEN: mStatusMessage = R.string.text_status_invalid_token; break;
            case Status.INVALID_DEVICE_TOKEN: mStatusMessage = R.string.text_status_invalid_token; break;
            case Status.SOMETHING_WENT_WRONG: mStatusMessage = R.string.text_status_server_error; break;
            case Status.LOCAL_TIMER_TIME_OUT: mStatusMessage = R.string.text_timeout; break;
        }

        // SUCCESS (200) has no case, so it returns the initial empty_string resource.
        return mStatusMessage;
    }
}
