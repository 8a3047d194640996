package com.welderia.drivegreen.view.adapter.timezone_settings;

/**
 * Row model for the time zone list. The name never changes; only the checked flag is mutable.
 */
public class TimeZoneItem {

    private final String mTimeZoneName;

    private boolean isChecked;

    public TimeZoneItem(final String timeZoneName) {
        this.mTimeZoneName = timeZoneName;
    }

    public String getTimeZoneName() {
        return mTimeZoneName;
    }

    /**
     * Package-private, so only the adapter in this package reads or toggles the flag.
     */
    boolean isChecked() {
        return isChecked;
    }

    void setChecked(final boolean isChecked) {
        this.isChecked = isChecked;
    }
}
