/*
 * Defines the four service operation codes as a source-retained @StringDef, so lint flags
 * annotated String values that are not one of these constants.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
    ServiceCommandName.SEND_COMMAND_TO_DEVICE,
        ServiceCommandName.GET_COMMAND_SET_VALUES_FROM_DEVICE,
        ServiceCommandName.GET_INFORMATION_OF_DEVICE,
        ServiceCommandName.GET_STATUS_OF_DEVICE
})
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceCommandName {
    String SEND_COMMAND_TO_DEVICE = "SETCMD";
    String GET_COMMAND_SET_VALUES_FROM_DEVICE = "GETCMD";
    String GET_INFORMATION_OF_DEVICE = "GETDVC";
    String GET_STATUS_OF_DEVICE = "GETSTS";
    // Each short alias holds the same string as its descriptive constant, so SETCMD equals
    // SEND_COMMAND_TO_DEVICE, which is "SETCMD".
    String SETCMD = SEND_COMMAND_TO_DEVICE, GETCMD = GET_COMMAND_SET_VALUES_FROM_DEVICE, GETDVC = GET_INFORMATION_OF_DEVICE, GETSTS = GET_STATUS_OF_DEVICE;
}
