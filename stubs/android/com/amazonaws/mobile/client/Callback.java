// Stand-in for the AWS Mobile Client's Callback (aws-android-sdk-mobile-client is not on the class path).
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
