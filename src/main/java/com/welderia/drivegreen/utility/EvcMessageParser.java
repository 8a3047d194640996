/*
 * Builds pipe-separated command strings for a charger from a service command, a device id and a
 * payload, and getMessage picks the format by command. Unknown commands give null. For SETCMD the
 * payload is cut down to the text after "-c:" following "u:". When the id starts with EVC04_UUID,
 * that text is read from a JSON "stat" field.
 */
package com.welderia.drivegreen.utility;

import org.json.JSONException;
import org.json.JSONObject;

public class EvcMessageParser {

    private static final String EVC04_UUID = "WG_CH";
    private static final String SEPARATOR_COMMAND = "|";
    String mUuid;
    String mServiceCommand;
    String mMessage;

    public EvcMessageParser(String uuid, String serviceCommand, String message) {
        mUuid = uuid;
        mServiceCommand = serviceCommand;
        mMessage = message;
    }

    public String getMessage() {

        if (mServiceCommand.equals("GETDVC")) {
            return getInformationOfDevice();
        } else if (mServiceCommand.equals("GETCMD")) {
            return getCommandSetValuesFromDevice();
        } else if (mServiceCommand.equals("SETCMD")) {
            return sendCommandToDevice();
        } else if (mServiceCommand.equals("GETSTS")) {
            return getStatusOfDevice();
        }
        return null;
    }

    private String getInformationOfDevice() {
        // GETDVC puts the literal ALL where the other formats put the device id.
        return "GETDVC" + SEPARATOR_COMMAND + "ALL" + SEPARATOR_COMMAND + mMessage;
    }


    private String getCommandSetValuesFromDevice() {
        return "GETCMD" + SEPARATOR_COMMAND + mUuid + SEPARATOR_COMMAND + mMessage;
    }

    private String sendCommandToDevice() {
        // Example: the message "u:1-c:ON" with an id lacking the EVC04_UUID prefix gives "SETCMD|"
        // plus the id plus "|ON".
        return "SETCMD" + SEPARATOR_COMMAND + mUuid + SEPARATOR_COMMAND + getCommandMessage();
    }


    private String getStatusOfDevice() {
        return "GETSTS" + SEPARATOR_COMMAND + mUuid + SEPARATOR_COMMAND + mMessage;
    }

    private String getCommandMessage() {

        if (mUuid.startsWith(EVC04_UUID)) {
            try {
                return new JSONObject(mMessage).get("stat").toString().split("u:")[1].split("-c:")[1];
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return mMessage.split("u:")[1].split("-c:")[1];
        }
        return null;
    }
}
