/*
 * Extends the short device state with seven optional detail sections: current session, session
 * totals, general totals, eco time, date and time, delay status and per-phase readings. Each
 * section starts null and is filled only through its setter, so the getters are nullable and
 * callers must check the result before use. The uid goes to the parent constructor, and this class
 * adds no way to change it.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class EvcDeviceFullStateResponse extends EvcDeviceShortStateResponse {

    /**
     * Unlike the parent's status and error, none of these fields has a default, so a response
     * built from a uid alone reports every section as absent.
     */
    private EvcDeviceCurrentSessionInfo mCurrentSessionInfo;
    private EvcDeviceTotalSessionInfo mEvcTotalSessionInfo;
    private EvcDeviceGeneralTotalInfo mEvcGeneralTotalInfo;
    private EvcDeviceEcoTime mDeviceEcoTime;
    private EvcDeviceDateTime mDeviceDateTime;
    private EvcDeviceDelayStatus mEvcDeviceDelayStatus;
    private EvcDevicePhaseInfo mEvcDevicePhaseInfo;

    public EvcDeviceFullStateResponse(@NonNull String uid) {
        super(uid);
    }

    @Nullable
    public EvcDeviceCurrentSessionInfo getCurrentSessionInfo() {
        return mCurrentSessionInfo;
    }

    public void setCurrentSessionInfo(@NonNull EvcDeviceCurrentSessionInfo currentSessionInfo) {
        this.mCurrentSessionInfo = currentSessionInfo;
    }

    @Nullable
    public EvcDeviceTotalSessionInfo getEvcTotalSessionInfo() {
        return mEvcTotalSessionInfo;
    }

    public void setEvcTotalSessionInfo(@NonNull EvcDeviceTotalSessionInfo evcTotalSessionInfo) {
        this.mEvcTotalSessionInfo = evcTotalSessionInfo;
    }

    @Nullable
    public EvcDeviceGeneralTotalInfo getEvcGeneralTotalInfo() {
        return mEvcGeneralTotalInfo;
    }

    public void setEvcGeneralTotalInfo(@NonNull EvcDeviceGeneralTotalInfo evcGeneralTotalInfo) {
        this.mEvcGeneralTotalInfo = evcGeneralTotalInfo;
    }

    @Nullable
    public EvcDeviceEcoTime getDeviceEcoTime() {
        return mDeviceEcoTime;
    }

    public void setDeviceEcoTime(@NonNull EvcDeviceEcoTime device_eco_time) {
        this.mDeviceEcoTime = device_eco_time;
    }

    @Nullable
    public EvcDeviceDateTime getDeviceDateTime() {
        return mDeviceDateTime;
    }

    public void setDeviceDateTime(@NonNull EvcDeviceDateTime deviceDateTime) {
        this.mDeviceDateTime = deviceDateTime;
    }

    @Nullable
    public EvcDeviceDelayStatus getEvcDeviceDelayStatus() {
        return mEvcDeviceDelayStatus;
    }

    public void setEvcDeviceDelayStatus(@NonNull EvcDeviceDelayStatus evcDeviceDelayStatus) {
        this.mEvcDeviceDelayStatus = evcDeviceDelayStatus;
    }

    /**
     * Phase data arrives as one object that holds power and voltage for all three phases, not as
     * one section per phase.
     */
    @Nullable
    public EvcDevicePhaseInfo getEvcDevicePhaseInfo() {
        return mEvcDevicePhaseInfo;
    }

    public void setEvcDevicePhaseInfo(@NonNull EvcDevicePhaseInfo evcDevicePhaseInfo) {
        this.mEvcDevicePhaseInfo = evcDevicePhaseInfo;
    }
}
