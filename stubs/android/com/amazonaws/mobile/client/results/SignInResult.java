// Stand-in for the AWS Mobile Client's SignInResult (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client.results;

public class SignInResult {
    private final SignInState signInState;

    public SignInResult(SignInState signInState) {
        this.signInState = signInState;
    }

    public SignInState getSignInState() {
        return signInState;
    }
}
