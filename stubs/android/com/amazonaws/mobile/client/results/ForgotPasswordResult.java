// Stand-in for the AWS Mobile Client's ForgotPasswordResult (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client.results;

public class ForgotPasswordResult {
    private final ForgotPasswordState state;

    public ForgotPasswordResult(ForgotPasswordState state) {
        this.state = state;
    }

    public ForgotPasswordState getState() {
        return state;
    }
}
