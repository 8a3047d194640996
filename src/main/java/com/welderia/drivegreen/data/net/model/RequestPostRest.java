/*
 * Resolves the relative path and parameter map for a REST request. The constructor looks up the
 * request's exact class in a static path table and throws if it is absent. It then replaces each
 * dynamic-parameter key in the path with its value and flattens the top-level members of
 * getUrlData() into string parameters. T must be an AnyRequest.
 */
package com.welderia.drivegreen.data.net.model;

import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;
import com.welderia.drivegreen.data.net.model.request.evc.DevicesConfigRequest;
import com.welderia.drivegreen.data.net.model.request.history.GetChargeSessionHistoryRequest;
import com.welderia.drivegreen.data.net.model.request.notification.RegisterNotificationRequest;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptMembershipAcceptJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptPrivacyAcceptJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetCountryListJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetMembershipContractJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetPrivacyPolicyJsonRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetTimeZoneRequest;
import com.welderia.drivegreen.data.net.model.request.user.AttachPolicyRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetAccessTokenRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetAllStatsOfDeviceRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetCustomerDevicesJsonRequest;
import com.welderia.drivegreen.data.net.model.request.user.RemoveRelationOfDeviceJsonRequest;
import com.welderia.drivegreen.data.net.model.request.user.UpdateUserInfoJsonRequest;

import java.util.HashMap;
import java.util.Map;

public class RequestPostRest<T> {
    /**
     * Placeholder text replaced with the device id from dynamicParams; the charge-history path
     * spells the same literal directly.
     */
    public static final String DYNAMIC_PARAMS_DEVICE_ID = "{deviceid}";

    /**
     * Keyed by exact runtime class, so validation rejects a subclass of a listed request. Paths
     * are returned as stored, some with a leading slash and some without.
     */
    private static final Map<Object, String>  postUrl = new HashMap<Object,String>(){
        {
            put(DevicesConfigRequest.class, "/customer/devices/config");
            put(GetTimeZoneRequest.class, "/content/timezones");
            put(GetCustomerDevicesJsonRequest.class, "homeappliances/legacy/homeappliances");
            put(AttachPolicyRequest.class, "customer/attachpolicy/");
            put(GetPrivacyPolicyJsonRequest.class, "customer/privacypolicy");
            put(GetMembershipContractJsonRequest.class, "customer/membershipcontract");
            put(AcceptMembershipAcceptJsonRequest.class, "customer/acceptmembershipcontract");
            put(AcceptPrivacyAcceptJsonRequest.class, "customer/acceptprivacypolicy");
            put(RemoveRelationOfDeviceJsonRequest.class, "customer/devices/" + DYNAMIC_PARAMS_DEVICE_ID + "/deregister");
            put(UpdateUserInfoJsonRequest.class, "customer/update");
            put(RegisterNotificationRequest.class, "customer/registercustomernotificationinfo");
            put(GetChargeSessionHistoryRequest.class, "customer/devices/{deviceid}/chargesessionhistory");
            put(GetAccessTokenRequest.class, "customer/devices/pairtoken");
            put(GetAllStatsOfDeviceRequest.class, "homeappliances/legacy/status");
            put(GetCountryListJsonRequest.class, "/customer/countries");
        }
    };
    private Map<String,String> params = new HashMap<>();
    @NonNull
    private String url;

    public RequestPostRest(T requestObject) throws Exception {
        this.validation(requestObject);
        // validation has already confirmed the key, so url is non-null before the replacements
        // below.
        this.url = postUrl.get(requestObject.getClass());
        AnyRequest anyRequest = (AnyRequest) requestObject;
        if (anyRequest.dynamicParams != null) {
            for (String key : anyRequest.dynamicParams.keySet()) {
                // String.replace changes every occurrence: with dynamicParams {"{deviceid}":
                // "42"}, "customer/devices/{deviceid}/deregister" becomes
                // "customer/devices/42/deregister". Keys absent from the path leave it unchanged.
                this.url = this.url.replace(key, anyRequest.dynamicParams.get(key));
            }
        }

        if (anyRequest.getUrlData() != null) {
            // Gson skips null fields by default, so null members of the URL data yield no
            // parameter.
            String bodyString = (new GsonBuilder()).setLenient().create().toJson(anyRequest.getUrlData());
            JsonParser parser = new JsonParser();
            JsonObject body = (JsonObject)parser.parse(bodyString);
            for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                String key = entry.getKey();
                // toString() gives the member's JSON text, for example "\"abc\"" for the string
                // abc, hence the quote stripping below.
                String element = entry.getValue().toString();
                // Strip the surrounding quotes of the JSON value
                element = element.substring(1,element.length()-1);
                this.params.put(key, element);
            }
        }
    }

    /**
     * Throws a checked Exception naming the class, so construction fails before any lookup or cast
     * happens.
     */
    private void validation(T requestObject) throws Exception {
        if (!postUrl.containsKey(requestObject.getClass())) {
            Exception e = new Exception("Request post not found:" + requestObject.getClass().getName());
            throw e;
        }
    }

    public String getPath(){
        return url;
    }

    /**
     * Returns the internal map itself; it is empty when getUrlData() is null.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
