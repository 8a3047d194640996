/*
 * Groups one set of electrical readings: instantaneous power, total energy, and a voltage and a
 * current for each of three phases. Every value is a double in a REAL column. The class has no
 * @Entity or primary key, so Room can only use it inside another object, for example through
 * @Embedded, or as a query result. Accessors are plain reads and writes, with no conversion or
 * checks.
 */
package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.ColumnInfo;

public class PowerDetails {

    /**
     * Unset readings keep Java's default 0.0, which cannot be told apart from a real zero reading.
     */
    @ColumnInfo(name = "instantaneous_power",typeAffinity = ColumnInfo.REAL)
    private double mInstantaneousPower;

    @ColumnInfo(name = "total_energy",typeAffinity = ColumnInfo.REAL)
    private double mTotalEnergy;

    /**
     * Phase columns follow the pattern phaseN_voltage and phaseN_electric_current; if the class is
     * embedded with a prefix, Room adds that prefix in front of each name.
     */
    @ColumnInfo(name = "phase1_voltage",typeAffinity = ColumnInfo.REAL)
    private double mPhase1Voltage;

    @ColumnInfo(name = "phase1_electric_current",typeAffinity = ColumnInfo.REAL)
    private double mPhase1ElectricCurrent;

    @ColumnInfo(name = "phase2_voltage",typeAffinity = ColumnInfo.REAL)
    private double mPhase2Voltage;

    @ColumnInfo(name = "phase2_electric_current",typeAffinity = ColumnInfo.REAL)
    private double mPhase2ElectricCurrent;

    @ColumnInfo(name = "phase3_voltage",typeAffinity = ColumnInfo.REAL)
    private double mPhase3Voltage;

    @ColumnInfo(name = "phase3_electric_current",typeAffinity = ColumnInfo.REAL)
    private double mPhase3ElectricCurrent;

    public double getInstantaneousPower() {
        return mInstantaneousPower;
    }

    public void setInstantaneousPower(double mInstantaneousPower) {
        this.mInstantaneousPower = mInstantaneousPower;
    }

    public double getTotalEnergy() {
        return mTotalEnergy;
    }

    public void setTotalEnergy(double mTotalEnergy) {
        this.mTotalEnergy = mTotalEnergy;
    }

    public double getPhase1Voltage() {
        return mPhase1Voltage;
    }

    public void setPhase1Voltage(double mPhase1Voltage) {
        this.mPhase1Voltage = mPhase1Voltage;
    }

    /**
     * The accessors do not follow field order: phase 2 current comes before phase 2 voltage, and
     * the phase 1 current pair is last.
     */
    public double getPhase2ElectricCurrent() {
        return mPhase2ElectricCurrent;
    }

    public void setPhase2ElectricCurrent(double mPhase2ElectricCurrent) {
        this.mPhase2ElectricCurrent = mPhase2ElectricCurrent;
    }

    public double getPhase2Voltage() {
        return mPhase2Voltage;
    }

    public void setPhase2Voltage(double mPhase2Voltage) {
        this.mPhase2Voltage = mPhase2Voltage;
    }

    public double getPhase3ElectricCurrent() {
        return mPhase3ElectricCurrent;
    }

    public void setPhase3ElectricCurrent(double mPhase3ElectricCurrent) {
        this.mPhase3ElectricCurrent = mPhase3ElectricCurrent;
    }

    public double getPhase3Voltage() {
        return mPhase3Voltage;
    }

    public void setPhase3Voltage(double mPhase3Voltage) {
        this.mPhase3Voltage = mPhase3Voltage;
    }

    public double getPhase1ElectricCurrent() {
        return mPhase1ElectricCurrent;
    }

    public void setPhase1ElectricCurrent(double mPhase1ElectricCurrent) {
        this.mPhase1ElectricCurrent = mPhase1ElectricCurrent;
    }
}
