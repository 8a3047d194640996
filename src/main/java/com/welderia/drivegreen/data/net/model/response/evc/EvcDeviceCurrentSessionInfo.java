/*
 * Holds a session's current power and total energy as plain doubles, set through the constructor
 * or setters; the no-argument constructor leaves both at 0.0.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

public class EvcDeviceCurrentSessionInfo {

    private double mCurrentPower;

    private double mTotalEnergy;

    public EvcDeviceCurrentSessionInfo() {
    }

    /**
     * The power argument comes first, then the energy.
     */
    public EvcDeviceCurrentSessionInfo(double currentPower, double totalEnergy) {
        this.mCurrentPower = currentPower;
        this.mTotalEnergy = totalEnergy;
    }

    public void setCurrentPower(double power) {
        this.mCurrentPower = power;
    }

    public void setTotalEnergy(double mTotalEnergy) {
        this.mTotalEnergy = mTotalEnergy;
    }

    public double getCurrentPower() {
        return mCurrentPower;
    }

    public double getTotalEnergy() {
        return mTotalEnergy;
    }
}
