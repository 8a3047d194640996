/*
 * Holds live readings for three electrical phases, one power and one voltage per phase, as six
 * plain doubles that default to 0.0. Each value has its own getter and setter with no checks or
 * conversions, so units and ranges are whatever the caller stores.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

public class EvcDevicePhaseInfo {
    /**
     * The setter parameters for voltage drop the word current, but each still writes the matching
     * current-voltage field, and the phase numbers in getter, setter and field always line up.
     */
    private double mPhase1CurrentPower;
    private double mPhase1CurrentVoltage;
    private double mPhase2CurrentPower;
    private double mPhase2CurrentVoltage;
    private double mPhase3CurrentPower;
    private double mPhase3CurrentVoltage;

    public double getPhase1CurrentPower() {
        return mPhase1CurrentPower;
    }

    public void setPhase1CurrentPower(double phase1CurrentPower) {
        this.mPhase1CurrentPower = phase1CurrentPower;
    }

    public double getPhase1CurrentVoltage() {
        return mPhase1CurrentVoltage;
    }

    public void setPhase1CurrentVoltage(double phase1Voltage) {
        this.mPhase1CurrentVoltage = phase1Voltage;
    }

    public double getPhase2CurrentPower() {
        return mPhase2CurrentPower;
    }

    public void setPhase2CurrentPower(double phase2CurrentPower) {
        this.mPhase2CurrentPower = phase2CurrentPower;
    }

    public double getPhase2CurrentVoltage() {
        return mPhase2CurrentVoltage;
    }

    public void setPhase2CurrentVoltage(double phase2Voltage) {
        this.mPhase2CurrentVoltage = phase2Voltage;
    }

    public double getPhase3CurrentPower() {
        return mPhase3CurrentPower;
    }

    public void setPhase3CurrentPower(double phase3CurrentPower) {
        this.mPhase3CurrentPower = phase3CurrentPower;
    }

    public double getPhase3CurrentVoltage() {
        return mPhase3CurrentVoltage;
    }

    public void setPhase3CurrentVoltage(double phase3Voltage) {
        this.mPhase3CurrentVoltage = phase3Voltage;
    }
}
