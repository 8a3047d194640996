/*
 * Models the SOAP Body element so Simple XML can deserialize whichever known operation response it
 * contains into one typed field. The ElementUnion on the body field lists each accepted child
 * element name and the response class built for it. The Root is not strict, so content that is not
 * listed is skipped instead of failing the parse. Code that sets a body by hand goes through
 * setBody, which uses reflection to check that the object's class appears in that union and throws
 * if it does not.
 */
package com.welderia.drivegreen.data.net.model;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;
import com.welderia.drivegreen.data.net.model.response.history.GetChargeSessionHistoryResponse;
import com.welderia.drivegreen.data.net.model.response.history.GetLastChargeSessionsResponse;
import com.welderia.drivegreen.data.net.model.response.notification.RegisterNotificationResponse;
import com.welderia.drivegreen.data.net.model.response.profile.AcceptMembershipContractResponse;
import com.welderia.drivegreen.data.net.model.response.profile.AcceptPrivacyPolicyResponse;
import com.welderia.drivegreen.data.net.model.response.profile.ChangeUserTimeZoneResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetCountryListResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetPrivacyPolicyResponse;
import com.welderia.drivegreen.data.net.model.response.user.ChangePasswordResponse;
import com.welderia.drivegreen.data.net.model.response.user.CheckActivationKeyResponse;
import com.welderia.drivegreen.data.net.model.response.user.CheckUserInfoResponse;
import com.welderia.drivegreen.data.net.model.response.user.CreateNewActivationKeyResponse;
import com.welderia.drivegreen.data.net.model.response.user.CreateNewPasswordResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetAllStatsOfDeviceResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetCustomerDevicesJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.GetUserInfoResponse;
import com.welderia.drivegreen.data.net.model.response.user.LoginWithGoogleResponse;
import com.welderia.drivegreen.data.net.model.response.user.RegisterNewUserResponse;
import com.welderia.drivegreen.data.net.model.response.user.RemoveRelationOfDeviceResponse;
import com.welderia.drivegreen.data.net.model.response.user.RemoveUserResponse;
import com.welderia.drivegreen.data.net.model.response.user.UpdateUserInfoResponse;

import java.lang.reflect.Field;

import org.apache.commons.lang3.NotImplementedException;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Binds the element to the soap prefix so Simple XML reads and writes it as the envelope's Body.
 */
@Namespace(reference="http://schemas.xmlsoap.org/soap/envelope", prefix="soap")
@Root(name = "Body", strict = false)
public class ResponseBodyXml <T extends SoapResponse> extends SoapResponse
{
    // for xml deserialize we use {@link ElementUnion}
    @ElementUnion(
        value = {
                @Element(name = "AcceptMembershipContractResponse", type = AcceptMembershipContractResponse.class),
                @Element(name = "AcceptPrivacyPolicyResponse", type = AcceptPrivacyPolicyResponse.class),
                @Element(name = "ChangePasswordResponse", type = ChangePasswordResponse.class),
                @Element(name = "ChangeUserTimeZoneResponse", type = ChangeUserTimeZoneResponse.class),
                @Element(name = "CheckActivationKeyResponse",  type = CheckActivationKeyResponse.class),
                @Element(name = "CheckUserInfoResponse", type =  CheckUserInfoResponse.class),

                @Element(name = "GetCustomerDevicesJsonResponse",       type = GetCustomerDevicesJsonResponse.class),
                @Element(name = "GetAllStatsOfDeviceResponse",  type = GetAllStatsOfDeviceResponse.class),
                @Element(name = "CreateNewActivationKeyResponse", type =  CreateNewActivationKeyResponse.class),

                @Element(name = "CreateNewPasswordResponse",type =  CreateNewPasswordResponse.class),
                @Element(name = "GetAccessTokenResponse", type =  GetAccessTokenResponse.class),
                @Element(name = "GetMembershipContractResponse", type =  GetMembershipContractResponse.class),
                @Element(name = "GetPrivacyPolicyResponse",      type = GetPrivacyPolicyResponse.class),

                @Element(name = "GetCountryListResponse", type =  GetCountryListResponse.class),
                @Element(name = "GetChargeSessionHistoryResponse", type =  GetChargeSessionHistoryResponse.class),
                @Element(name = "GetLastChargeSessionsResponse",   type = GetLastChargeSessionsResponse.class),

                @Element(name = "GetUserInfoResponse", type =  GetUserInfoResponse.class),
                @Element(name = "LoginWithGoogleResponse",      type = LoginWithGoogleResponse.class),
                @Element(name = "RegisterNewUserWithCountry2Response",      type = RegisterNewUserResponse.class),

                @Element(name = "RemoveRelationOfDeviceResponse",   type = RemoveRelationOfDeviceResponse.class),
                @Element(name = "RemoveUserResponse", type =  RemoveUserResponse.class),
                @Element(name = "UpdateUserInfoResponse", type =  UpdateUserInfoResponse.class),

                @Element(name = "RegisterCustomerNotificationInfoResponse",  type = RegisterNotificationResponse.class)
        }
    )
    private T mBody;

    /**
     * Leaves the body null until deserialization or setBody fills it.
     */
    public ResponseBodyXml() { }

    /**
     * Stores the body without the union check that setBody performs, so a class missing from the
     * union is not caught here.
     */
    public ResponseBodyXml (T body) { this.mBody = body; }

    public void setBody(T body) {
        // The field is assigned before the check, so it keeps the new body even when validateUnion
        // throws.
        this.mBody = body; validateUnion(body);
    }

    /**
     * Returns whatever was last stored, whether parsed from XML or set by hand, and may be null.
     */
    public T getBody() {
        return mBody;
    }

    ///// Utils

    private void validateUnion(T body)
    {
        // Starts false and becomes true once any union entry's type equals the body's class; a
        // RemoveUserResponse matches its entry, but a subclass of it would not, because ==
        // compares exact classes.
        boolean valid = false;
        // Scans only this class's own declared fields, so the union on mBody is examined and
        // superclass fields are not.
        for (Field f : ResponseBodyXml.class.getDeclaredFields())
        {
            if (f.isAnnotationPresent(ElementUnion.class))
            {
                ElementUnion ls = f.getAnnotation(ElementUnion.class);
                // Every element entry is visited even after a match, and |= keeps the result true
                // once it has been set.
                for (Element e : ls.value())
                    valid |= body.getClass() == e.type();
            }
        }
        // A false result means no entry named the body's class, so the body is refused with a
        // message asking for the union to be extended.
        if (!valid)
            throw new NotImplementedException("Please add the " + body.getClass() + " class into the Body ElementUnion before performing the request" );
    }
}
