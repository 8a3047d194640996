/*
 * Declares notification storage with reads split by archive state or by a single id, and writes
 * whose outcomes come back as LiveData: a Long from adding, and an Integer from archiving,
 * unarchiving and deleting. It also links a device to a user by service id and name, reporting a
 * Boolean.
 */
package com.welderia.drivegreen.data;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.data.entity.User;

import java.util.List;

public interface NotificationDataSource {
    LiveData<List<Notification>> getAllNotifications();

    LiveData<List<Notification>> getArchivedNotifications();

    LiveData<List<Notification>> getUnArchivedNotifications();

    LiveData<Notification> getNotification(long noteId);

    LiveData<Long> addNotification(@NonNull Notification notification);

    LiveData<Integer> archiveNotification(long noteId);

    LiveData<Integer> unArchiveNotification(long noteId);

    LiveData<Integer> deleteNotificationById(long id);

    LiveData<Boolean> linkDeviceWithUser(User user, String serviceId, String name);

    void deleteAllRecords();
}
