/*
 * Holds one charging device's network setup and turns it into the JSON configuration request text
 * that toString returns. Room stores it through its column names and Gson through its serialized
 * names, and the nested access token response is flattened into prefixed columns. Each constructor
 * fills a different subset of fields, and setters fill the rest before the text is built. toString
 * reads the token object's device token, IoT URL, port and signature, and chooses between an
 * Ethernet payload and a Wi-Fi payload from the connection interface.
 */
package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;
import com.welderia.drivegreen.utility.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class EvcWifiConfig {

    /**
     * Room flattens the nested response into columns whose names start with "access_token". The
     * default instance is replaced only by the nine-argument constructor or by
     * setGetAccessTokenResponseDomain, and toString reads from whichever object is held.
     */
    @Embedded(prefix = "access_token")
    @SerializedName("access_token")
    private GetAccessTokenResponse getAccessTokenResponseDomain = new GetAccessTokenResponse();

    @ColumnInfo(name = "device_name",typeAffinity = ColumnInfo.TEXT)
    @SerializedName("device_name")
    private String mDeviceName;

    @ColumnInfo(name = "connection_interface")
    @SerializedName("connection_interface")
    private String mConnectionInterface;

    @ColumnInfo(name = "wi_fi_ssid",typeAffinity = ColumnInfo.TEXT)
    @SerializedName("wi_fi_ssid")
    private String mWifiSsid;

    @ColumnInfo(name = "wi_fi_password",typeAffinity = ColumnInfo.TEXT)
    @SerializedName("wi_fi_password")
    private String mWifiPassword;

    @ColumnInfo(name = "wi_fi_mac",typeAffinity = ColumnInfo.TEXT)
    @SerializedName("wi_fi_mac")
    private String mWifiMacAddress;

    /**
     * When built from date text this holds epoch milliseconds, and stays 0 if that parse fails;
     * the other constructors and setTime store the caller's number unchanged. toString writes it
     * as a quoted RegistrationTime string.
     */
    @ColumnInfo(name = "time",typeAffinity = ColumnInfo.INTEGER)
    @SerializedName("time")
    private long mTime;

    @ColumnInfo(name = "user_id")
    @SerializedName("user_id")
    private String mUserId;

    @ColumnInfo(name = "app_name",typeAffinity = ColumnInfo.TEXT)
    @SerializedName("app_name")
    private String mAppName;

    @ColumnInfo(name = "email_address",typeAffinity = ColumnInfo.TEXT)
    @SerializedName("email_address")
    private String mEmailAddress;

    @ColumnInfo(name = "device_ssid",typeAffinity = ColumnInfo.TEXT)
    @SerializedName("device_ssid")
    private String mDeviceSsid;

    @ColumnInfo(name = "timezone")
    @SerializedName("timezone")
    private String mTimezone;

    /**
     * Stored and serialized, but toString never writes it, so the configuration request text
     * carries no WPS flag.
     */
    @SerializedName("is_wps_config")
    @ColumnInfo(name = "is_wps_config")
    private boolean isWpsConfig;

    /**
     * One static formatter is shared by every instance. The English locale makes day and month
     * names parse the same on any device language, and the pattern expects day name, day, month
     * abbreviation, year, 24-hour time and zone name.
     */
    private static final SimpleDateFormat DATE_FORMAT_SMTP =
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);


    public EvcWifiConfig() {
    }


    @Ignore
    public EvcWifiConfig(GetAccessTokenResponse getAccessTokenResponseDomain, String mDeviceName, String mConnectionInterface, String mWifiSsid, String mWifiPassword, String mWifiMacAddress, long mTime, String mUserId, String mAppName) {
        // Device SSID, email and timezone are left null and the WPS flag false; setters must fill
        // them before toString if they are needed.
        this.getAccessTokenResponseDomain = getAccessTokenResponseDomain;
        this.mDeviceName = mDeviceName;
        this.mConnectionInterface = mConnectionInterface;
        this.mWifiSsid = mWifiSsid;
        this.mWifiPassword = mWifiPassword;
        this.mWifiMacAddress = mWifiMacAddress;
        this.mTime = mTime;
        this.mUserId = mUserId;
        this.mAppName = mAppName;
    }



    /**
     *
     *
     * @param deviceName device name
     * @param deviceSsid device SSID
     * @param ssid Ev wifi ssid
     * @param wifiPassword wifi password
     * @param time time
     * @param isWpsConfig wps? true wifi : false
     */


    @Ignore
    public EvcWifiConfig(String deviceName, String deviceSsid, String ssid, String wifiPassword, long time, boolean isWpsConfig) {
        // Token object keeps its default instance, while connection interface, MAC, user id and
        // app name stay null until their setters run.
        this.mDeviceName = deviceName;
        this.mDeviceSsid = deviceSsid;
        this.mWifiSsid = ssid;
        this.mWifiPassword = wifiPassword;
        this.mTime = time;
        this.isWpsConfig = isWpsConfig;
    }


    /**
     *
     *
     * @param deviceName device name
     * @param ssid wifi ssid
     * @param wifiPassword wifi password
     * @param dateText date
     * @param isWpsConfig wps?
     */

    @Ignore
    public EvcWifiConfig(String deviceName,String ssid, String wifiPassword, String dateText, boolean isWpsConfig) {
            // Device SSID is not taken here, unlike the six-argument constructor.
            this.mDeviceName = deviceName;
            this.mWifiSsid = ssid;
            this.mWifiPassword = wifiPassword;

        try {
            // parse yields a Date, and getTime turns it into milliseconds since the epoch; a
            // ParseException is only logged, so mTime keeps its default 0.
            mTime = DATE_FORMAT_SMTP.parse(dateText).getTime();
        } catch (ParseException e) {
            L.e(e.getMessage(), e);
        }
        // Set after the try, so the WPS flag is kept even when the date fails to parse.
        this.isWpsConfig = isWpsConfig;

    }


    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }


    public String getDeviceName() {
        return mDeviceName;
    }

    public String getWifiSsid() {
        return mWifiSsid;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getDeviceSsid() {
        return mDeviceSsid;
    }

    public GetAccessTokenResponse getGetAccessTokenResponseDomain() {
        return getAccessTokenResponseDomain;
    }

    public void setGetAccessTokenResponseDomain(GetAccessTokenResponse getAccessTokenResponseDomain) {
        this.getAccessTokenResponseDomain = getAccessTokenResponseDomain;
    }

    public void setConnectionInterface(String mConnectionInterface) {
        this.mConnectionInterface = mConnectionInterface;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getConnectionInterface() {
        return mConnectionInterface;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getWifiPassword() {
        return mWifiPassword;
    }

    public void setWifiSsid(String mWifiSsid) {
        this.mWifiSsid = mWifiSsid;
    }

    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public void setEmailAddress(String mEmailAddress) {
        this.mEmailAddress = mEmailAddress;
    }

    public void setDeviceSsid(String mDeviceSsid) {
        this.mDeviceSsid = mDeviceSsid;
    }

    public void setWifiPassword(String mWifiPassword) {
        this.mWifiPassword = mWifiPassword;
    }

    public void setWpsConfig(boolean wpsConfig) {
        isWpsConfig = wpsConfig;
    }

    public String getWifiMacAddress() {
        return mWifiMacAddress;
    }

    public void setWifiMacAddress(String mWifiMacAddress) {
        this.mWifiMacAddress = mWifiMacAddress;
    }

    public long getTime() {
        return mTime;
    }

    public String getTimezone() {
        return mTimezone;
    }

    public void setTimezone(String mTimezone) {
        this.mTimezone = mTimezone;
    }

    public boolean isWpsConfig() {
        return isWpsConfig;
    }



    @Override
    public String toString() {

        // The match is exact and case-sensitive; any other value, "ethernet" included, takes the
        // Wi-Fi branch.
        if(mConnectionInterface.equals("Ethernet")){
            // The Ethernet payload leaves out WifiSsid, WifiPassword and WifiMac. Only DeviceName
            // passes through escapeJson. The other values are inserted as they are, a null value
            // appears as the text null inside quotes, and Port and RegistrationTime are quoted as
            // strings.
            return  "{\n" +
                    "        \"MessageType\": \"DriveGreenConfigurationRequest\",\n" +
                    "            \"Token\": \""+ getAccessTokenResponseDomain.getDeviceToken() +"\",\n" +
                    "            \"DeviceName\": \""+ escapeJson(mDeviceName) +"\",\n" +
                    "            \"ServerUrl\": \""+ getAccessTokenResponseDomain.getIot().getParams().getUrl() +"\",\n" +
                    "            \"Port\": \""+ getAccessTokenResponseDomain.getIot().getParams().getPort() +"\",\n" +
                    "            \"Signature\": \""+ getAccessTokenResponseDomain.getIot().getSignature() +"\",\n" +
                    "            \"ConnectionInterface\": \""+ mConnectionInterface +"\",\n" +
                    "            \"RegistrationTime\": \""+ mTime+ "\",\n" +
                    "            \"UserId\": \""+ mUserId +"\",\n" +
                    "            \"ApplicationName\": \""+ mAppName+"\",\n" +
                    "            \"Timezone\": \""+ getTimezone() +"\"\n" +
                    "}";

        }else {

            // Same fields as the Ethernet branch, plus the Wi-Fi SSID and password, both escaped,
            // and the MAC address, inserted as it is.
            return  "{\n" +
                    "        \"MessageType\": \"DriveGreenConfigurationRequest\",\n" +
                    "            \"Token\": \""+ getAccessTokenResponseDomain.getDeviceToken() +"\",\n" +
                    "            \"DeviceName\": \""+ escapeJson(mDeviceName) +"\",\n" +
                    "            \"ServerUrl\": \""+ getAccessTokenResponseDomain.getIot().getParams().getUrl() +"\",\n" +
                    "            \"Port\": \""+ getAccessTokenResponseDomain.getIot().getParams().getPort() +"\",\n" +
                    "            \"Signature\": \""+ getAccessTokenResponseDomain.getIot().getSignature() +"\",\n" +
                    "            \"ConnectionInterface\": \""+ mConnectionInterface +"\",\n" +
                    "            \"WifiSsid\": \""+ escapeJson(mWifiSsid) +"\",\n" +
                    "            \"WifiPassword\": \""+ escapeJson(mWifiPassword)+"\",\n" +
                    "            \"WifiMac\": \""+ mWifiMacAddress +"\",\n" +
                    "            \"RegistrationTime\": \""+ mTime+ "\",\n" +
                    "            \"UserId\": \""+ mUserId +"\",\n" +
                    "            \"ApplicationName\": \""+ mAppName+"\",\n" +
                    "            \"Timezone\": \""+ getTimezone() +"\"\n" +
                    "}";
        }

    }

    /**
     * Returns null for null, which the string concatenation then prints as null. Backslashes are
     * doubled before quotes are escaped, so the backslash added before each quote is not doubled
     * again: a"b\ becomes a\"b\\. Only these two characters are replaced.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }


}
