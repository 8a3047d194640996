/*
 * Builds a request for a device's statistics. The nested domain object holds the device uuid and
 * is returned by getUrlData, and the access token goes into the inherited accessToken field.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class GetAllStatsOfDeviceRequest extends AnyRequest {

    public GetAllStatusOfDeviceRequestDomain getAllStatusOfDeviceRequestDomain;

    public GetAllStatsOfDeviceRequest(GetAllStatusOfDeviceRequestDomain getAllStatusOfDeviceRequestDomain, String accessToken) {
        this.getAllStatusOfDeviceRequestDomain = getAllStatusOfDeviceRequestDomain;
        this.accessToken = accessToken;
    }

    @Override
    public Object getUrlData() {
        return getAllStatusOfDeviceRequestDomain;
    }

    public static class GetAllStatusOfDeviceRequestDomain {
        @SerializedName("uuid")
        private String uuid;

        public GetAllStatusOfDeviceRequestDomain(String uuid) {
            this.uuid = uuid;
        }

    }
}
