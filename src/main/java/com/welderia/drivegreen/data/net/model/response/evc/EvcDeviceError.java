/*
 * Holds the error a charging device reports, for either of two model variants, and uses the model
 * name to choose which variant answers error code and message lookups. Both variant objects start
 * as fresh instances. Room stores them as embedded columns with distinct prefixes, and Gson reads
 * them under their serialized keys.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;

import com.google.gson.annotations.SerializedName;

public class EvcDeviceError {

    /**
     * Marked ignored so that Room builds rows through the single-argument constructor, while the
     * empty one stays available to Gson and direct callers.
     */
    @Ignore
    public EvcDeviceError(){}

    public EvcDeviceError(String deviceModel){
        mDeviceModelName = deviceModel;
    }

    @SerializedName("model_name")
    public String mDeviceModelName;


    public String getEvcModelName(){
        return mDeviceModelName;
    }

    /**
     * Only an exact MODEL_04 match selects the 04 variant; a null name, MODEL_02 or any other
     * value falls through to the 02 variant.
     */
    public int getErrorCode(){
        if (mDeviceModelName != null && mDeviceModelName.equals(EvcDeviceStatus.MODEL_04)){
            return getmDevice04Error().getmErrorCode();
        }
        return getmDevice02Error().getmErrorCode();
    }

    public int getDeviceErrorMessage(){
        if (mDeviceModelName != null && mDeviceModelName.equals(EvcDeviceStatus.MODEL_04)){
            return getmDevice04Error().getmErrorMessage();
        }

        return getmDevice02Error().getmErrorMessage();
    }

    @Embedded(prefix = "evc_device_error02")
    @SerializedName("mEvc02DeviceError")
    public Evc02DeviceError mDevice02Error = new Evc02DeviceError();

    public Evc02DeviceError getmDevice02Error() {
        return mDevice02Error;
    }

    public void setmDevice02Error(Evc02DeviceError mDevice02Error) {
        this.mDevice02Error = mDevice02Error;
    }

    @Embedded(prefix = "evc_device_error04")
    @SerializedName("mEvc04DeviceError")
    public Evc04DeviceError mDevice04Error = new Evc04DeviceError();

    public Evc04DeviceError getmDevice04Error() {
        return mDevice04Error;
    }

    public void setmDevice04Error(Evc04DeviceError mDevice04Error) {
        this.mDevice04Error = mDevice04Error;
    }
}
