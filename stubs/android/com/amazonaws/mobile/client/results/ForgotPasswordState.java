// Stand-in for the AWS Mobile Client's ForgotPasswordState (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client.results;

public enum ForgotPasswordState {
    DONE,
    CONFIRMATION_CODE,
    UNKNOWN
}
