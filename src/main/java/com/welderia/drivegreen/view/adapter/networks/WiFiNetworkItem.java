/*
 * Wraps one list entry that can come from three sources: raw Wi-Fi values (signal level, SSID, MAC
 * address), an android.net.wifi ScanResult, or a BluetoothDevice, each with a checked flag. Each
 * constructor fills only the fields for its source, and the rest keep their defaults of null or 0.
 * BluetoothDeviceAdapter uses the BluetoothDevice form, matching rows by getMacAdress and showing
 * getBluetoothResult as the title.
 */
package com.welderia.drivegreen.view.adapter.networks;

import android.bluetooth.BluetoothDevice;
import android.net.wifi.ScanResult;

public class WiFiNetworkItem {


    private int mRssi;

    private ScanResult mScanResult;

    private BluetoothDevice mBluetoothDevice;

    private String mSsid;
    private String mWifiMacAddress;
    private boolean isChecked;
    private String mBluetoothResult = null;
    /**
     * mWifiMacAddress is filled only by the raw-value constructor and macAdress only by the
     * BluetoothDevice constructor; a ScanResult row leaves both null.
     */
    private String macAdress;

    WiFiNetworkItem(final int mRssi, final String mSsid, final String mMacAddress, final boolean isChecked) {
        this.mScanResult = null;
        this.mRssi = mRssi;
        this.mSsid = mSsid;
        this.mWifiMacAddress = mMacAddress;
        this.isChecked = isChecked;
    }

    /**
     * The device must be non-null. Its name and address are captured once; setName replaces the
     * name that getBluetoothResult returns.
     */
    WiFiNetworkItem(BluetoothDevice device, boolean isChecked) {
        this.mBluetoothResult = device.getName();
        this.isChecked = isChecked;
        this.macAdress = device.getAddress();
        this.mScanResult = null;
        this.mBluetoothDevice = device;
    }

    WiFiNetworkItem(final ScanResult scanResult, final boolean isChecked) {
        // Only the signal level is copied from the scan result, so getmSsid and getWifiMacAddress
        // return null for this kind of row.
        this.mRssi = scanResult.level;
        this.mScanResult = scanResult;
        this.isChecked = isChecked;
    }

    public String getWifiMacAddress() {
        return mWifiMacAddress;
    }

    public String getMacAdress() {
        return macAdress;
    }

    public void setName(String name) {
        this.mBluetoothResult = name;
    }

    public ScanResult getScanResult() {
        return mScanResult;
    }

    public String getBluetoothResult() {
        return mBluetoothResult;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    boolean isChecked() {
        return isChecked;
    }

    void setChecked(final boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final WiFiNetworkItem that = (WiFiNetworkItem) o;

        // Only the checked flag and the ScanResult are compared, so two rows without a ScanResult
        // are equal whenever their flags match, whatever their device, SSID or address.
        if (isChecked != that.isChecked) {
            return false;
        }
        return mScanResult != null ? mScanResult.equals(that.mScanResult) : that.mScanResult == null;

    }

    @Override
    public int hashCode() {
        // A row without a ScanResult hashes to 1 when checked and 0 when not.
        int result = mScanResult != null ? mScanResult.hashCode() : 0;
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }


    public String getmSsid() {
        return mSsid;
    }

    public int getmRssi() {
        return mRssi;
    }
}
