// Stand-in for the AWS Mobile Client's UserStateDetails (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client;

public class UserStateDetails {
    private final UserState userState;

    public UserStateDetails(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }
}
