/*
 * Room entity for an app user, keyed by email address. Gson maps it from JSON keys that differ
 * from the database column names. Three token strings and an identity id are kept next to the
 * profile fields. getFullName and toString build display text from the profile fields only, and
 * toString leaves out the tokens and the identity id.
 */
package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity
public class User {

    /**
     * The JSON key and the column name are set separately, so renaming one does not change the
     * other; the token columns carry an "aws_" prefix that the JSON keys lack.
     */
    @SerializedName("accessToken")
    @ColumnInfo(name = "aws_access_token")
    private String mAccessToken;

    @SerializedName("refreshToken")
    @ColumnInfo(name = "aws_refresh_token")
    private String mRefreshToken;

    @SerializedName("token")
    @ColumnInfo(name = "aws_token")
    private String mToken;

    @SerializedName("identityId")
    @ColumnInfo(name = "identity_id")
    private String mIdentityId;

    @SerializedName("eMail")
    @ColumnInfo(name = "email")
    @PrimaryKey
    @NonNull
    private String mEmail="";

    /**
     * Profile fields default to "" so display code does not see null. The language title, the
     * three tokens and the identity id default to null.
     */
    @SerializedName("name")
    @ColumnInfo(name = "name")
    private String mName="";

    @SerializedName("surname")
    @ColumnInfo(name = "surname")
    private String mSurName="";

    @SerializedName("phone")
    @ColumnInfo(name = "phone_number")
    private String mPhoneNumber="";

    @SerializedName("country")
    @ColumnInfo(name = "country")
    private String mCountry="";

    @SerializedName("languageTitle")
    @ColumnInfo(name = "language_title")
    private String mLanguageTitle;

    @SerializedName("timeZone")
    @ColumnInfo(name = "time_zone")
    private String mTimeZone="";


    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public void setRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getToken() {
        return mToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setIdentityId(String mIdentityId) {
        this.mIdentityId = mIdentityId;
    }

    public String getIdentityId() {
        return mIdentityId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getName() {
        return mName;
    }

    public String getSurName() {
        return mSurName;
    }

    public void setSurName(String mSurName) {
        this.mSurName = mSurName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public String getLanguageTitle() {
        return mLanguageTitle;
    }

    public void setLanguageTitle(String mLanguageTitle) {
        this.mLanguageTitle = mLanguageTitle;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(String mTimeZone) {
        this.mTimeZone = mTimeZone;
    }

    /**
     * Joins the name and the surname with one space, whether or not they are empty: name "A" with
     * an empty surname gives "A ", two defaults give " ", and a null part appears as null.
     */
    public String getFullName(){
        return  mName+" "+mSurName;
    }

    /**
     * The timezone value is not wrapped in quotes, unlike the other fields.
     */
    @Override
    public String toString() {
        return "User{" +
                "mEmail='" + mEmail + '\'' +
                ", mName='" + mName + '\'' +
                ", mSurName='" + mSurName + '\'' +
                ", mPhoneNumber='" + mPhoneNumber + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mLanguageTitle='" + mLanguageTitle + '\'' +
                ", mTimeZone=" + mTimeZone +
                '}';
    }
}
