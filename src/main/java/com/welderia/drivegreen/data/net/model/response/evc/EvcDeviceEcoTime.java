/*
 * Holds an eco-time window made of an enabled flag plus start and stop minutes, with no check on
 * their order or range.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

public class EvcDeviceEcoTime {

    private boolean isEnabled;

    private int mStartMinute;

    private int mStopMinute;

    public EvcDeviceEcoTime() {
    }

    /**
     * Takes stopMinute as the second argument and startMinute as the third, the reverse of the
     * field order, so a call with (true, 480, 1320) sets the stop to 480 and the start to 1320.
     */
    public EvcDeviceEcoTime(boolean isEnabled,
                            int stopMinute,
                            int startMinute) {
        this.mStartMinute = startMinute;
        this.mStopMinute = stopMinute;
        this.isEnabled = isEnabled;
    }

    public int getStartMinute() {
        return mStartMinute;
    }

    public void setStartMinute(int startMinute) {
        this.mStartMinute = startMinute;
    }

    public int getStopMinute() {
        return mStopMinute;
    }

    public void setStopMinute(int stopMinute) {
        this.mStopMinute = stopMinute;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
