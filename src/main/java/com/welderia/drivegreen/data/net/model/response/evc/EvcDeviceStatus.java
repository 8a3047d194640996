/*
 * Holds a device's status for either of two model variants, chosen by model name, plus a service
 * id and an elapsed time. Status code and message lookups go to the 04 variant only when the name
 * is exactly MODEL_04, and to the 02 variant otherwise. Setting one variant clears the other, so
 * the model name must stay consistent with whichever variant was set last.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;

import com.google.gson.annotations.SerializedName;

public class EvcDeviceStatus {

    /**
     * The error class compares against MODEL_04 from here, so both classes share one model naming.
     */
    public static final String MODEL_02 = "MODEL_02";
    public static final String MODEL_04 = "MODEL_04";

    @Ignore
    public EvcDeviceStatus(){}

    public EvcDeviceStatus(String deviceModel){
        mDeviceModelName = deviceModel;
    }

    @SerializedName("mDeviceModelName")
    public String mDeviceModelName;

    public int getStatus(){
        if (mDeviceModelName != null && mDeviceModelName.equals(MODEL_04)){
            return getmEvc04Device().getStatus();
        }

        return getmEvc02Device().getStatus();
    }

    @SerializedName("evcServiceId")
    private String evcServiceId;

    public String getEvcServiceId() {
        return evcServiceId;
    }

    public void setEvcServiceId(String evcServiceId) {
        this.evcServiceId = evcServiceId;
    }

    @SerializedName("mElapseTime")
    private int mElapseTime;

    public void setElapseTime(int mElapseTime) {
        this.mElapseTime = mElapseTime;
    }

    public int getElapseTime() {
        return mElapseTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality looks only at the resolved status code: a 02 status with code 3 equals a 04
        // status with code 3, whatever the service id or elapsed time.
        if (!(o instanceof EvcDeviceStatus)) return false;

        EvcDeviceStatus that = (EvcDeviceStatus) o;

        return this.getStatus() == that.getStatus();
    }

    @Override
    public int hashCode() {
        // Returns the status code itself, so hashing agrees with equals.
        return getStatus();
    }

    public int getStatusMessage(){
        if (mDeviceModelName != null && mDeviceModelName.equals(MODEL_04)){
            return getmEvc04Device().getmMessage();
        }

        return getmEvc02Device().getmMessage();
    }

    @Embedded(prefix = "evc_device_02")
    @SerializedName("mEvc02Device")
    public Evc02DeviceStatus mEvc02Device = new Evc02DeviceStatus();

    public Evc02DeviceStatus getmEvc02Device() {
        return mEvc02Device;
    }

    public void setmEvc02Device(Evc02DeviceStatus mEvc02Device) {
        this.mEvc02Device = mEvc02Device;
        // Clearing the other variant leaves exactly one non-null variant after either setter runs.
        this.mEvc04Device = null;
    }

    @Embedded(prefix = "evc_device_04")
    @SerializedName("mEvc04Device")
    public Evc04DeviceStatus mEvc04Device = new Evc04DeviceStatus();

    public Evc04DeviceStatus getmEvc04Device() {
        return mEvc04Device;
    }

    public void setmEvc04Device(Evc04DeviceStatus mEvc04Device) {
        this.mEvc04Device = mEvc04Device;
        this.mEvc02Device = null;
    }
}
