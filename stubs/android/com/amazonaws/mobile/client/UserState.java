// Stand-in for the AWS Mobile Client's UserState (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client;

public enum UserState {
    GUEST,
    SIGNED_OUT,
    SIGNED_IN,
    SIGNED_OUT_USER_POOLS_TOKENS_INVALID,
    SIGNED_OUT_FEDERATED_TOKENS_INVALID
}
