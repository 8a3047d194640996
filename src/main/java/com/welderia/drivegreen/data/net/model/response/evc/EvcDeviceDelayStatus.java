/*
 * Holds a delay setting: whether it is enabled, the delay length and the time still remaining,
 * both as whole-minute ints. Nothing ties the remaining time to the delay or checks their ranges.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

public class EvcDeviceDelayStatus {

    private boolean isEnabled;
    private int mRemainingTimeMinutes;
    private int mDelayTimeMinutes;

    public EvcDeviceDelayStatus() {
    }

    /**
     * The arguments go enabled, remaining minutes, then total delay minutes; swapping the two ints
     * still compiles.
     */
    public EvcDeviceDelayStatus(
            boolean _isEnablad,
            int _mRemainingTimeMinutes,
            int _mDelayTimeMinutes) {
        this.isEnabled = _isEnablad;
        this.mRemainingTimeMinutes = _mRemainingTimeMinutes;
        this.mDelayTimeMinutes = _mDelayTimeMinutes;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public int getRemainingTimeMinutes() {
        return mRemainingTimeMinutes;
    }

    public void setRemainingTimeMinutes(int remainingTimeMinutes) {
        mRemainingTimeMinutes = remainingTimeMinutes;
    }

    public int getDelayTimeMinutes() {
        return mDelayTimeMinutes;
    }

    public void setDelayTimeMinutes(int delayTimeMinutes) {
        mDelayTimeMinutes = delayTimeMinutes;
    }
}
