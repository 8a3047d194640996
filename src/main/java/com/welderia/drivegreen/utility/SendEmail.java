package com.welderia.drivegreen.utility;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Intent;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.EvcDevice;

/**
 * "Contact us" e-mail: the user picks the mail app and the recipient; the text carries the
 * current charger's details for the support team.
 */
public final class SendEmail {

    private SendEmail() {
    }

    /**
     * The charger is the LiveData's current value; without one the text is left empty.
     */
    public static void post(Activity activity, LiveData<EvcDevice> currentDevice) {
        EvcDevice device = currentDevice != null ? currentDevice.getValue() : null;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.text_contact_us));
        intent.putExtra(Intent.EXTRA_TEXT, buildBody(device));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_contact_us)));
    }

    private static String buildBody(EvcDevice device) {
        StringBuilder body = new StringBuilder();
        if (device != null) {
            // Two empty lines first leave room for the user's message above the details.
            body.append("\n\n");
            body.append("Charger: ").append(device.getServiceId()).append('\n')
                    .append("MAC: ").append(device.getDeviceMac()).append('\n')
                    .append("Software version: ").append(device.getDeviceSoftwareVersion()).append('\n');
            if (device.getLastStatus() != null) {
                body.append("Model: ").append(device.getLastStatus().mDeviceModelName).append('\n')
                        .append("Status: ").append(device.getLastStatus().getStatus()).append('\n');
            }
            if (device.getLastError() != null) {
                body.append("Error code: ").append(device.getLastError().getErrorCode()).append('\n');
            }
            body.append("Online: ").append(device.isOnline()).append('\n');
        }
        return body.toString();
    }
}
