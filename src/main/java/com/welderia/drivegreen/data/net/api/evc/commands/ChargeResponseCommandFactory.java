/*
 * Turns the payloads of charger replies into SocketResponse models.
 * ServiceCommandResponseParserFactory calls the package-level parse methods with a device id and a
 * JSONObject, JSONArray or plain string. The device and device-list cases are mapped directly by
 * Gson, while the full-state case runs one private helper per known key. Each helper reads its key
 * and logs and returns null when the key is missing or not numeric. Otherwise it unpacks the
 * number, either through a request command's extractData or by cutting its zero-padded decimal
 * form into five-digit groups and masking bits. No state is kept between calls.
 */
package com.welderia.drivegreen.data.net.api.evc.commands;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welderia.drivegreen.data.net.model.core.SocketResponse;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeControlCommand;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeCurrentDateTimeCommand;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeEcoTimeCommand;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeErrorListCommand;
import com.welderia.drivegreen.data.net.model.request.evc.ChargeWithDelayCommandCommand;
import com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcAllDeviceInfoResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceCurrentSessionInfo;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDateTime;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDelayStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceEcoTime;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceFullStateResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceGeneralTotalInfo;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceInfoResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDevicePhaseInfo;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceShortStateResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceTotalSessionInfo;
import com.welderia.drivegreen.data.net.utility.BitParser;
import com.welderia.drivegreen.utility.L;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from create(), since the constructor is private.
 */
public final class ChargeResponseCommandFactory {

    public static ChargeResponseCommandFactory create() {
        return new ChargeResponseCommandFactory();
    }

    private ChargeResponseCommandFactory() {
    }

    @NonNull
    SocketResponse parseGetInformationOfAllDevices(@NonNull JSONArray jsonArray) {
        // The anonymous TypeToken subclass keeps the ArrayList<EvcDeviceInfoResponse> element type
        // at runtime, which Gson needs to build typed elements instead of generic maps. The
        // org.json array is turned back into text because Gson reads JSON strings.
        Type listType = new TypeToken<ArrayList<EvcDeviceInfoResponse>>() {
        }.getType();
        List<EvcDeviceInfoResponse> list = new Gson().fromJson(jsonArray.toString(), listType);
        return new EvcAllDeviceInfoResponse(list);
    }

    @NonNull
    SocketResponse parseGetInformationOfDevice(@NonNull JSONObject jsonObject) {
        // Field mapping is left to Gson and the EvcDeviceInfoResponse fields, and keys without a
        // matching field are ignored.
        return new Gson().fromJson(jsonObject.toString(), EvcDeviceInfoResponse.class);
    }

    @SuppressLint("WrongConstant")
    @NonNull
    SocketResponse parseGetCommandSetValuesFromDevice(@NonNull String deviceId, @NonNull JSONObject jsonObject) {
        // Every key is optional. A part is set only when its helper returns non-null, so a reply
        // carrying only some keys yields a partly filled state.
        EvcDeviceFullStateResponse response = new EvcDeviceFullStateResponse(deviceId);

        final Boolean enabled = parseControl(jsonObject);
        if (enabled != null) {
            response.setStart(enabled);
        }

        final EvcDeviceEcoTime ecoTime = parseChargeEcoTime(jsonObject);
        if (ecoTime != null) {
            response.setDeviceEcoTime(ecoTime);
        }

        final EvcDeviceDateTime dateTime = parseChargeCurrentDateTime(jsonObject);
        if (dateTime != null) {
            response.setDeviceDateTime(dateTime);
        }

        final EvcDeviceDelayStatus delayStatus = parseChargeDelayTime(jsonObject);
        if (delayStatus != null) {
            response.setEvcDeviceDelayStatus(delayStatus);
        }

        EvcDeviceStatus status = parseDeviceStatus(jsonObject);
        if (status != null) {
            response.setDeviceStatus(status);
        }

        // This runs after the model-02 status, so when both CHGSTAT and CHGSTT0 are present, the
        // model-04 status is the last one passed to setDeviceStatus.
        EvcDeviceStatus response04status = parseDevice04Status(jsonObject);
        if (response04status != null) {
            response.setDeviceStatus(response04status);
        }

        final EvcDeviceCurrentSessionInfo currentSessionInfo = parseChargeSessionCurrentInfo(jsonObject);
        if (currentSessionInfo != null) {
            response.setCurrentSessionInfo(currentSessionInfo);
        }

        final EvcDevicePhaseInfo phaseInfo = parseChargePhaseInfo(jsonObject);
        if (phaseInfo != null) {
            response.setEvcDevicePhaseInfo(phaseInfo);
        }

        final EvcDeviceError deviceError = parseErrorList(jsonObject);
        if (deviceError != null) {
            response.setDeviceErrorCode(deviceError);
        }

        // As with status, the model-04 error list is applied after the model-02 one, so it is the
        // last value passed when both keys are present.
        final EvcDeviceError deviceErrorFromModel04 = parse04ErrorList(jsonObject);
        if (deviceErrorFromModel04 != null) {
            response.setDeviceErrorCode(deviceErrorFromModel04);
        }

        final EvcDeviceTotalSessionInfo totalSessionInfo = parseChargeSessionTotalInfo(jsonObject);
        if (totalSessionInfo != null) {
            response.setEvcTotalSessionInfo(totalSessionInfo);
        }

        final EvcDeviceGeneralTotalInfo generalTotalInfo = parseChargeGeneralTotalInfo(jsonObject);
        if (generalTotalInfo != null) {
            response.setEvcGeneralTotalInfo(generalTotalInfo);
        }

        return response;
    }

    @NonNull
    SocketResponse parseSendCommandToDevice(@NonNull String deviceId, @NonNull JSONObject jsonObject) {
        // the response of a set command is parsed the same way as that of a get command
        return parseGetCommandSetValuesFromDevice(deviceId, jsonObject);
    }

    @NonNull
    SocketResponse parseGetStatusOfDevice(@NonNull String deviceId, @NonNull String statusResponse) {
        // The online flag is set only when the reply text parses as an integer; otherwise the
        // response carries just the device id.
        final EvcDeviceShortStateResponse response = new EvcDeviceShortStateResponse(deviceId);

        Integer status = parseDeviceStatus(statusResponse);
        if (status != null) {
            response.setIsDeviceOnline(status);
        }

        return response;
    }

    @SuppressLint("WrongConstant")
    @Nullable
    private static Boolean parseControl(@NonNull JSONObject jsonObject) {
        // getInt throws JSONException both when CHCONTR is missing and when it is not numeric. The
        // exception is logged and value stays null, so the method returns null and the caller
        // leaves the field unset. The other key helpers follow the same pattern.
        Integer value = null;
        try {
            value = jsonObject.getInt("CHCONTR");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            ChargeControlCommand command = new ChargeControlCommand();
            // Turning the raw integer into the on/off flag is left to
            // ChargeControlCommand.extractData.
            return command.extractData(value);
        }
        return null;
    }

    @Nullable
    private static EvcDeviceError parseErrorList(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            value = jsonObject.getLong("CHERRLS");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            // The same model tag goes to the command and to the container, so the container's
            // model matches the sub-object it holds, here the model-02 error.
            ChargeErrorListCommand command = new ChargeErrorListCommand("MODEL_02");
            EvcDeviceError deviceError = new EvcDeviceError("MODEL_02");
            Evc02DeviceError evc02DeviceError = new Evc02DeviceError();
            evc02DeviceError.setErrorCode(command.extractData(value));
            deviceError.setmDevice02Error(evc02DeviceError);
            return deviceError;
        }
        return null;
    }

    @Nullable
    private static EvcDeviceError parse04ErrorList(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            // The model-04 list is read from its own key and stored in the container's model-04
            // slot.
            value = jsonObject.getLong("CHERLS0");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            final ChargeErrorListCommand command = new ChargeErrorListCommand("MODEL_04");
            final Evc04DeviceError device04Error = new Evc04DeviceError();
            final EvcDeviceError deviceError = new EvcDeviceError("MODEL_04");
            device04Error.setErrorCode(command.extractData(value));
            deviceError.setmDevice04Error(device04Error);
            return deviceError;
        }
        return null;
    }

    @Nullable
    private static EvcDeviceCurrentSessionInfo parseChargeSessionCurrentInfo(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            value = jsonObject.getLong("CHSCINF");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            // Zero-padding to ten digits fixes the split points. For 1234500678 the upper five
            // digits give energy 12345 and the lower five give power 678, while 678 alone pads to
            // 0000000678 and gives energy 0.
            String valueString = String.format("%010d", value);

            String valueFirst = valueString.substring(0, 5);
            String valueSecond = valueString.substring(5, 10);

            long energyKwh = Integer.parseInt(valueFirst);
            long currentPower = Integer.parseInt(valueSecond);

            int[] split = new int[]{16, 16};
            BitParser.fromValue(value, split);

            EvcDeviceCurrentSessionInfo sessionInfo = new EvcDeviceCurrentSessionInfo();
            sessionInfo.setTotalEnergy(energyKwh);
            sessionInfo.setCurrentPower(currentPower);

            return sessionInfo;
        }
        return null;
    }

    @Nullable
    private static EvcDeviceTotalSessionInfo parseChargeSessionTotalInfo(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            value = jsonObject.getLong("CHSTINF");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            int[] split = new int[]{20, 12, 7, 4, 5, 16};
            BitParser.fromValue(value, split);

            // the value is read as four five-digit decimal groups, each holding packed bit fields
            String valueString = String.format("%020d", value);

            String valueFirst = valueString.substring(0, 5);
            String valueSecond = valueString.substring(5, 10);
            String valueThree = valueString.substring(10, 15);
            String valueFourth = valueString.substring(15, 20);

            long totalEnergyKwh = Integer.parseInt(valueFirst);
            long currentPower = Integer.parseInt(valueSecond);
            long time = Integer.parseInt(valueThree);
            long minutes = Integer.parseInt(valueFourth);


            // The top four bits of the second group extend the energy. With groups 00012 and 12345
            // (0x3039), energy becomes (12 << 4) | 3 = 195, and power keeps the low twelve bits,
            // 0x039 = 57.
            totalEnergyKwh = (totalEnergyKwh << 4) | ((currentPower & 0xF000) >> 12);
            currentPower = currentPower & 0x0FFF;
            // The third group packs seven bits of year, four of month and five of day, so 12345
            // (0x3039) gives year 24, month 1 and day 25.
            int startEcoChargeYear = (int) ((time & 0xFE00) >> 9);
            int startEcoChargeMonth = (int) ((time & 0x01E0) >> 5);
            int startEcoChargeDay = (int) (time & 0x001F);
            // The lowest bit of the fourth group is dropped, so 01201 gives 600 start minutes.
            final int startMinutes = (int) (minutes >> 1);

            EvcDeviceTotalSessionInfo sessionInfo = new EvcDeviceTotalSessionInfo();
            sessionInfo.setTotalEnergy(totalEnergyKwh);
            sessionInfo.setCurrentPower(currentPower);
            sessionInfo.setStartEcoChargeYear(startEcoChargeYear);
            sessionInfo.setStartEcoChargeMonth(startEcoChargeMonth);
            sessionInfo.setStartEcoChargeDay(startEcoChargeDay);
            sessionInfo.setStartEcoChargeMinutes(startMinutes);

            return sessionInfo;
        }
        return null;
    }

    @Nullable
    private static EvcDeviceGeneralTotalInfo parseChargeGeneralTotalInfo(@NonNull JSONObject jsonObject) {
        String value = null;
        try {
            value = jsonObject.getString("CHGTINF");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        // getString returns the text "null" for a JSON null, which is rejected here along with
        // strings of twenty or more characters. Any other text must parse as a long, since a
        // NumberFormatException from parseLong is not caught in this method.
        if (value != null && value.length() < 20 && !value.equals("null")) {
            long valueLong = Long.parseLong(value);
            // Padding to twenty digits yields session count, energy and two minute groups of five
            // digits each.
            String valueString = String.format("%020d", valueLong);

            String valueFirst = valueString.substring(0, 5);
            String valueSecond = valueString.substring(5, 10);
            String valueThree = valueString.substring(10, 15);
            String valueFourth = valueString.substring(15, 20);


            long sessionNumber = Integer.parseInt(valueFirst);
            long totalEnergyKwh = Integer.parseInt(valueSecond);
            long minutes1 = Integer.parseInt(valueThree);
            long minutes2 = Integer.parseInt(valueFourth);

            long totalMinutes = ((minutes1 & 0xFF) << 16) | minutes2; // low byte of the third group holds the high bits of the minutes

            final EvcDeviceGeneralTotalInfo generalTotalInfo = new EvcDeviceGeneralTotalInfo();
            generalTotalInfo.setSessionNumber((int) sessionNumber);
            // Energy takes the second group as its high part and the high byte of the third group
            // as its low eight bits. With groups 00003, 00513 (0x201) and 00100, energy is (3 <<
            // 8) | 2 = 770 and minutes are (1 << 16) | 100 = 65636.
            generalTotalInfo.setEnergyKwh((totalEnergyKwh << 8) | (minutes1 >> 8));
            generalTotalInfo.setMinutes((int) totalMinutes);

            return generalTotalInfo;
        }
        return null;
    }

    @Nullable
    private static EvcDeviceEcoTime parseChargeEcoTime(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            value = jsonObject.getLong("CHECOTC");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            ChargeEcoTimeCommand command = new ChargeEcoTimeCommand();
            // Decoding the CHECOTC number into an eco-time model is left to
            // ChargeEcoTimeCommand.extractData.
            return command.extractData(value);
        }
        return null;
    }

    @Nullable
    private static EvcDeviceDateTime parseChargeCurrentDateTime(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            value = jsonObject.getLong("CHCURDT");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            ChargeCurrentDateTimeCommand command = new ChargeCurrentDateTimeCommand();
            // Decoding the CHCURDT number into a date-time model is left to
            // ChargeCurrentDateTimeCommand.extractData.
            return command.extractData(value);
        }
        return null;
    }

    @Nullable
    private static EvcDeviceDelayStatus parseChargeDelayTime(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            value = jsonObject.getLong("CHWDELY");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            ChargeWithDelayCommandCommand command = new ChargeWithDelayCommandCommand();
            // Decoding the CHWDELY number into a delay status is left to
            // ChargeWithDelayCommandCommand.extractData.
            return command.extractData(value);
        }
        return null;
    }

    @Nullable
    private static EvcDevicePhaseInfo parseChargePhaseInfo(@NonNull JSONObject jsonObject) {
        Long value = null;
        try {
            value = jsonObject.getLong("CHPHINF");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            int[] split = new int[]{7, 9, 7, 9, 7, 9};
            BitParser.fromValue(value, split);

            // Fifteen digits give three five-digit groups, ordered phase 3, phase 2, phase 1 from
            // the left.
            String valueString = String.format("%015d", value);

            String valueFirst = valueString.substring(0, 5);
            String valueSecond = valueString.substring(5, 10);
            String valueThree = valueString.substring(10, 15);

            long phase3data = Integer.parseInt(valueFirst);
            long phase2data = Integer.parseInt(valueSecond);
            long phase1data = Integer.parseInt(valueThree);


            final EvcDevicePhaseInfo evcPhaseInfo = new EvcDevicePhaseInfo();
            // Each group holds power in the bits above bit 9 and voltage in the low nine bits (0
            // to 511), so 12345 (0x3039) gives power 24 and voltage 57.
            evcPhaseInfo.setPhase3CurrentPower(phase3data >> 9);
            evcPhaseInfo.setPhase3CurrentVoltage(phase3data & 0x01FF);

            evcPhaseInfo.setPhase2CurrentPower(phase2data >> 9);
            evcPhaseInfo.setPhase2CurrentVoltage(phase2data & 0x01FF);

            evcPhaseInfo.setPhase1CurrentPower(phase1data >> 9);
            evcPhaseInfo.setPhase1CurrentVoltage(phase1data & 0x01FF);

            return evcPhaseInfo;
        }
        return null;
    }

    @Nullable
    private static Integer parseDeviceStatus(@NonNull String status) {
        Integer ret = null;
        try {
            // Returns the parsed integer, or null with a logged error when the text is not a plain
            // decimal integer, such as an empty reply.
            ret = Integer.parseInt(status);
        } catch (NumberFormatException e) {
            L.e(e.getMessage(), e);
        }
        if (ret != null) {
            return ret;
        }
        return null;
    }

    @Nullable
    private static EvcDeviceStatus parseDeviceStatus(@NonNull JSONObject jsonObject) {
        Integer value = null;
        try {
            value = jsonObject.getInt("CHGSTAT");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            BitParser.fromValue(value);
            // The low four bits hold the status code and the remaining bits hold the elapsed time,
            // so 53 (0x35) gives status 5 and elapsed time 3.
            int status = value & 0x000F;
            int elapseTime = value >> 0x0004;

            final Evc02DeviceStatus evc02 = new Evc02DeviceStatus();
            final EvcDeviceStatus evcDeviceStatus = new EvcDeviceStatus("MODEL_02");
            evc02.setStatus(status);
            evcDeviceStatus.setElapseTime(elapseTime);
            evcDeviceStatus.setmEvc02Device(evc02);

            return evcDeviceStatus;
        }
        return null;
    }

    @Nullable
    private static EvcDeviceStatus parseDevice04Status(@NonNull JSONObject jsonObject) {
        Integer value = null;
        try {
            value = jsonObject.getInt("CHGSTT0");
        } catch (JSONException e) {
            L.e(e.getMessage(), e);
        }
        if (value != null) {
            BitParser.fromValue(value);
            // Same layout as CHGSTAT, read from CHGSTT0 and stored in the model-04 slot.
            int status = value & 0x000F;
            int elapseTime = value >> 0x0004;

            final Evc04DeviceStatus evc04Device = new Evc04DeviceStatus();
            final EvcDeviceStatus evcDeviceStatus = new EvcDeviceStatus("MODEL_04");
            evc04Device.setStatus(status);
            evcDeviceStatus.setElapseTime(elapseTime);
            evcDeviceStatus.setmEvc04Device(evc04Device);

            return evcDeviceStatus;
        }
        return null;
    }
}
