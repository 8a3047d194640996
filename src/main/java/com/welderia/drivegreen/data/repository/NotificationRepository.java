/*
 * Keeps notifications in local storage and registers the device for push messages. Each local read
 * or write runs on the ThreadExecutor and posts its result into a new MutableLiveData that is
 * returned at once, so observers get the value later. Empty or failed outcomes are posted as null
 * or as an empty list, depending on the method. Registration goes to NotificationNetApi with the
 * user's token, and its reply is reduced to a single Boolean.
 */
package com.welderia.drivegreen.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.local.notification.NotificationLocalAPI;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.notification.NotificationNetApi;
import com.welderia.drivegreen.data.net.model.response.notification.status.RegisterNotificationStatus;
import com.welderia.drivegreen.utility.LiveDataUtil;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationRepository implements NotificationDataSource {
    private final NotificationLocalAPI mNotificationLocalAPI;
    private final NotificationNetApi mNotificationNetAPI;
    private final ThreadExecutor mThreadExecutor;

    /**
     * Platform name passed as the first argument of every registration request.
     */
    private static final String PLATFORM_GCM = "GCM";

    @Inject
    NotificationRepository(NotificationLocalAPI notificationLocalAPI, NotificationNetApi notificationNetAPI, ThreadExecutor threadExecutor) {
        mNotificationLocalAPI = notificationLocalAPI;
        mNotificationNetAPI = notificationNetAPI;
        mThreadExecutor = threadExecutor;

    }

    /**
     * user must be non-null, since its token is read before any request is made.
     */
    @Override
    public LiveData<Boolean> linkDeviceWithUser(User user, String deviceId, String firebaseToken) {

        // resultLiveData is returned before the network answers; it receives a value only when the
        // observer below runs.
        final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
        LiveData<Resource<RegisterNotificationStatus>> resultFromNet = mNotificationNetAPI.registerCustomerNotification(PLATFORM_GCM, firebaseToken, deviceId,
                user.getToken());

        // true only for a "success" resource whose data carries status 200; a null resource, any
        // other status or missing data posts false.
        LiveDataUtil.singleCallUnsafe(resultFromNet, new Observer<Resource<RegisterNotificationStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<RegisterNotificationStatus> resource) {
                // network result
                resultLiveData.postValue(resource != null && "success".equals(resource.getStatus())
                        && resource.getData() != null && resource.getData().getStatus() == 200);
            }
        });

        return resultLiveData;
    }

    @Override
    public LiveData<Notification> getNotification(long notificationId) {
        // The returned LiveData stays unset until the executor task posts whatever the local
        // lookup returns.
        final MutableLiveData<Notification> notification = new MutableLiveData<>();

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Notification foundNotification = mNotificationLocalAPI.getNotification(notificationId);

                notification.postValue(foundNotification);
            }
        });
        return notification;
    }

    /**
     * Unlike the archived and unarchived queries, an empty or null result is posted here as null,
     * not an empty list, so observers must check for null.
     */
    @Override
    public LiveData<List<Notification>> getAllNotifications() {

        final MutableLiveData<List<Notification>> allNotifications = new MutableLiveData<>();
        // Work is queued on the same executor as every other local operation here; whether calls
        // run in order depends on that executor.
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // local data
                List<Notification> notificationsLocal = mNotificationLocalAPI.getAllNotifications();
                // local result
                allNotifications.postValue(notificationsLocal == null || notificationsLocal.isEmpty() ? null : notificationsLocal);
            }
        });
        return allNotifications;
    }

    @Override
    public LiveData<List<Notification>> getArchivedNotifications() {
        final MutableLiveData<List<Notification>> archivedNotifications = new MutableLiveData<>();
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<Notification> notificationsLocal = mNotificationLocalAPI.getArchivedNotifications();
                // Null and empty both become an empty list, so this LiveData never receives null
                // from the lookup.
                archivedNotifications.postValue(notificationsLocal == null || notificationsLocal.isEmpty() ? Collections.<Notification>emptyList() : notificationsLocal);
            }
        });

        return archivedNotifications;
    }

    @Override
    public LiveData<List<Notification>> getUnArchivedNotifications() {
        final MutableLiveData<List<Notification>> unArchivedNotifications = new MutableLiveData<>();
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<Notification> notificationsLocal = mNotificationLocalAPI.getUnArchivedNotifications();
                unArchivedNotifications.postValue(notificationsLocal == null || notificationsLocal.isEmpty() ? Collections.<Notification>emptyList() : notificationsLocal);
            }
        });
        return unArchivedNotifications;
    }

    /**
     * notification is final so the executor task can read it; the caller must not pass null.
     */
    @Override
    public LiveData<Long> addNotification(@NonNull final Notification notification) {

        final MutableLiveData<Long> addedNotificationRowID = new MutableLiveData<>();

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long rowID = mNotificationLocalAPI.addNotification(notification);
                // A negative row id is posted as null; any other id, including 0, is posted
                // unchanged.
                addedNotificationRowID.postValue(rowID < 0 ? null : rowID);
            }
        });

        return addedNotificationRowID;
    }

    @Override
    public LiveData<Integer> deleteNotificationById(final long notificationId) {

        final MutableLiveData<Integer> rowsDeletedNotificationsNumber = new MutableLiveData<>();

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int result = mNotificationLocalAPI.deleteNotificationById(notificationId);

                // Only a positive count is posted; a count of 0 or a negative value becomes null.
                rowsDeletedNotificationsNumber.postValue(result > 0 ? result : null);
            }
        });


        return rowsDeletedNotificationsNumber;
    }

    /**
     * notificationId is effectively final, which lets the inner Runnable capture it without the
     * final keyword used elsewhere.
     */
    @Override
    public LiveData<Integer> archiveNotification(long notificationId) {
        final MutableLiveData<Integer> rowsUpdatedNotificationsNumber = new MutableLiveData<>();

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int result = mNotificationLocalAPI.archiveNotification(notificationId);

                // Same rule as deletion: a positive updated-row count is posted, and anything else
                // becomes null.
                rowsUpdatedNotificationsNumber.postValue(result > 0 ? result : null);
            }
        });


        return rowsUpdatedNotificationsNumber;
    }

    @Override
    public LiveData<Integer> unArchiveNotification(long notificationId) {
        final MutableLiveData<Integer> rowsUpdatedNotificationsNumber = new MutableLiveData<>();

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int result = mNotificationLocalAPI.unArchiveNotification(notificationId);

                // As with archiving, 0 updated rows posts null.
                rowsUpdatedNotificationsNumber.postValue(result > 0 ? result : null);
            }
        });


        return rowsUpdatedNotificationsNumber;
    }

    @Override
    public void deleteAllRecords() {
        // The delete is queued, so it may still be running when this method returns; callers such
        // as LogoutAction get no signal of completion.
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mNotificationLocalAPI.deleteAll();
            }
        });
    }
}
