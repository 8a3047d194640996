package com.welderia.drivegreen.data.net.model.response.evc;

/**
 * Charger date and time: a calendar day and the minutes since midnight of that day.
 */
public class EvcDeviceDateTime {

    private final int mYear;

    private final int mMonth;

    private final int mDay;

    private final int mMinutes;

    public EvcDeviceDateTime(int year, int month, int day, int minutes) {
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
        this.mMinutes = minutes;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public int getMinutes() {
        return mMinutes;
    }
}
