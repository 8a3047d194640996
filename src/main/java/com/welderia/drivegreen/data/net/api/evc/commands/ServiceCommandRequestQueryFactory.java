/*
 * Builds the outgoing query text for each service command from its name, an optional device id
 * and, for SETCMD, a list of charge commands. Get-style commands become the name and id joined by
 * a pipe. SETCMD wraps the id and the comma-joined command queries in a small JSON object. Each
 * result is logged before it is returned, and nothing is stored between calls.
 */
package com.welderia.drivegreen.data.net.api.evc.commands;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welderia.drivegreen.data.net.model.request.evc.ServiceCommandName;
import com.welderia.drivegreen.data.net.model.request.evc.core.ChargeCommand;
import com.welderia.drivegreen.utility.L;

import java.util.List;

import org.apache.commons.lang3.NotImplementedException;

public final class ServiceCommandRequestQueryFactory {

    private static final String SEPARATOR_FUNCTION = ",";

    public static ServiceCommandRequestQueryFactory create() {
        return new ServiceCommandRequestQueryFactory();
    }

    private ServiceCommandRequestQueryFactory() {
    }

    public String buildQuery(@ServiceCommandName String name, @Nullable String deviceId) {
        return buildQuery(name, deviceId, null);
    }

    @NonNull
    public String buildQuery(@ServiceCommandName String name, @Nullable String deviceId, @Nullable List<ChargeCommand> functions) {

        switch (name) {
            case ServiceCommandName.GETCMD:
            case ServiceCommandName.GETDVC: {
                // A null or empty id falls back to ALL, so GETDVC with no id produces the
                // GETDVC|ALL form that the response parser routes to the device-list case.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "ALL";
                }
                return logAndPassNext(String.format("%s|%s", name, deviceId));
            }
            case ServiceCommandName.SETCMD: {
                // SETCMD has no ALL fallback, so a missing id fails at once. With null or empty
                // functions, the command text ends with a comma after the id.
                if (TextUtils.isEmpty(deviceId)) {
                    throw new IllegalArgumentException("Device id is missing");
                }
                final String functionsString = buildFunctionsString(functions);
                return logAndPassNext(String.format("{\"cmd\":\"c:%s,%s\"}", deviceId, functionsString));
            }
            case ServiceCommandName.GETSTS: {
                // The id is not checked here, so String.format writes a null id as the text null.
                return logAndPassNext(String.format("%s|%s", name, deviceId));
            }
            default:
                L.e("ServiceCommandName is not implemented exception!");
                throw new NotImplementedException("ServiceCommandName is not implemented!");
        }
    }

    private String logAndPassNext(String next) {
        L.d("Query: " + next);
        return next;
    }

    @NonNull
    private String buildFunctionsString(@Nullable List<ChargeCommand> functions) {
        if (functions == null) {
            return "";
        }
        final StringBuilder functionsString = new StringBuilder();
        // Separators go only between items: queries A and B give A,B, and a single item gets no
        // comma.
        for (int i = 0; i < functions.size(); i++) {
            functionsString.append(functions.get(i).buildQuery());
            if (i != functions.size() - 1) {
                functionsString.append(SEPARATOR_FUNCTION);
            }
        }
        return functionsString.toString();
    }
}
