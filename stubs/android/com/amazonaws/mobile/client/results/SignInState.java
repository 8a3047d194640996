// Stand-in for the AWS Mobile Client's SignInState (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client.results;

public enum SignInState {
    DONE,
    SMS_MFA,
    NEW_PASSWORD_REQUIRED
}
