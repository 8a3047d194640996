/*
 * Wraps one integer fault code from the nested ErrorCode set (0 to 25) and turns it into two
 * views: a constant-style name through toString and an Android string resource id through
 * getmErrorMessage. The annotation only guides lint, so at runtime any int can be stored, and
 * unlisted values fall to the default branch of each switch. The message field is rewritten from
 * the code on every read, so the code is the only real state.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Evc02DeviceError {

    /**
     * Public and writable directly, which bypasses lint's check on setErrorCode, so values outside
     * 0..25 can appear here and reach the default branches below.
     */
    @ErrorCode
    public int mErrorCode;

    /**
     * Holds a string resource id, not text; every getmErrorMessage call overwrites it, so a value
     * stored through setmErrorMessage lasts only until the next read.
     */
    public int mErrorMessage;

    /**
     * Returns the raw stored code, which may lie outside the declared set.
     */
    public int getmErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(@ErrorCode int code) {
        this.mErrorCode = code;
    }

    @NonNull
    @Override
    public String toString() {

        // Maps each declared code to its constant name; an undeclared value such as 40 gives
        // "Unknown error code:40", with no space after the colon.
        switch (mErrorCode) {
            case ErrorCode.NO_ERROR:
                return "NO_ERROR";
            case ErrorCode.NOT_DETECTED:
                return "NOT_DETECTED";
            case ErrorCode.POWER_OUTAGE_OR_SHORT:
                return "POWER_OUTAGE_OR_SHORT";
            case ErrorCode.PILOT_DIODE_TEST_FAILED:
                return "PILOT_DIODE_TEST_FAILED";
            case ErrorCode.UNDEFINED_STATE_FAILURE:
                return "UNDEFINED_STATE_FAILURE";
            case ErrorCode.UNDEFINED_CABLE_CURRENT_LEVEL:
                return "UNDEFINED_CABLE_CURRENT_LEVEL";
            case ErrorCode.CONTRACTOR_WELDED:
                return "CONTRACTOR_WELDED";
            case ErrorCode.CONTRACTOR_DOES_NOT_RESPONSE:
                return "CONTRACTOR_DOES_NOT_RESPONSE";
            case ErrorCode.TEMPERATURE_FAULT:
                return "TEMPERATURE_FAULT";
            case ErrorCode.PP_CONNECTION_FAULT:
                return "PP_CONNECTION_FAULT";
            case ErrorCode.INTERLOCK_UNLOCK:
                return "INTERLOCK_UNLOCK";
            case ErrorCode.INTERLOCK_LOCK:
                return "INTERLOCK_LOCK";
            case ErrorCode.RESIDUAL_CURRENT_ERROR:
                return "RESIDUAL_CURRENT_ERROR";
            case ErrorCode.EARTH_FAULT:
                return "EARTH_FAULT";
            case ErrorCode.PP_RESISTANCE_CHANGE_FAULT:
                return "PP_RESISTANCE_CHANGE_FAULT";
            case ErrorCode.RFID_CONNECTION_FAULT:
                return "RFID_CONNECTION_FAULT";
            case ErrorCode.UNAVAILABLE_EV_FAULT:
                return "UNAVAILABLE_EV_FAULT";
            case ErrorCode.OVERCURRENT_PHASE_1:
                return "OVERCURRENT_PHASE_1";
            case ErrorCode.OVERCURRENT_PHASE_2:
                return "OVERCURRENT_PHASE_2";
            case ErrorCode.OVERCURRENT_PHASE_3:
                return "OVERCURRENT_PHASE_3";
            case ErrorCode.OVERVOLTAGE_PHASE_1:
                return "OVERVOLTAGE_PHASE_1";
            case ErrorCode.OVERVOLTAGE_PHASE_2:
                return "OVERVOLTAGE_PHASE_2";
            case ErrorCode.OVERVOLTAGE_PHASE_3:
                return "OVERVOLTAGE_PHASE_3";
            case ErrorCode.UNDERVOLTAGE_PHASE_1:
                return "UNDERVOLTAGE_PHASE_1";
            case ErrorCode.UNDERVOLTAGE_PHASE_2:
                return "UNDERVOLTAGE_PHASE_2";
            case ErrorCode.UNDERVOLTAGE_PHASE_3:
                return "UNDERVOLTAGE_PHASE_3";
            default:
                return "Unknown error code:" + getmErrorCode();
        }
    }


    /**
     * Picks a resource id from the current code, stores it in mErrorMessage and returns it.
     * NO_ERROR (0) and any undeclared code give R.string.empty_string; code 15,
     * RFID_CONNECTION_FAULT, gives R.string.text_status_errors_02; every other declared code, 1 to
     * 14 and 16 to 25, gives the shared R.string.text_status_errors.
     */
    public int getmErrorMessage() {
        switch (mErrorCode) {
            case ErrorCode.NO_ERROR:
                mErrorMessage = R.string.empty_string;
                break;
            case ErrorCode.NOT_DETECTED:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.POWER_OUTAGE_OR_SHORT:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.PILOT_DIODE_TEST_FAILED:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.UNDEFINED_STATE_FAILURE:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.UNDEFINED_CABLE_CURRENT_LEVEL:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.CONTRACTOR_WELDED:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.CONTRACTOR_DOES_NOT_RESPONSE:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.TEMPERATURE_FAULT:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.PP_CONNECTION_FAULT:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.INTERLOCK_UNLOCK:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.INTERLOCK_LOCK:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.RESIDUAL_CURRENT_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.EARTH_FAULT:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.PP_RESISTANCE_CHANGE_FAULT:
                mErrorMessage = R.string.text_status_errors;
                break;
            // The only code mapped to a resource of its own rather than the shared error text.
            case ErrorCode.RFID_CONNECTION_FAULT:
                mErrorMessage = R.string.text_status_errors_02;
                break;
            case ErrorCode.UNAVAILABLE_EV_FAULT:
                mErrorMessage = R.string.text_status_errors;
                break;
            // The three per-phase codes fall through to a single assignment because all phases
            // show the same message.
            case ErrorCode.OVERCURRENT_PHASE_1:
            case ErrorCode.OVERCURRENT_PHASE_2:
            case ErrorCode.OVERCURRENT_PHASE_3:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.OVERVOLTAGE_PHASE_1:
            case ErrorCode.OVERVOLTAGE_PHASE_2:
            case ErrorCode.OVERVOLTAGE_PHASE_3:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.UNDERVOLTAGE_PHASE_1:
            case ErrorCode.UNDERVOLTAGE_PHASE_2:
            case ErrorCode.UNDERVOLTAGE_PHASE_3:
                mErrorMessage = R.string.text_status_errors;
                break;
            // An unrecognised code is shown as no message rather than as the generic error text.
            default:
                mErrorMessage = R.string.empty_string;
                break;
        }
        return mErrorMessage;
    }

    public void setmErrorMessage(int mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }

    @IntDef({ErrorCode.NO_ERROR,
            ErrorCode.NOT_DETECTED,
            ErrorCode.POWER_OUTAGE_OR_SHORT,
            ErrorCode.PILOT_DIODE_TEST_FAILED,
            ErrorCode.UNDEFINED_STATE_FAILURE,
            ErrorCode.UNDEFINED_CABLE_CURRENT_LEVEL,
            ErrorCode.CONTRACTOR_WELDED,
            ErrorCode.CONTRACTOR_DOES_NOT_RESPONSE,
            ErrorCode.TEMPERATURE_FAULT,
            ErrorCode.PP_CONNECTION_FAULT,
            ErrorCode.INTERLOCK_UNLOCK,
            ErrorCode.INTERLOCK_LOCK,
            ErrorCode.RESIDUAL_CURRENT_ERROR,
            ErrorCode.EARTH_FAULT,
            ErrorCode.PP_RESISTANCE_CHANGE_FAULT,
            ErrorCode.RFID_CONNECTION_FAULT,
            ErrorCode.UNAVAILABLE_EV_FAULT,
            ErrorCode.OVERCURRENT_PHASE_1,
            ErrorCode.OVERCURRENT_PHASE_2,
            ErrorCode.OVERCURRENT_PHASE_3,
            ErrorCode.OVERVOLTAGE_PHASE_1,
            ErrorCode.OVERVOLTAGE_PHASE_2,
            ErrorCode.OVERVOLTAGE_PHASE_3,
            ErrorCode.UNDERVOLTAGE_PHASE_1,
            ErrorCode.UNDERVOLTAGE_PHASE_2,
            ErrorCode.UNDERVOLTAGE_PHASE_3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        // Codes run 0 to 25 without gaps. This numbering differs from Evc04DeviceError, where for
        // example 3 is INTERLOCK_LOCK instead of PILOT_DIODE_TEST_FAILED, so a raw code must be
        // decoded with the class that matches where it came from.
        int NO_ERROR = 0;
        int NOT_DETECTED = 1;
        int POWER_OUTAGE_OR_SHORT = 2;
        int PILOT_DIODE_TEST_FAILED = 3;
        int UNDEFINED_STATE_FAILURE = 4;
        int UNDEFINED_CABLE_CURRENT_LEVEL = 5;
        int CONTRACTOR_WELDED = 6;
        int CONTRACTOR_DOES_NOT_RESPONSE = 7;
        int TEMPERATURE_FAULT = 8;
        int PP_CONNECTION_FAULT = 9;
        int INTERLOCK_UNLOCK = 10;
        int INTERLOCK_LOCK = 11;
        int RESIDUAL_CURRENT_ERROR = 12;
        int EARTH_FAULT = 13;
        int PP_RESISTANCE_CHANGE_FAULT = 14;
        int RFID_CONNECTION_FAULT = 15;
        int UNAVAILABLE_EV_FAULT = 16;
        int OVERCURRENT_PHASE_1 = 17;
        int OVERCURRENT_PHASE_2 = 18;
        int OVERCURRENT_PHASE_3 = 19;
        int OVERVOLTAGE_PHASE_1 = 20;
        int OVERVOLTAGE_PHASE_2 = 21;
        int OVERVOLTAGE_PHASE_3 = 22;
        int UNDERVOLTAGE_PHASE_1 = 23;
        int UNDERVOLTAGE_PHASE_2 = 24;
        int UNDERVOLTAGE_PHASE_3 = 25;
    }
}
