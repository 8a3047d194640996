/*
 * Carries the values one notification row displays, filled once by the constructor and read
 * through getters; every text is stored as given, so null handling has to happen before
 * construction.
 */
package com.welderia.drivegreen.view.adapter.notifications.itemview;

import android.support.annotation.DrawableRes;

/**
 * What one notification row shows. Only the archived flag changes after creation.
 */
public class NotificationViewItem {

    private final long mId;
    /**
     * A drawable resource id, which the mapper picks between the failed icon and the
     * charge-started icon.
     */
    @DrawableRes
    private final int mResId;
    private final String mNotificationTitle;
    /**
     * Already formatted text; no date value is kept, so showing another format needs the source
     * notification.
     */
    private final String mNotificationFormattedDate;
    private final String mNotificationEvcName;
    /**
     * Not final, so setIsArchived can change it after the row is built.
     */
    private boolean isArchived;

    public NotificationViewItem(long id, @DrawableRes int resId, String notificationTitle,
                                String notificationFormattedDate, String notificationEvcName,
                                boolean isArchived) {
        mId = id;
        mResId = resId;
        mNotificationTitle = notificationTitle;
        mNotificationFormattedDate = notificationFormattedDate;
        mNotificationEvcName = notificationEvcName;
        this.isArchived = isArchived;
    }

    public long getId() {
        return mId;
    }

    @DrawableRes
    public int getResId() {
        return mResId;
    }

    public String getNotificationTitle() {
        return mNotificationTitle;
    }

    public String getNotificationFormattedDate() {
        return mNotificationFormattedDate;
    }

    public String getNotificationEvcName() {
        return mNotificationEvcName;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setIsArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }
}
