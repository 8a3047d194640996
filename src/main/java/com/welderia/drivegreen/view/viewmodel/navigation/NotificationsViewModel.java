/*
 * Loads notifications from the injected data source, turns them into view items and posts them to
 * one shared list that the screen observes, whether the active or the archived list was asked for.
 * Each data-source call returns a LiveData, and this class attaches a forever observer that
 * removes itself on its first value, so each request reads one result. Delete and archive actions
 * post the list position to a separate LiveData only when exactly one row changed, so the view can
 * drop that row. Deleting first fetches the entity and keeps it, so undoDeleting can add it back.
 */
package com.welderia.drivegreen.view.viewmodel.navigation;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;
import android.util.Log;

import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.view.adapter.notifications.itemview.NotificationToViewItemMapper;
import com.welderia.drivegreen.view.adapter.notifications.itemview.NotificationViewItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class NotificationsViewModel extends ViewModel {

    /**
     * Filled by NotificationsViewModel_MembersInjector; every method here assumes it is set before
     * use.
     */
    @Inject
    NotificationDataSource mNotificationDataSource;

    /**
     * Shared by delete and archive, because both take the item out of the list being shown.
     */
    private MutableLiveData<Integer> mDeletedItemPosition = new MutableLiveData<>();
    /**
     * Both the active and the archived loads post here, so whichever load delivers last decides
     * what the view shows.
     */
    private MutableLiveData<List<NotificationViewItem>> mNotificationItemViews = new MutableLiveData<>();

    /**
     * The entity read just before its deletion; null before any delete, after an undo, or when the
     * lookup returned null.
     */
    private Notification mDeleteCandidate;

    /**
     * One-shot load: the observer detaches on the first emission, so later database changes do not
     * refresh the list until this is called again.
     */
    public void getActiveNotificationsLiveData() {
        final LiveData<List<NotificationViewItem>> activeItems = mapItems(mNotificationDataSource.getUnArchivedNotifications());
        activeItems.observeForever(new Observer<List<NotificationViewItem>>() {
            @Override
            public void onChanged(@Nullable List<NotificationViewItem> items) {
                activeItems.removeObserver(this);
                mNotificationItemViews.postValue(items);
            }
        });
    }

    /**
     * Same one-shot pattern as the active list, feeding the same shared LiveData.
     */
    public void getArchivedNotificationsLiveData() {
        final LiveData<List<NotificationViewItem>> archivedItems = mapItems(mNotificationDataSource.getArchivedNotifications());
        archivedItems.observeForever(new Observer<List<NotificationViewItem>>() {
            @Override
            public void onChanged(@Nullable List<NotificationViewItem> items) {
                archivedItems.removeObserver(this);
                mNotificationItemViews.postValue(items);
            }
        });
    }

    public void deleteNotification(long id, int position) {
        deleteNotificationFromDB(id, position);
    }

    public void doArchiveActionNotification(final NotificationViewItem viewItem, final int position) {
        // Sets the archive flag to the opposite of the item's current flag, so an archived item is
        // unarchived and any other item is archived.
        final LiveData<Integer> rowsArchiving = !viewItem.isArchived()
                ? mNotificationDataSource.archiveNotification(viewItem.getId()) :
                mNotificationDataSource.unArchiveNotification(viewItem.getId());

        rowsArchiving.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                rowsArchiving.removeObserver(this);

                // A null count, zero rows or more than one row posts nothing, so the view keeps
                // the row.
                if (integer != null && integer == 1) {
                    mDeletedItemPosition.postValue(position);
                }
            }
        });
    }

    public void undoDeleting() {
        // Does nothing unless a delete captured an entity; clearing it afterwards makes a second
        // undo a no-op.
        if (mDeleteCandidate != null) {
            mNotificationDataSource.addNotification(mDeleteCandidate);
            mDeleteCandidate = null;
        }
    }

    /**
     * Like doArchiveActionNotification, this sets the flag opposite to viewItem.isArchived(), so
     * it reverses a toggle only when the item carries the flag as it stands after that toggle. The
     * returned LiveData is not observed, so no position is posted.
     */
    public void undoArchiveAction(NotificationViewItem viewItem) {
        if (viewItem.isArchived()) {
            mNotificationDataSource.unArchiveNotification(viewItem.getId());
        } else {
            mNotificationDataSource.archiveNotification(viewItem.getId());
        }
    }

    public LiveData<Integer> getRemovedItemPosition() {
        return mDeletedItemPosition;
    }

    public LiveData<List<NotificationViewItem>> getNotificationItemViews() {
        return mNotificationItemViews;
    }

    private static LiveData<List<NotificationViewItem>> mapItems(LiveData<List<Notification>> notifications) {
        // Transformations.map reruns this function on each source emission while the result is
        // observed. Null or empty input gives an empty list, never null; three notifications give
        // three view items in the same order.
        return Transformations.map(notifications, new Function<List<Notification>, List<NotificationViewItem>>() {
            @Override
            public List<NotificationViewItem> apply(List<Notification> inputNotifications) {
                List<NotificationViewItem> notificationItemViews = new ArrayList<>();

                if (inputNotifications != null && !inputNotifications.isEmpty()) {
                    for (Notification notification :
                            inputNotifications) {
                        notificationItemViews.add(NotificationToViewItemMapper.mapEntityToViewItem(notification));
                    }
                }

                Log.e("map", notificationItemViews.toString());
                return notificationItemViews;
            }
        });
    }

    /**
     * The entity is read before the delete so that the undo candidate exists before the row is
     * gone. The delete is only started from inside the first callback, which fixes that order.
     */
    private void deleteNotificationFromDB(final long id, final int position) {
        // To get the deleted item by id
        final LiveData<Notification> notificationLiveData = mNotificationDataSource.getNotification(id);
        notificationLiveData.observeForever(new Observer<Notification>() {
            @Override
            public void onChanged(@Nullable Notification notification) {
                notificationLiveData.removeObserver(this);
                // Stored even when null, in which case undoDeleting has nothing to restore.
                mDeleteCandidate = notification;

                final LiveData<Integer> rowsRemoved = mNotificationDataSource.deleteNotificationById(id);
                rowsRemoved.observeForever(new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        rowsRemoved.removeObserver(this);

                        // Same rule as archiving: only exactly one removed row posts the position.
                        if (integer != null && integer == 1) {
                            mDeletedItemPosition.postValue(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * Inserts five sample notifications dated one minute apart: i = 3 gives now + 3 × 60000 ms.
     * Even i gets state 0 and the cable title; odd i gets state 10 for device ids starting
     * "WG_CH", else 8.
     */
    public void testAdding() {
        for (int i = 0; i < 5; i++) {
            Notification notification = new Notification();
            if (notification.getDeviceId().startsWith("WG_CH")) {
                notification.setState(i % 2 == 0 ? 0 : 10);
            } else {
                notification.setState(i % 2 == 0 ? 0 : 8);

            }
            notification.setTitle(i % 2 == 0 ? "Connect your Charger Cable to your Electric Vehicle" : "Waiting for \"Eco Charge\" time");

            notification.setDeviceName("My device name " + i);
            notification.setDate(new Date().getTime() + (1000 * 60) * i);
            notification.setArchived(false);

            mNotificationDataSource.addNotification(notification);
        }
    }
}
