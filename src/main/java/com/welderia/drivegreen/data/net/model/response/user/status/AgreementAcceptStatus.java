/*
 * Wraps the outcome of an agreement-accept request as an integer status code plus, on success, an
 * access token, and turns the code into a string resource for display. One constructor takes a
 * failure code. The other takes a token and fixes the status to SUCCESS. getStatusMessage works
 * the message out again from the stored code on every call.
 */
package com.welderia.drivegreen.data.net.model.response.user.status;

import android.support.annotation.IntDef;
import android.support.annotation.StringRes;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AgreementAcceptStatus {

    /**
     * SOURCE retention means lint is the only thing that checks this list, so at runtime any int
     * reaches the annotated constructor.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Status.SUCCESS, Status.UNKNOWN, Status.INVALID_TOKEN, Status.SOMETHING_WENT_WRONG})
    public @interface  Status {
        int SUCCESS = 200;
        int UNKNOWN = 500;
        int INVALID_TOKEN = 4001;
        int SOMETHING_WENT_WRONG = 9001;
    }

    private int mStatus = Status.UNKNOWN;
    private String mToken = null;

    @StringRes
    private int mStatusMessage = R.string.empty_string;

    public AgreementAcceptStatus(@Status int status) {
        mStatus = status;
    }

    public AgreementAcceptStatus(String token) {
        mStatus = Status.SUCCESS;
        mToken = token;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Returns null when the object was built from a status code rather than a token.
     */
    public String getAccessToken(){
        return mToken;
    }

    @StringRes
    public int getStatusMessage() {
        switch (mStatus){
            case Status.UNKNOWN: mStatusMessage = R.string.text_status_network_connection_error; break;
            case Status.INVALID_TOKEN: mStatusMessage = R.string.text_status_invalid_token; break;
            // The default branch catches SUCCESS, SOMETHING_WENT_WRONG and any unlisted code, so
            // for example 200 and 9001 both yield the server-error text.
            default: mStatusMessage = R.string.text_status_server_error;
        }

        return mStatusMessage;
    }
}
