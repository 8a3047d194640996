/*
 * Turns the JSON text of a REST reply into a typed response object, chosen by the kind of request
 * that produced it. A static table, filled once when the class loads, maps each request class name
 * to the response class Gson should build. The constructor looks up the request's runtime class,
 * parses the JSON with a lenient Gson into the matching class and keeps the result, which callers
 * read through getBody. A request with no table entry leaves the body null.
 */
package com.welderia.drivegreen.data.net.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;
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
import com.welderia.drivegreen.data.net.model.response.evc.DevicesConfigResponse;
import com.welderia.drivegreen.data.net.model.response.history.GetChargeSessionHistoryResponse;
import com.welderia.drivegreen.data.net.model.response.notification.RegisterNotificationResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetCountryListJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipAcceptJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetPrivacyAcceptJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetTimeZoneResponse;
import com.welderia.drivegreen.data.net.model.response.user.AttachPolicyResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetAllStatsOfDeviceResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetCustomerDevicesRestApiJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.RemoveRelationOfDeviceJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.UpdateUserInfoJsonResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * T is bound to AnyRequest so the constructor can key the lookup on the request's class, and
 * extending SoapResponse lets this object go wherever a SoapResponse is expected.
 */
public class ResponseBodyRest<T extends AnyRequest> extends SoapResponse {
    /**
     * Keys are fully qualified names from getName, and values are Class objects held as Object;
     * Class implements Type, which is what lets the constructor cast them for Gson.
     */
    private static final Map<String, Object> responseClass;

    /**
     * Stays null when the request class has no entry in the table, so callers must check it before
     * use.
     */
    @Nullable
    private SoapResponse mBody;

    static {
        // Filled through an anonymous HashMap subclass whose instance initializer runs each put; a
        // repeated key would keep only its last value.
        responseClass = new HashMap<String, Object>() {
            {
                put(GetCustomerDevicesJsonRequest.class.getName(), GetCustomerDevicesRestApiJsonResponse.class);
                put(DevicesConfigRequest.class.getName(), DevicesConfigResponse.class);
                put(GetTimeZoneRequest.class.getName(), GetTimeZoneResponse.class);
                put(AttachPolicyRequest.class.getName(), AttachPolicyResponse.class);
                put(GetPrivacyPolicyJsonRequest.class.getName(), GetMembershipContractJsonResponse.class);

                put(GetMembershipContractJsonRequest.class.getName(), GetMembershipContractJsonResponse.class);
                put(AcceptMembershipAcceptJsonRequest.class.getName(), GetMembershipAcceptJsonResponse.class);
                put(AcceptPrivacyAcceptJsonRequest.class.getName(), GetPrivacyAcceptJsonResponse.class);

                put(RemoveRelationOfDeviceJsonRequest.class.getName(), RemoveRelationOfDeviceJsonResponse.class);
                put(UpdateUserInfoJsonRequest.class.getName(), UpdateUserInfoJsonResponse.class);

                put(RegisterNotificationRequest.class.getName(), RegisterNotificationResponse.class);
                put(GetChargeSessionHistoryRequest.class.getName(), GetChargeSessionHistoryResponse.class);

                put(GetAccessTokenRequest.class.getName(), GetAccessTokenResponse.class);
                put(GetAllStatsOfDeviceRequest.class.getName(), GetAllStatsOfDeviceResponse.class);
                put(GetCountryListJsonRequest.class.getName(), GetCountryListJsonResponse.class);
            }
        };
    }

    public ResponseBodyRest(T request, String json) {
        // A new lenient Gson is built for each response, and lenient mode lets it accept JSON that
        // strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        // The key is the exact runtime class, so a subclass of a listed request finds no entry;
        // for example, an anonymous subclass of GetTimeZoneRequest has its own generated name and
        // yields null here.
        Object responseType = responseClass.get(request.getClass().getName());
        if (responseType != null) {
            // Gson creates the mapped class and fills its fields from the JSON; the cast is needed
            // because the table stores its values as Object.
            mBody = gson.fromJson(json, (Type) responseType);
        }
    }

    @Nullable
    public SoapResponse getBody() {
        return mBody;
    }
}
