/*
 * Wraps one SOAP request object in a Simple XML root carrying the soap12 envelope namespace. The
 * ElementUnion on the body field maps each supported request class to the XML element name it is
 * written under, so the element emitted is chosen by the body's runtime class. The one-argument
 * constructor and setBody both call validateUnion. That method reflects over this class's own
 * annotation and throws if the body's class is absent from the union. The no-argument constructor
 * skips that check.
 */
package com.welderia.drivegreen.data.net.model;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;
import com.welderia.drivegreen.data.net.model.request.history.GetChargeSessionHistoryRequest;
import com.welderia.drivegreen.data.net.model.request.history.GetLastChargeSessionsRequest;
import com.welderia.drivegreen.data.net.model.request.notification.RegisterNotificationRequest;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptMembershipContractRequest;
import com.welderia.drivegreen.data.net.model.request.profile.AcceptPrivacyPolicyRequest;
import com.welderia.drivegreen.data.net.model.request.profile.ChangeUserTimeZoneRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetCountryListRequestRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetMemberShipContractRequest;
import com.welderia.drivegreen.data.net.model.request.profile.GetPrivacyPolicyRequest;
import com.welderia.drivegreen.data.net.model.request.user.ChangePasswordRequest;
import com.welderia.drivegreen.data.net.model.request.user.CheckActivationKeyRequest;
import com.welderia.drivegreen.data.net.model.request.user.CheckUserInfoRequest;
import com.welderia.drivegreen.data.net.model.request.user.CreateNewActivationKeyRequest;
import com.welderia.drivegreen.data.net.model.request.user.CreateNewPasswordRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetAccessTokenRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetAllStatsOfDeviceRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetCustomerDevicesRequest;
import com.welderia.drivegreen.data.net.model.request.user.GetUserInfoRequest;
import com.welderia.drivegreen.data.net.model.request.user.LoginWithGoogleRequest;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.request.user.RemoveRelationOfDeviceRequest;
import com.welderia.drivegreen.data.net.model.request.user.RemoveUserRequest;
import com.welderia.drivegreen.data.net.model.request.user.UpdateUserInfoRequest;

import java.lang.reflect.Field;

import org.apache.commons.lang3.NotImplementedException;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.w3.org/2003/05/soap-envelope", prefix = "soap12")
public class RequestBodyXml<T extends SoapRequest> extends SoapRequest {
    /**
     * Element names come from these entries, not from the class names: a ChangePasswordRequest
     * body is written as ChangePassword, a RegisterNewUserRequest as RegisterNewUserWithCountry2,
     * and a GetMemberShipContractRequest as GetMembershipContractStatus. A new SOAP request type
     * needs an entry here before it can be set as the body.
     */
    @ElementUnion({@Element(name = "AcceptMembershipContract", type = AcceptMembershipContractRequest.class), @Element(name = "AcceptPrivacyPolicy", type = AcceptPrivacyPolicyRequest.class), @Element(name = "ChangePassword", type = ChangePasswordRequest.class), @Element(name = "ChangeUserTimeZone", type = ChangeUserTimeZoneRequest.class), @Element(name = "CheckActivationKey", type = CheckActivationKeyRequest.class), @Element(name = "CheckUserInfo", type = CheckUserInfoRequest.class), @Element(name = "GetCustomerDevicesJson", type = GetCustomerDevicesRequest.class), @Element(name = "GetAllStatsOfDevice", type = GetAllStatsOfDeviceRequest.class),
            @Element(name = "CreateNewActivationKey", type = CreateNewActivationKeyRequest.class),
            @Element(name = "CreateNewPassword", type = CreateNewPasswordRequest.class),
            @Element(name = "GetAccessToken", type = GetAccessTokenRequest.class),
            @Element(name = "GetMembershipContractStatus", type = GetMemberShipContractRequest.class),
            @Element(name = "GetPrivacyPolicy", type = GetPrivacyPolicyRequest.class),
            @Element(name = "GetCountryList", type = GetCountryListRequestRequest.class),
            @Element(name = "GetChargeSessionHistory", type = GetChargeSessionHistoryRequest.class),
            @Element(name = "GetLastChargeSessions", type = GetLastChargeSessionsRequest.class),
            @Element(name = "GetUserInfo", type = GetUserInfoRequest.class),
            @Element(name = "LoginWithGoogle", type = LoginWithGoogleRequest.class),
            @Element(name = "RegisterNewUserWithCountry2", type = RegisterNewUserRequest.class),
            @Element(name = "RemoveRelationOfDevice", type = RemoveRelationOfDeviceRequest.class),
            @Element(name = "RemoveUser", type = RemoveUserRequest.class),
            @Element(name = "UpdateUserInfo", type = UpdateUserInfoRequest.class),
            @Element(name = "RegisterCustomerNotificationInfo", type = RegisterNotificationRequest.class)
    })
    private T mBody;

    /**
     * Leaves mBody null and runs no validation.
     */
    public RequestBodyXml() {
    }

    public RequestBodyXml(T body) {
        this.mBody = body;
        // The field is assigned before validation, but a failed check throws out of the
        // constructor, so no object escapes with an unlisted body.
        this.validateUnion(body);
    }

    public void setBody(T body) {
        this.mBody = body;
        // On an unlisted class the field already holds the new body when the exception is thrown,
        // so the previous body is lost.
        this.validateUnion(body);
    }

    public T getBody() {
        return this.mBody;
    }

    // Ensures the request class is listed in the ElementUnion of mBody
    private void validateUnion(T obj) {
        boolean found = false;

        // Reads RequestBodyXml.class itself rather than obj's class, so only the union declared on
        // mBody is consulted. A null argument raises NullPointerException at the first getClass()
        // comparison below.
        Field[] fs = RequestBodyXml.class.getDeclaredFields();

        for (Field field : fs) {
            if (field.isAnnotationPresent(ElementUnion.class)) {
                ElementUnion elementUnion = (ElementUnion) field.getAnnotation(ElementUnion.class);

                for (Element element : elementUnion.value()) {
                    // Exact class identity: a subclass of a listed type does not match. The loop
                    // visits every entry, and the |= keeps any earlier match true.
                    found |= obj.getClass() == element.type();
                }
            }
        }

        if (!found) {
            // NotImplementedException from commons-lang3 is unchecked, so callers are not forced
            // to catch it; the message names the missing class.
            throw new NotImplementedException("Please add the " + obj.getClass() + " class into the Body ElementUnion before performing the request");
        }
    }
}
