/*
 * Represents a device's mode as an integer from the nested Status set (0 to 12, plus UNKNOWN as
 * Integer.MAX_VALUE) and maps it to a string resource id for display through getmMessage. Equality
 * and hashing read only the mode. The class does not override toString, so printing an instance
 * gives Object's default text rather than a mode name.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import androidx.annotation.IntDef;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Evc04DeviceStatus {

    /**
     * Starts as UNKNOWN so an unset status is not mistaken for MODE_UNPLUGGED (0).
     */
    private int mStatus = Status.UNKNOWN;
    public int mMessage;

    public void setStatus(@Status int status) {
        this.mStatus = status;
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Evc04DeviceStatus)) return false;
        Evc04DeviceStatus that = (Evc04DeviceStatus) o;
        return getStatus() == that.getStatus();
    }

    @Override
    public int hashCode() {
        // The mode value is the hash; this agrees with equals because both use only getStatus.
        return getStatus();
    }

    /**
     * UNKNOWN gives R.string.empty_string. Modes 0 to 12 set the id from the switch, where
     * MODE_ERROR (8) and MODE_F (9) share the error text. With no default branch, any other value
     * leaves mMessage unchanged: 0 on a new object, or the last value stored.
     */
    public int getmMessage() {
        if (mStatus != Status.UNKNOWN)
            switch (mStatus) {
                case Status.MODE_UNPLUGGED:
                    mMessage = R.string.text_device_unplugged;
                    break;
                case Status.MODE_UNPLUGGED_PWM:
                    mMessage = R.string.text_device_unplugged_pwm;
                    break;
                case Status.MODE_PLUGGED_IN:
                    mMessage = R.string.empty_string;
                    break;
                case Status.MODE_EVC_READY:
                    mMessage = R.string.text_device_waiting_for_evc;
                    break;
                case Status.MODE_EV_READY:
                    mMessage = R.string.empty_string;
                    break;
                case Status.MODE_CHARGING:
                    mMessage = R.string.text_device_charge_started;
                    break;
                case Status.MODE_VENTILATION:
                    mMessage = R.string.text_device_not_supported_ev;
                    break;
                case Status.MODE_VENTILATION_PWM:
                    mMessage = R.string.text_device_not_supported_ev;
                    break;
                case Status.MODE_ERROR:
                    mMessage = R.string.text_device_error;
                    break;
                // Uses the same resource as MODE_ERROR, so the display cannot tell these two modes
                // apart.
                case Status.MODE_F:
                    mMessage = R.string.text_device_error;
                    break;
                case Status.MODE_WAITING_FOR_ECO_TIME:
                    mMessage = R.string.text_device_waiting_for_eco_time;
                    break;
                case Status.MODE_WAITING_FOR_DELAY:
                    mMessage = R.string.text_device_waiting_for_delay_time;
                    break;
                case Status.MODE_WAITING_FOR_AUTO:
                    mMessage = R.string.text_device_waiting_for_authorization;
                    break;
            }
        else
            mMessage = R.string.empty_string;
        return mMessage;
    }

    public void setmMessage(int mMessage) {
        this.mMessage = mMessage;
    }

    @IntDef({Status.MODE_UNPLUGGED,
            Status.MODE_UNPLUGGED_PWM,
            Status.MODE_PLUGGED_IN,
            Status.MODE_EVC_READY,
            Status.MODE_EV_READY,
            Status.MODE_CHARGING,
            Status.MODE_VENTILATION,
            Status.MODE_VENTILATION_PWM,
            Status.MODE_ERROR,
            Status.MODE_F,
            Status.MODE_WAITING_FOR_ECO_TIME,
            Status.MODE_WAITING_FOR_DELAY,
            Status.MODE_WAITING_FOR_AUTO,
            Status.UNKNOWN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        // From 8 onward this numbering is shifted against Evc02DeviceStatus because MODE_F sits at
        // 9. Eco-time waiting is 10 here and 8 there, so raw values must be decoded with the
        // matching class.
        int MODE_UNPLUGGED = 0;
        int MODE_UNPLUGGED_PWM = 1;
        int MODE_PLUGGED_IN = 2;
        int MODE_EVC_READY = 3;
        int MODE_EV_READY = 4;
        int MODE_CHARGING = 5;
        int MODE_VENTILATION = 6;
        int MODE_VENTILATION_PWM = 7;
        int MODE_ERROR = 8;
        int MODE_F = 9;
        int MODE_WAITING_FOR_ECO_TIME = 10;
        int MODE_WAITING_FOR_DELAY = 11;
        int MODE_WAITING_FOR_AUTO = 12;
        int UNKNOWN = Integer.MAX_VALUE;

    }
}
