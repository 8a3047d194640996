/*
 * Maps each NotificationLocalAPI method onto SQL through Room annotations, and Room generates the
 * code that runs it. The is_archived flag holds 1 for archived and 0 otherwise, and the single-row
 * calls match on id.
 */
package com.welderia.drivegreen.data.local.notification;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.entity.Notification;

import java.util.List;

/**
 * Room data access for the notification table; the same queries are run by NotificationDao_Impl.
 * Lists come newest first.
 */
@Dao
public interface NotificationDao extends NotificationLocalAPI {
    /**
     * REPLACE makes a notification whose id is already in the table overwrite that row instead of
     * failing.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long addNotification(@NonNull Notification notification);

    /**
     * Returns null when no row has the id; LIMIT 1 keeps the result to at most one row.
     */
    @Nullable
    @Override
    @Query("SELECT * FROM notification WHERE id == :id LIMIT 1")
    Notification getNotification(long id);

    @Override
    @Query("SELECT * FROM notification ORDER BY date DESC")
    List<Notification> getAllNotifications();

    @Override
    @Query("SELECT * FROM notification WHERE is_archived == 1 ORDER BY date DESC")
    List<Notification> getArchivedNotifications();

    @Override
    @Query("SELECT * FROM notification WHERE is_archived == 0 ORDER BY date DESC")
    List<Notification> getUnArchivedNotifications();

    /**
     * An absent id changes nothing, so the call yields 0.
     */
    @Override
    @Query("UPDATE notification SET is_archived = 1 WHERE id == :id")
    int archiveNotification(long id);

    @Override
    @Query("UPDATE notification SET is_archived = 0 WHERE id == :id")
    int unArchiveNotification(long id);

    @Override
    @Query("DELETE FROM notification WHERE id == :id")
    int deleteNotificationById(long id);

    @Override
    @Query("DELETE FROM notification")
    void deleteAll();
}
