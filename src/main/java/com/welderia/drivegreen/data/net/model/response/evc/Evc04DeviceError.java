/*
 * Holds one integer fault code from the nested ErrorCode set (0 to 25) and derives a
 * constant-style name through toString and an Android string resource id through getmErrorMessage.
 * The code is the only real state, since the message field is rewritten from it on each read. The
 * annotation only guides lint, so any int can be stored, and unlisted values fall to the default
 * branches.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.welderia.drivegreen.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Evc04DeviceError {

    /**
     * Public and writable directly; only calls through setErrorCode with a literal get lint's
     * range check.
     */
    @ErrorCode
    public int mErrorCode;

    /**
     * A resource id, not text; it is replaced on each getmErrorMessage call, so a value from
     * setmErrorMessage lasts only until the next read.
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

        // Several returned names differ from the constant names: CONTRACTOR_WELDED_ERROR prints
        // "CONTRACTOR_WELDED", PP_ERROR prints "PP_CONNECTION_FAULT", CP_DIODE_ERROR prints
        // "PILOT_DIODE_TEST_FAILED", CP_SHORT_ERROR prints "POWER_OUTAGE_OR_SHORT",
        // PROTECTIVE_EARTH_ERROR prints "EARTH_FAULT" and RFID_ERROR prints
        // "RFID_CONNECTION_FAULT". These match the labels Evc02DeviceError uses.
        switch (mErrorCode) {
            case ErrorCode.NO_ERROR:
                return "NO_ERROR";
            case ErrorCode.CONTRACTOR_WELDED_ERROR:
                return "CONTRACTOR_WELDED";
            case ErrorCode.CONTRACTOR_RESPONSE_ERROR:
                return "CONTRACTOR_DOES_NOT_RESPONSE";
            case ErrorCode.INTERLOCK_LOCK:
                return "INTERLOCK_LOCK";
            case ErrorCode.INTERLOCK_UNLOCK:
                return "INTERLOCK_UNLOCK";
            case ErrorCode.PP_ERROR:
                return "PP_CONNECTION_FAULT";
            case ErrorCode.CP_DIODE_ERROR:
                return "PILOT_DIODE_TEST_FAILED";
            case ErrorCode.CP_SHORT_ERROR:
                return "POWER_OUTAGE_OR_SHORT";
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
            case ErrorCode.OVERCURRENT_PHASE_1:
                return "OVERCURRENT_PHASE_1";
            case ErrorCode.OVERCURRENT_PHASE_2:
                return "OVERCURRENT_PHASE_2";
            case ErrorCode.OVERCURRENT_PHASE_3:
                return "OVERCURRENT_PHASE_3";
            case ErrorCode.RESIDUAL_CURRENT_ERROR:
                return "RESIDUAL_CURRENT_ERROR";
            case ErrorCode.PROTECTIVE_EARTH_ERROR:
                return "EARTH_FAULT";
            case ErrorCode.RFID_ERROR:
                return "RFID_CONNECTION_FAULT";
            // Codes 20, 21 and 25 return an empty string, so text built from toString shows
            // nothing for them, unlike the "Unknown error code:" text an undeclared value gets.
            case ErrorCode.INTERLOCK_PERMANENT_ERROR:
                return "";
            case ErrorCode.OCP_PERMANENT_ERROR:
                return "";
            case ErrorCode.LOAD_BALANCE_MODULE_1_ERROR:
                return "LOAD_BALANCE_MODULE_1_ERROR";
            case ErrorCode.LOAD_BALANCE_MODULE_2_ERROR:
                return "LOAD_BALANCE_MODULE_2_ERROR";
            case ErrorCode.LOAD_BALANCE_MODULE_3_ERROR:
                return "LOAD_BALANCE_MODULE_3_ERROR";
            case ErrorCode.HMI_EXTERNAL_ERROR:
                return "";
            default:
                return "Unknown error code:" + mErrorCode;
        }
    }


    /**
     * Stores and returns R.string.empty_string for NO_ERROR and for any undeclared code, and
     * R.string.text_status_errors for every declared code from 1 to 25. Unlike Evc02DeviceError,
     * RFID_ERROR (19) has no resource of its own. For example, 19 gives text_status_errors, and
     * both 0 and 99 give empty_string.
     */
    public int getmErrorMessage() {
        switch (mErrorCode) {
            case ErrorCode.NO_ERROR:
                mErrorMessage = R.string.empty_string;
                break;
            case ErrorCode.CONTRACTOR_WELDED_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.CONTRACTOR_RESPONSE_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.INTERLOCK_LOCK:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.INTERLOCK_UNLOCK:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.PP_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.CP_DIODE_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.CP_SHORT_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            // The phase variants fall through to one assignment because all three share the
            // message.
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
            case ErrorCode.OVERCURRENT_PHASE_1:
            case ErrorCode.OVERCURRENT_PHASE_2:
            case ErrorCode.OVERCURRENT_PHASE_3:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.RESIDUAL_CURRENT_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.PROTECTIVE_EARTH_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.RFID_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            // These permanent errors have empty toString names but still map to the shared error
            // text here, as do the module errors and code 25 below.
            case ErrorCode.INTERLOCK_PERMANENT_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.OCP_PERMANENT_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.LOAD_BALANCE_MODULE_1_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.LOAD_BALANCE_MODULE_2_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.LOAD_BALANCE_MODULE_3_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            case ErrorCode.HMI_EXTERNAL_ERROR:
                mErrorMessage = R.string.text_status_errors;
                break;
            // An unknown code shows no message.
            default:
                mErrorMessage = R.string.empty_string;
                break;
        }
        return mErrorMessage;
    }

    public void setmErrorMessage(int mErrorMessage) {
        this.mErrorMessage = mErrorMessage;
    }


    /**
     * With source-only retention, the list exists for lint and leaves no trace at runtime.
     */
    @IntDef({ErrorCode.NO_ERROR,
            ErrorCode.CONTRACTOR_WELDED_ERROR,
            ErrorCode.CONTRACTOR_RESPONSE_ERROR,
            ErrorCode.INTERLOCK_LOCK,
            ErrorCode.INTERLOCK_UNLOCK,
            ErrorCode.PP_ERROR,
            ErrorCode.CP_DIODE_ERROR,
            ErrorCode.CP_SHORT_ERROR,
            ErrorCode.OVERVOLTAGE_PHASE_1,
            ErrorCode.OVERVOLTAGE_PHASE_2,
            ErrorCode.OVERVOLTAGE_PHASE_3,
            ErrorCode.UNDERVOLTAGE_PHASE_1,
            ErrorCode.UNDERVOLTAGE_PHASE_2,
            ErrorCode.UNDERVOLTAGE_PHASE_3,
            ErrorCode.OVERCURRENT_PHASE_1,
            ErrorCode.OVERCURRENT_PHASE_2,
            ErrorCode.OVERCURRENT_PHASE_3,
            ErrorCode.RESIDUAL_CURRENT_ERROR,
            ErrorCode.PROTECTIVE_EARTH_ERROR,
            ErrorCode.RFID_ERROR,
            ErrorCode.INTERLOCK_PERMANENT_ERROR,
            ErrorCode.OCP_PERMANENT_ERROR,
            ErrorCode.LOAD_BALANCE_MODULE_1_ERROR,
            ErrorCode.LOAD_BALANCE_MODULE_2_ERROR,
            ErrorCode.LOAD_BALANCE_MODULE_3_ERROR,
            ErrorCode.HMI_EXTERNAL_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        // Contiguous 0 to 25, numbered independently of Evc02DeviceError, so the same raw value
        // names different faults: 3 is INTERLOCK_LOCK here but PILOT_DIODE_TEST_FAILED there.
        int NO_ERROR = 0;
        int CONTRACTOR_WELDED_ERROR = 1;
        int CONTRACTOR_RESPONSE_ERROR = 2;
        int INTERLOCK_LOCK = 3;
        int INTERLOCK_UNLOCK = 4;
        int PP_ERROR = 5;
        int CP_DIODE_ERROR = 6;
        int CP_SHORT_ERROR = 7;
        int OVERVOLTAGE_PHASE_1 = 8;
        int OVERVOLTAGE_PHASE_2 = 9;
        int OVERVOLTAGE_PHASE_3 = 10;
        int UNDERVOLTAGE_PHASE_1 = 11;
        int UNDERVOLTAGE_PHASE_2 = 12;
        int UNDERVOLTAGE_PHASE_3 = 13;
        int OVERCURRENT_PHASE_1 = 14;
        int OVERCURRENT_PHASE_2 = 15;
        int OVERCURRENT_PHASE_3 = 16;
        int RESIDUAL_CURRENT_ERROR = 17;
        int PROTECTIVE_EARTH_ERROR = 18;
        int RFID_ERROR = 19;
        int INTERLOCK_PERMANENT_ERROR = 20;
        int OCP_PERMANENT_ERROR = 21;
        int LOAD_BALANCE_MODULE_1_ERROR = 22;
        int LOAD_BALANCE_MODULE_2_ERROR = 23;
        int LOAD_BALANCE_MODULE_3_ERROR = 24;
        int HMI_EXTERNAL_ERROR = 25;
    }
}
