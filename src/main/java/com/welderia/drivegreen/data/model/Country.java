/*
 * Gson-mapped country record with phone code, country code and name under capitalized JSON keys;
 * value equality covers all three fields, and the printed form is just the name.
 */
package com.welderia.drivegreen.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Country model
 */
public class Country {

    @SerializedName("PhoneCode")
    private String mPhoneCode;

    @SerializedName("CountryCode")
    private String mCountryCode;

    @SerializedName("CountryName")
    private String mCountryName;


    /**
     * Used when Gson or callers fill the fields later; all three start null.
     */
    public Country() {

    }

    /**
     * Sets only the name and leaves both codes null, so it equals another Country only if that one
     * also has null codes.
     */
    public Country(String name) {
        mCountryName = name;
    }


    public String getPhoneCode() {
        return mPhoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.mPhoneCode = phoneCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        this.mCountryName = countryName;
    }




    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Country country = (Country) o;

        // Each field matches when both sides are null or both hold equal strings.
        if (mPhoneCode != null ? !mPhoneCode.equals(country.mPhoneCode) : country.mPhoneCode != null)
            return false;
        if (mCountryCode != null ? !mCountryCode.equals(country.mCountryCode) : country.mCountryCode != null)
            return false;
        return mCountryName != null ? mCountryName.equals(country.mCountryName) : country.mCountryName == null;

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so a Country with all three fields null hashes to 0, consistent
        // with equals.
        int result = mPhoneCode != null ? mPhoneCode.hashCode() : 0;
        result = 31 * result + (mCountryCode != null ? mCountryCode.hashCode() : 0);
        result = 31 * result + (mCountryName != null ? mCountryName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Returns null when the name was never set.
        return mCountryName;
    }
}
