/*
 * Describes a device reported by the socket layer; Gson fills each private field from the JSON key
 * named in its annotation. There are no setters, so the values come from deserialization. Equality
 * and hashing use only the uid, type and name, so two reports of the same device compare equal
 * even when their status, connection or version differ.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SocketResponse;

public class EvcDeviceInfoResponse extends SocketResponse {

    @SerializedName("uuid")
    private String mUid;

    @SerializedName("type")
    private String mType;

    /**
     * This key is capitalized, unlike the others, and Gson matches keys case-sensitively.
     */
    @SerializedName("Status")
    private String mStatus;

    /**
     * This is a boxed Boolean, so it stays null when the payload has no connected key, and
     * unboxing it would then fail.
     */
    @SerializedName("connected")
    private Boolean isActive;

    /**
     * This field is filled from the brand key, just as the software version is filled from
     * wifiVersion, so getter names do not follow payload names.
     */
    @SerializedName("brand")
    private String mModel;

    @SerializedName("featureType")
    private String mFeatureType;

    @SerializedName("mac")
    private String mac;

    @SerializedName("wifiVersion")
    private String mSoftwareVersion;

    @SerializedName("vib")
    private String vib;

    @SerializedName("option")
    private String option;

    @SerializedName("configTimeInEpoch")
    private String configTimeInEpoch;

    @SerializedName("name")
    private String mDeviceName;

    public String getUid() {
        return mUid;
    }

    public String getType() {
        return mType;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getStatus() {
        return mStatus;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public String getModel() {
        return mModel;
    }

    public String getFeatureType() {
        return mFeatureType;
    }

    public String getMac() {
        return mac;
    }

    public String getConfigTimeInEpoch() {
        return configTimeInEpoch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // instance.
        if (o == null || getClass() != o.getClass()) return false;

        EvcDeviceInfoResponse that = (EvcDeviceInfoResponse) o;

        if (mUid != null ? !mUid.equals(that.mUid) : that.mUid != null) return false;
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
        return mDeviceName != null ? mDeviceName.equals(that.mDeviceName) : that.mDeviceName == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses, with 0 for null and a multiplier of 31,
        // so equal objects hash alike; if all three are null, the result is 0.
        int result = mUid != null ? mUid.hashCode() : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mDeviceName != null ? mDeviceName.hashCode() : 0);
        return result;
    }
}
