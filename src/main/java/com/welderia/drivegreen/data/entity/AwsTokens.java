package com.welderia.drivegreen.data.entity;

/**
 * Cognito tokens and identity id of the signed-in user. mStatus is "true" when they were obtained
 * and "false" when not (the other values are then the text "null").
 */
public class AwsTokens {
    private String mToken;
    private String mAccessToken;
    private String mRefreshToken;
    private String mIdentityId;
    private String mStatus;

    public AwsTokens(String mToken, String mAccessToken, String mRefreshToken, String mIdentityId, String mStatus) {
        this.mToken = mToken;
        this.mAccessToken = mAccessToken;
        this.mRefreshToken = mRefreshToken;
        this.mIdentityId = mIdentityId;
        this.mStatus = mStatus;
    }

    public String getmToken() {
        return mToken;
    }

    public String getmAccessToken() {
        return mAccessToken;
    }

    public String getmRefreshToken() {
        return mRefreshToken;
    }

    public String getmIdentityId() {
        return mIdentityId;
    }

    public String getmStatus() {
        return mStatus;
    }
}
