/*
 * Holds overall charging totals for a device: a session count, delivered energy in kilowatt-hours
 * and a minute count. Each value defaults to zero until set and is stored exactly as given, with
 * no range checks.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

public class EvcDeviceGeneralTotalInfo {

    private int mSessionNumber;
    private double mEnergyKwh;
    private int mMinutes;

    public int getSessionNumber() {
        return mSessionNumber;
    }

    public void setSessionNumber(int sessionNumber) {
        this.mSessionNumber = sessionNumber;
    }

    public double getEnergyKwh() {
        return mEnergyKwh;
    }

    public void setEnergyKwh(double energyKwhTotal) {
        this.mEnergyKwh = energyKwhTotal;
    }

    public int getMinutes() {
        return mMinutes;
    }

    public void setMinutes(int minutes) {
        this.mMinutes = minutes;
    }
}
