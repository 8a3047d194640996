/*
 * Wraps, as a socket response, the list of per-device info given to its constructor; the list is
 * stored and returned as the same reference, not copied.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import com.welderia.drivegreen.data.net.model.core.SocketResponse;

import java.util.List;

public class EvcAllDeviceInfoResponse extends SocketResponse {

    private List<EvcDeviceInfoResponse> mDevicesInfos;

    public EvcAllDeviceInfoResponse(List<EvcDeviceInfoResponse> devicesInfos) {
        mDevicesInfos = devicesInfos;
    }

    public List<EvcDeviceInfoResponse> getDevicesInfos() {
        return mDevicesInfos;
    }
}
