/*
 * Builds a Gson-serialized request body that lists devices by uuid, together with an access token
 * stored on the accessToken field that AnyRequest provides. Each device carries a desired object
 * that wraps a config object of name-value strings. DeviceConfigDomain carries the device list
 * into the constructor, which copies its entries.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class DevicesConfigRequest extends AnyRequest {

    @SerializedName("devices")
    public ArrayList<DeviceConfig> devices = new ArrayList<>();

    public DevicesConfigRequest(DeviceConfigDomain deviceConfigDomain, String token) {
        // addAll copies the references into this request's own list. Later changes to the domain's
        // list do not alter it, but the DeviceConfig objects themselves are shared.
        devices.addAll(deviceConfigDomain.deviceConfigArrayList);
        accessToken = token;
    }

    public static class DeviceConfigDomain {
        ArrayList<DeviceConfig> deviceConfigArrayList = new ArrayList<>();

        public DeviceConfigDomain(ArrayList<DeviceConfig> deviceConfigArrayList) {
            this.deviceConfigArrayList.addAll(deviceConfigArrayList);
        }
    }


    public static class DeviceConfig {
        @SerializedName("uuid")
        public String uuid;
        @SerializedName("desired")
        public JsonObject desired;

        /**
         * For configs {"mode": "eco"}, desired serializes as {"config": {"mode": "eco"}}. An empty
         * map gives an empty config object, and a null map throws NullPointerException.
         */
        public DeviceConfig(String uuid, HashMap<String, String> configs) {
            this.uuid = uuid;

            desired = new JsonObject();
            JsonObject config = new JsonObject();
            for (String name : configs.keySet()) {
                if (configs.containsKey(name)) {
                    config.addProperty(name, configs.get(name));
                }
            }
            desired.add("config", config);
        }
    }


}
