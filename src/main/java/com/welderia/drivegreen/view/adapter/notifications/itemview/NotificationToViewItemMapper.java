package com.welderia.drivegreen.view.adapter.notifications.itemview;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.utility.TimeFormatUtility;
import com.welderia.drivegreen.view.adapter.notifications.PushViewIconGenerator;

/**
 * Maps a stored {@link Notification} to the row it is shown as.
 */
public final class NotificationToViewItemMapper {

    private NotificationToViewItemMapper() {
    }

    /**
     * Error states get the failed icon and all others the charge started icon, as
     * PushViewIconGenerator.getViewState decides. The date is shown in the push format
     * (dd-MM-yyyy HH:mm) in the device's time zone; null texts become empty, since the adapter
     * compares them with equals.
     */
    public static NotificationViewItem mapEntityToViewItem(Notification notification) {
        int resId = PushViewIconGenerator.getViewState(notification)
                == PushViewIconGenerator.ViewNotificationState.STATE_ERROR
                ? R.drawable.ic_notification_failed
                : R.drawable.ic_notification_charge_started;
        return new NotificationViewItem(notification.getId(), resId,
                emptyIfNull(notification.getTitle()),
                TimeFormatUtility.getTimeStringByPattern(notification.getDate(),
                        TimeFormatUtility.DATE_FORMATTER_DATE_FORM_PUSH),
                emptyIfNull(notification.getDeviceName()),
                notification.isArchived());
    }

    private static String emptyIfNull(String text) {
        return text != null ? text : "";
    }
}
