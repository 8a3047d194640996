// Stand-in for AWS IoT's AttachPolicyRequest (aws-android-sdk-iot is not on the class path).
package com.amazonaws.services.iot.model;

public class AttachPolicyRequest {
    private String policyName;
    private String target;

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
