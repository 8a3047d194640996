/*
 * Base state of a device over the socket layer: a uid fixed at construction, a start flag, an
 * online indicator held as an int, and the current status and error objects. The status and error
 * start null and are set through their setters; the full state response inherits all of this.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.net.model.core.SocketResponse;

public class EvcDeviceShortStateResponse extends SocketResponse {
    @NonNull
    private String mUid;

    private boolean isStart;

    /**
     * This is an int rather than a flag, and it reads 0 when never set.
     */
    @Nullable
    private  int isDeviceOnline;

    @Nullable
    private EvcDeviceStatus mDeviceStatus;

    @Nullable
    private EvcDeviceError mDeviceErrorStatus;

    public EvcDeviceShortStateResponse(@NonNull String uid) {
        mUid = uid;
    }

    @NonNull
    public String getUid() {
        return mUid;
    }

    public boolean isStart() {
        return isStart;
    }

    @Nullable
    public int isDeviceOnline() {
        return isDeviceOnline;
    }

    public void setIsDeviceOnline(@Nullable int isDeviceOnline) {
        this.isDeviceOnline = isDeviceOnline;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public void setDeviceStatus(@NonNull EvcDeviceStatus deviceStatus) {
        this.mDeviceStatus = deviceStatus;
    }

    public void setDeviceErrorCode(@NonNull EvcDeviceError deviceErrorStatus) {
        this.mDeviceErrorStatus = deviceErrorStatus;
    }

    @Nullable
    public EvcDeviceError getDeviceErrorStatus() {
        return mDeviceErrorStatus;
    }

    @Nullable
    public EvcDeviceStatus getDeviceStatus() {
        return mDeviceStatus;
    }
}
