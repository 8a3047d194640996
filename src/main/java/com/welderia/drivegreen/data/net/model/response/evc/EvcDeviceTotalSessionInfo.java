/*
 * Holds totals for a charging session: current power and total energy as doubles, plus the day,
 * month, year and minutes at which eco charging started, each kept as a separate int. All fields
 * default to zero, so a zero date part cannot be told apart from one that was never set.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

public class EvcDeviceTotalSessionInfo {

    private double mCurrentPower;
    private double mTotalEnergy;
    /**
     * The start moment is split over four ints with no combined accessor, so callers must set and
     * read each part themselves.
     */
    private int mStartEcoChargeDay;
    private int mStartEcoChargeYear;
    private int mStartEcoChargeMinutes;
    private int mStartEcoChargeMonth;

    public void setCurrentPower(double currentPower) {
        this.mCurrentPower = currentPower;
    }

    public void setTotalEnergy(double totalEnergy) {
        this.mTotalEnergy = totalEnergy;
    }

    public double getCurrentPower() {
        return mCurrentPower;
    }

    public double getTotalEnergy() {
        return mTotalEnergy;
    }

    public int getStartEcoChargeYear() {
        return mStartEcoChargeYear;
    }

    public void setStartEcoChargeYear(int startEcoChargeYear) {
        this.mStartEcoChargeYear = startEcoChargeYear;
    }

    public int getStartEcoChargeMinutes() {
        return mStartEcoChargeMinutes;
    }

    public void setStartEcoChargeMinutes(int startEcoChargeMinutes) {
        this.mStartEcoChargeMinutes = startEcoChargeMinutes;
    }

    public int getStartEcoChargeMonth() {
        return mStartEcoChargeMonth;
    }

    public void setStartEcoChargeMonth(int startEcoChargeMonth) {
        this.mStartEcoChargeMonth = startEcoChargeMonth;
    }

    public int getStartEcoChargeDay() {
        return mStartEcoChargeDay;
    }

    public void setStartEcoChargeDay(int startEcoChargeDay) {
        this.mStartEcoChargeDay = startEcoChargeDay;
    }
}
