/*
 * Holds one Wi-Fi entry: SSID, MAC address, RSSI and band, all as strings. The constructor sets
 * them, and each has a getter and setter whose name keeps the m prefix. The class carries no Room
 * or Gson annotations.
 */
package com.welderia.drivegreen.data.entity;

public class WifiDeviceModel {

    private String mSsid;
    private String mMac;
    /**
     * RSSI is text, so callers must parse it before any numeric comparison or sort.
     */
    private String mRssi;
    private String mBand;

    public WifiDeviceModel(String mSsid, String mMac, String mRssi, String mBand) {
        this.mSsid = mSsid;
        this.mMac = mMac;
        this.mRssi = mRssi;
        this.mBand = mBand;
    }

    public String getmSsid() {
        return mSsid;
    }

    public void setmSsid(String mSsid) {
        this.mSsid = mSsid;
    }

    public String getmMac() {
        return mMac;
    }

    public void setmMac(String mMac) {
        this.mMac = mMac;
    }

    public String getmRssi() {
        return mRssi;
    }

    public void setmRssi(String mRssi) {
        this.mRssi = mRssi;
    }

    public String getmBand() {
        return mBand;
    }

    public void setmBand(String mBand) {
        this.mBand = mBand;
    }
}
