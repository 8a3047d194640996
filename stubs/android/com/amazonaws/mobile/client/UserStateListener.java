// Stand-in for the AWS Mobile Client's UserStateListener (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client;

public interface UserStateListener {
    void onUserStateChanged(UserStateDetails details);
}
