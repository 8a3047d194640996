/*
 * Chooses the HTTP method for a REST request by looking up its exact runtime class in a static
 * table. Unlike RequestPostRest, an unlisted class raises no error here and simply gets POST.
 */
package com.welderia.drivegreen.data.net.model;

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

public class RequestTypeRest<T> {

    //-------------REQUEST_TYPE-------------
    public enum RequestType {
        POST,
        GET
    }

    /**
     * Filled by an instance initializer of an anonymous HashMap subclass when the class loads. It
     * lists the same fifteen classes as the path table in RequestPostRest. Every Get-named class
     * maps to GET and the rest to POST. A class added only to the path table gets POST by default.
     */
    private static final Map<Object, RequestType> requestTypeMap = new HashMap<Object, RequestType>() {
        {
            put(DevicesConfigRequest.class, RequestType.POST);
            put(GetCustomerDevicesJsonRequest.class, RequestType.GET);
            put(GetTimeZoneRequest.class, RequestType.GET);
            put(GetAccessTokenRequest.class, RequestType.GET);
            put(GetAllStatsOfDeviceRequest.class, RequestType.GET);
            put(AttachPolicyRequest.class, RequestType.POST);
            put(GetPrivacyPolicyJsonRequest.class, RequestType.GET);
            put(GetMembershipContractJsonRequest.class, RequestType.GET);
            put(AcceptMembershipAcceptJsonRequest.class, RequestType.POST);
            put(AcceptPrivacyAcceptJsonRequest.class, RequestType.POST);
            put(RemoveRelationOfDeviceJsonRequest.class, RequestType.POST);
            put(UpdateUserInfoJsonRequest.class, RequestType.POST);
            put(RegisterNotificationRequest.class, RequestType.POST);
            put(GetChargeSessionHistoryRequest.class, RequestType.GET);
            put(GetCountryListJsonRequest.class, RequestType.GET);
        }
    };

    /**
     * Default kept when the class is not in the table; any unlisted request resolves to POST.
     */
    private RequestType requestType = RequestType.POST;

    public RequestTypeRest(T requestObject) {
        setRequestType(requestObject);
    }

    private void setRequestType(T requestObject) {
        // Exact class match only: a subclass of a listed request also falls back to POST, and a
        // null request throws NullPointerException.
        if (requestTypeMap.containsKey(requestObject.getClass())) {
            requestType = requestTypeMap.get(requestObject.getClass());
        }

    }

    public RequestType getRequestType() {
        return requestType;
    }
}
