package com.welderia.drivegreen.data.local.notification;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.entity.Notification;

import java.util.List;

/**
 * Local store of received notifications. Every call is synchronous, so callers run it off the
 * main thread.
 */
public interface NotificationLocalAPI {

    /**
     * Returns the stored row id.
     */
    long addNotification(@NonNull Notification notification);

    @Nullable
    Notification getNotification(long id);

    List<Notification> getAllNotifications();

    List<Notification> getArchivedNotifications();

    List<Notification> getUnArchivedNotifications();

    /**
     * The update and delete calls return the number of rows changed.
     */
    int archiveNotification(long id);

    int unArchiveNotification(long id);

    int deleteNotificationById(long id);

    void deleteAll();
}
