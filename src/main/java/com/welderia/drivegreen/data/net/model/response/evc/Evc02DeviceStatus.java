/*
 * Represents a device's operating mode as an integer from the nested Status set and derives from
 * it a readable name through toString and a string resource id for display through getmMessage. A
 * new object starts as UNKNOWN, which is Integer.MAX_VALUE and so cannot collide with the modes 0
 * to 11. Equality and hashing read only the mode, so two instances holding different messages
 * still compare equal.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Evc02DeviceStatus {

    /**
     * Starts at UNKNOWN so an object whose status was never set is not mistaken for
     * MODE_UNPLUGGED, which is 0.
     */
    private int mStatus = Status.UNKNOWN;
    /**
     * A resource id that getmMessage refreshes for every declared mode; see that method for the
     * values it leaves untouched.
     */
    public int mMessage;

    @Status
    public int getStatus() {
        return mStatus;
    }

    public void setStatus(@Status int status) {
        this.mStatus = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Evc02DeviceStatus)) return false;
        Evc02DeviceStatus that = (Evc02DeviceStatus) o;
        return getStatus() == that.getStatus();
    }

    @Override
    public int hashCode() {
        // The mode is its own hash, so UNKNOWN hashes to Integer.MAX_VALUE; this agrees with
        // equals because both read only getStatus.
        return getStatus();
    }

    @NonNull
    @Override
    public String toString() {
        switch (mStatus) {
            case Status.MODE_UNPLUGGED:
                return "MODE_UNPLUGGED";
            case Status.MODE_UNPLUGGED_PWM:
                return "MODE_UNPLUGGED_PWM";
            case Status.MODE_PLUGGED_IN:
                return "MODE_PLUGGED_IN";
            case Status.MODE_EVC_READY:
                return "MODE_EVC_READY";
            case Status.MODE_EV_READY:
                return "MODE_EV_READY";
            case Status.MODE_CHARGING:
                return "MODE_CHARGING";
            case Status.MODE_VENTILATION:
                return "MODE_VENTILATION";
            case Status.MODE_VENTILATION_PWM:
                return "MODE_VENTILATION_PWM";
            case Status.MODE_WAITING_FOR_ECO_TIME:
                return "MODE_WAITING_FOR_ECO_TIME";
            case Status.MODE_WAITING_FOR_DELAY:
                return "MODE_WAITING_FOR_DELAY";
            case Status.MODE_ERROR:
                return "MODE_ERROR";
            case Status.MODE_WAITING_FOR_AUTO:
                // Code 11 prints "MODE_WAITING_FOR_ECO_TIME_AUTO", which differs from the
                // constant's own name.
                return "MODE_WAITING_FOR_ECO_TIME_AUTO";
            case Status.UNKNOWN:
                return "UNKNOWN";
            default:
                // For example, status 50 prints "Unknown status code:50".
                return "Unknown status code:" + mStatus;
        }
    }

    /**
     * UNKNOWN gives R.string.empty_string. Modes 0 to 11 take their id from the switch, with
     * plugged-in (2) and EV-ready (4) also mapped to the empty string and both ventilation modes
     * sharing one resource. The switch has no default, so any other value, say 20, leaves mMessage
     * as it was: 0 on a new object, or whatever setmMessage or an earlier call stored.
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
                case Status.MODE_WAITING_FOR_ECO_TIME:
                    mMessage = R.string.text_device_waiting_for_eco_time;
                    break;
                case Status.MODE_WAITING_FOR_DELAY:
                    mMessage = R.string.text_device_waiting_for_delay_time;
                    break;
                case Status.MODE_ERROR:
                    mMessage = R.string.text_device_error;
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
            Status.MODE_WAITING_FOR_ECO_TIME,
            Status.MODE_WAITING_FOR_DELAY,
            Status.MODE_ERROR,
            Status.MODE_WAITING_FOR_AUTO,
            Status.UNKNOWN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        // Modes 0 to 11 without gaps; from 8 upward this numbering differs from Evc04DeviceStatus,
        // where 8 is MODE_ERROR rather than MODE_WAITING_FOR_ECO_TIME.
        int MODE_UNPLUGGED = 0;
        int MODE_UNPLUGGED_PWM = 1;
        int MODE_PLUGGED_IN = 2;
        int MODE_EVC_READY = 3;
        int MODE_EV_READY = 4;
        int MODE_CHARGING = 5;
        int MODE_VENTILATION = 6;
        int MODE_VENTILATION_PWM = 7;
        int MODE_WAITING_FOR_ECO_TIME = 8;
        int MODE_WAITING_FOR_DELAY = 9;
        int MODE_ERROR = 10;
        int MODE_WAITING_FOR_AUTO = 11;
        int UNKNOWN = Integer.MAX_VALUE;

    }
}
