/*
 * Holds the fields of a new account registration as ten SOAP elements, from name and surname
 * through the contract and privacy versions, and Simple XML serializes them. The constructor takes
 * the values in the same order the fields are declared. The getters return them unchanged, so
 * callers can read back what will be sent.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class RegisterNewUserRequest extends SoapRequest {

    @Element(name = "name")
    private String mName;
    @Element(name = "surname")
    private String mSurname;
    @Element(name = "eMail")
    private String mEmail;
    @Element(name = "password")
    private String mPassword;
    @Element(name = "phoneNumber")
    private String mPhoneNumber;
    @Element(name = "countryCode")
    private String mCountryCode;
    @Element(name = "languageCode")
    private String mLanguageCode;
    @Element(name = "timeZone")
    private String mTimeZone;
    @Element(name = "contractVersion")
    private String mContractVersion;
    @Element(name = "privacyVersion")
    private String mPrivacyVersion;


    /**
     * All ten parameters are strings, so swapping two neighbouring arguments, such as countryCode
     * and languageCode, still compiles and sends the wrong values.
     */
    public RegisterNewUserRequest(String name, String surname, String email, String password, String phoneNumber, String countryCode, String languageCode, String timeZone, String contractVersion, String privacyVersion) {
        mName = name;
        mSurname = surname;
        mEmail = email;
        mPassword = password;
        mPhoneNumber = phoneNumber;
        mCountryCode = countryCode;
        mLanguageCode = languageCode;
        mTimeZone = timeZone;
        mContractVersion = contractVersion;
        mPrivacyVersion = privacyVersion;
    }

    public String getName() {
        return mName;
    }

    public String getSurname() {
        return mSurname;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Returns the language code given to the constructor, which is the value written to the
     * languageCode element.
     */
    public String getLanguageTitle() {
        return mLanguageCode;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    /**
     * The contract and privacy versions are passed through as plain strings, and nothing here
     * checks their format.
     */
    public String getContractVersion() {
        return mContractVersion;
    }

    public String getPrivacyVersion() {
        return mPrivacyVersion;
    }
}
