/*
 * One class serves both as a Room table and as a Gson model for a past charge session, with each
 * field naming its JSON key and its column separately.
 */
package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class ChargeSession {

    /**
     * With autoGenerate, Room assigns the id on insert when the field is 0; because it has no
     * SerializedName, Gson matches it only by the field name mUid.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "session_id")
    private long mUid;

    @SerializedName("startDate")
    @ColumnInfo(name = "start_date")
    private String mStartDate;

    @SerializedName("startTime")
    @ColumnInfo(name = "start_time")
    private String mStartTime;

    @SerializedName("durationInSec")
    @ColumnInfo(name = "duration_in_seconds")
    private long mDuration;

    /**
     * The JSON key totalPowerInkW is read into this field and stored in column
     * session_energy_in_kwh; the two names are independent, so renaming one changes only the JSON
     * mapping or only the schema.
     */
    @SerializedName("totalPowerInkW")
    @ColumnInfo(name = "session_energy_in_kwh")
    private double mTotalEnergy;

    public long getUid() {
        return mUid;
    }

    public void setUid(long mUid) {
        this.mUid = mUid;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public double getTotalEnergy() {
        return mTotalEnergy;
    }

    public void setTotalEnergy(double mTotalEnergy) {
        this.mTotalEnergy = mTotalEnergy;
    }

    @Override
    public String toString() {
        return "ChargeSession{" +
                "mStartDate='" + mStartDate + '\'' +
                ", mDuration=" + mDuration +
                ", mTotalEnergy=" + mTotalEnergy +
                '}';
    }
}
