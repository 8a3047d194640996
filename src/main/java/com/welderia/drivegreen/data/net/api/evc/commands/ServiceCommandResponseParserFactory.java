/*
 * Parses a raw service reply of the form name|id|payload and passes the payload to the matching
 * ChargeResponseCommandFactory method. The reply is matched by prefix against each command name,
 * and its id and payload are cut out by splitting on the pipe. The payload is read as a JSON
 * object, a JSON array or plain text, depending on the command. A reply whose shape or payload
 * does not fit yields null.
 */
package com.welderia.drivegreen.data.net.api.evc.commands;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.net.model.core.SocketResponse;
import com.welderia.drivegreen.data.net.model.request.evc.ServiceCommandName;
import com.welderia.drivegreen.utility.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceCommandResponseParserFactory {
    private static final String SEPARATOR_COMMAND = "|";
    /**
     * split takes a regular expression, where a bare | would match the empty string, so the pipe
     * is escaped.
     */
    private static final String SEPARATOR_COMMAND_PATTERN = "\\|";
    /**
     * A reply must split into exactly name, id and payload. A payload that contains a pipe, or an
     * empty trailing payload that split drops, changes the count and makes every helper return
     * null.
     */
    private static final int COMMAND_PARTS_SIZE = 3;

    public static ServiceCommandResponseParserFactory create() {
        return new ServiceCommandResponseParserFactory();
    }

    private ServiceCommandResponseParserFactory() {
    }

    @Nullable
    public SocketResponse parseQuery(@NonNull String query, ChargeResponseCommandFactory interpreterFactory) {
        if (query.startsWith(ServiceCommandName.GETCMD)) {
            final String chargeId = getChargerId(query);
            if (chargeId != null) {
                final JSONObject jsonObject = getJsonResponseValue(query);
                if (jsonObject != null) {
                    return interpreterFactory.parseGetCommandSetValuesFromDevice(chargeId, jsonObject);
                }
            }
        } else if (query.startsWith(ServiceCommandName.GETDVC + "|ALL")) {
            // The GETDVC|ALL case must be tested before the plain GETDVC case, which would also
            // match it and try to read the array payload as an object.
            final JSONArray jsonArray = getJsonArrayResponseValue(query);
            if (jsonArray != null) {
                return interpreterFactory.parseGetInformationOfAllDevices(jsonArray);
            }
        } else if (query.startsWith(ServiceCommandName.GETDVC)) {
            // The single-device reply does not use the id; only the payload is mapped.
            final JSONObject jsonObject = getJsonResponseValue(query);
            if (jsonObject != null) {
                return interpreterFactory.parseGetInformationOfDevice(jsonObject);
            }
        } else if (query.startsWith(ServiceCommandName.SETCMD)) {
            final String chargeId = getChargerId(query);
            if (chargeId != null) {
               final JSONObject jsonObject = getJsonResponseValue(query);
               if (jsonObject != null) {
                   return interpreterFactory.parseSendCommandToDevice(chargeId, jsonObject);
               }
            }
        } else if (query.startsWith(ServiceCommandName.GETSTS)) {
            final String chargeId = getChargerId(query);
            if (chargeId != null) {
                final String stringResponseValue = getStringResponseValue(query);
                if (stringResponseValue != null) {
                    return interpreterFactory.parseGetStatusOfDevice(chargeId, stringResponseValue);
                }
            }
        }
        // Reached when no prefix matches or when the id or payload could not be extracted.
        return null;
    }

    @Nullable
    private String getChargerId(String response) {
        String[] arr = response.split(SEPARATOR_COMMAND_PATTERN);
        if (arr.length == COMMAND_PARTS_SIZE) {
            return arr[1];
        }
        return null;
    }

    /**
     * Exposes the same payload extraction used internally, returning null under the same
     * conditions.
     */
    public JSONObject getJson(String response){
        return getJsonResponseValue(response);
    }

    public String getChargeID(String response){
        // Exposes the same id extraction used internally, returning null unless the reply has
        // exactly three parts.
        return getChargerId(response);
    }

    @Nullable
    private JSONObject getJsonResponseValue(String response) {
        String[] arr = response.split(SEPARATOR_COMMAND_PATTERN);

        if (arr.length == COMMAND_PARTS_SIZE) {

            final String json = arr[2];
            try {
                // Malformed JSON is logged and turned into null, just like a wrong part count.
                return new JSONObject(json);
            } catch (JSONException e) {
                L.e(e.getMessage());
                return null;
            }
        }

        return null;
    }

    @Nullable
    private String getStringResponseValue(String response) {
        String[] arr = response.split(SEPARATOR_COMMAND_PATTERN);
        if (arr.length == COMMAND_PARTS_SIZE) {
            return arr[2];
        }
        return null;
    }

    @Nullable
    private JSONArray getJsonArrayResponseValue(String response) {
        String[] arr = response.split(SEPARATOR_COMMAND_PATTERN);

        if (arr.length == COMMAND_PARTS_SIZE) {

            final String json = arr[2];
            try {
                return new JSONArray(json);
            } catch (JSONException e) {
                L.e(e.getMessage());
                return null;
            }
        }

        return null;
    }
}
