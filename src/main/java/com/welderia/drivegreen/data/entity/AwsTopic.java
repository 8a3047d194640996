/*
 * Holds a topic, a UUID and a shadow topic that are set once in the constructor and exposed only
 * through getters, plus a registered flag that starts false and is the one field a setter can
 * change.
 */
package com.welderia.drivegreen.data.entity;

public class AwsTopic {
    private String mTopic;
    private String mUuid;
    private String mShadowTopic;

    public boolean isRegisteredStatus() {
        return registeredStatus;
    }

    public void setRegisteredStatus(boolean registeredStatus) {
        this.registeredStatus = registeredStatus;
    }

    private boolean registeredStatus = false;

    public AwsTopic(String mTopic, String mUuid, String mShadowTopic) {
        this.mTopic = mTopic;
        this.mUuid = mUuid;
        this.mShadowTopic = mShadowTopic;
    }

    public String getmTopic() {
        return mTopic;
    }

    public String getmUuid() {
        return mUuid;
    }

    public String getmShadowTopic() {
        return mShadowTopic;
    }
}
