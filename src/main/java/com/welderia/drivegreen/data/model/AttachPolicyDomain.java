/*
 * Immutable request payload with one identity id, which Gson reads and writes under the JSON key
 * cognitoIdentityId.
 */
package com.welderia.drivegreen.data.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Domain object to attach policy to user.
 *
 */
public class AttachPolicyDomain {

    @SerializedName("cognitoIdentityId")
    @NonNull
    public final String cognitoIdentityId;

    public AttachPolicyDomain(@NonNull String cognitoIdentityId) {
        this.cognitoIdentityId = cognitoIdentityId;
    }
}
