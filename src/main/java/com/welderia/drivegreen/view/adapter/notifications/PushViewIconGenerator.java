package com.welderia.drivegreen.view.adapter.notifications;

import android.support.annotation.DrawableRes;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Responsible for generating the icon resource of an {@link EvcDeviceStatus}
 * and the view state of a {@link Notification} (i.e {@code ERROR/INFO})
 *
 * @see Notification
 * @see EvcDeviceStatus
 */
public final class PushViewIconGenerator {

    /**
     * Check {@link Notification} to generate view state. It denotes what view state is going to
     * shown to user, either {@code ERROR} or {@code INFO}.
     *
     * @return Return valid state of {@link ViewNotificationState}
     * @see ViewNotificationState#STATE_ERROR
     * @see ViewNotificationState#STATE_INFO
     */
    public static int getViewState(Notification notification) {
        // For different evc models, push notification states can receive different states.
        // So we should check deviceId before generate an icon.
        if (notification.getDeviceId().startsWith("WG_CH")) {
            // Device ids starting with "WG_CH" treat 8 and 9 as errors; other ids treat 10 as an
            // error instead. 0, 1, 6, 7 and Integer.MAX_VALUE are errors for both. Every other
            // value is info.
            switch (notification.getState()) {
                case 0:
                case 1:
                case 6:
                case 7:
                case 8:
                case 9:
                case Integer.MAX_VALUE:
                    return ViewNotificationState.STATE_ERROR;
            }
            return ViewNotificationState.STATE_INFO;
        } else {
            switch (notification.getState()) {
                case 0:
                case 1:
                case 6:
                case 7:
                case 10:
                case Integer.MAX_VALUE:
                    return ViewNotificationState.STATE_ERROR;
            }
            return ViewNotificationState.STATE_INFO;
        }
    }

    /**
     * Check {@link EvcDeviceStatus} to generate icon resource, it's also related with
     * {@link PushViewIconGenerator#getViewState(Notification)}: error states get the failed icon,
     * all other states get the charge started icon.
     *
     * @return Return icon representation of the device status
     */
    @DrawableRes
    public static int getIconByStatus(EvcDeviceStatus deviceStatus) {
        // For different evc models, push notification states can receive different states.
        // So we should check deviceModelName before generate an icon.
        if (deviceStatus.mDeviceModelName != null &&
                deviceStatus.mDeviceModelName.equals("MODEL_04")) {
            // The choice here keys on the model name "MODEL_04", not on the device id. The status
            // lists mirror those in getViewState, so keep both in step or icon and state will
            // disagree.
            switch (deviceStatus.getStatus()) {
                case 0:
                case 1:
                case 6:
                case 7:
                case 8:
                case 9:
                case Integer.MAX_VALUE:
                    return R.drawable.ic_notification_failed;
            }
        } else {
            switch (deviceStatus.getStatus()) {
                case 0:
                case 1:
                case 6:
                case 7:
                case 10:
                case Integer.MAX_VALUE:
                    return R.drawable.ic_notification_failed;
            }
        }
        // Any unlisted status, negatives included, gets the charge started icon. A null model name
        // takes the second list.
        return R.drawable.ic_notification_charge_started;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewNotificationState {
        /**
         * These share numbers with ItemDismissedState; only the annotation tells them apart, and
         * only at source level.
         */
        int STATE_ERROR = 1001;
        int STATE_INFO = 1002;
    }

}
