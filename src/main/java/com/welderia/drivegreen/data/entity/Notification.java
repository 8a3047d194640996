package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity
public class Notification {

    /**
     * With autoGenerate, inserting a row whose id is 0 lets SQLite assign the next id; a nonzero
     * id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    private long mId;

    @ColumnInfo(name = "title",typeAffinity = ColumnInfo.TEXT)
    private String mTitle;

    @ColumnInfo(name = "date",typeAffinity = ColumnInfo.INTEGER)
    private long mDate;

    @ColumnInfo(name = "is_archived")
    private boolean isArchived;

    /**
     * The column is named serverDeviceId although the field is mDeviceId, so queries must use the
     * column name; the same applies to serverDeviceName below.
     */
    @ColumnInfo(name = "serverDeviceId",typeAffinity = ColumnInfo.TEXT)
    private String mDeviceId;

    /**
     * Kept as a plain integer; the meaning of each value is set by the code that writes it.
     */
    @ColumnInfo(name = "state",typeAffinity = ColumnInfo.INTEGER)
    private int mState;

    @ColumnInfo(name = "serverDeviceName",typeAffinity = ColumnInfo.TEXT)
    private String mDeviceName;

    public long getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getDate() {
        return mDate;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setDate(long mDate) {
        this.mDate = mDate;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public int getState() {
        return mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }
}
