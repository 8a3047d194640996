/*
 * Turns incoming FCM messages into system notifications. A data payload under the "default" key is
 * JSON for a charger event: on the main thread the current user is read, the JSON is parsed into a
 * PushNotification, matched against the user's email and a stored charger, saved as a Notification
 * record and then shown with a status icon and a tap target opening NavigationActivity on that
 * charger. With no signed-in user a generic notification opening SplashActivity is shown instead.
 * Without that key, a message's plain notification part is shown through a channel-aware builder.
 * Data sources come from the application's injected AppComponent, and user settings control
 * showing, vibration and sound.
 */
package com.welderia.drivegreen.service;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.notification.PushEvc;
import com.welderia.drivegreen.data.net.model.response.notification.PushNotification;
import com.welderia.drivegreen.data.net.utility.BitParser;
import com.welderia.drivegreen.di.HasInjectedComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.BitmapUtils;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.utility.TimeFormatUtility;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.SplashActivity;
import com.welderia.drivegreen.view.adapter.notifications.PushViewIconGenerator;

import java.util.Random;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    public final static String TAG = FirebaseMessagingService.class.getCanonicalName();

    /**
     * Data key whose value is the charger-event JSON; its presence picks the user-linked path in
     * onMessageReceived.
     */
    public final static String KEY_SNS_AMAZON_DATA = "default";
    public final static String KEY_SNS_DATA = "data";
    /**
     * Only used to derive ids in showNotificationIfEnabled.
     */
    public final static int MIN_NOTIFICATION_ID_INT = 100;
    public final static int MAX_NOTIFICATION_ID_INT = 200;

    /**
     * Bound to the main looper so the charger-event path runs on the main thread instead of the
     * messaging worker thread.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        L.d("Message:" + remoteMessage.getData());
        // With no data map nothing is handled, not even a plain notification part.
        if (remoteMessage.getData() != null) {

            UserDataSource userDataSource = getUserSource();
            NotificationDataSource notificationSource = getNotificationSource();
            EvcDataSource evcSource = getEvcDataSource();

            final String jsonStringAmazon = remoteMessage.getData().get(KEY_SNS_AMAZON_DATA);
            if (jsonStringAmazon != null) {
                // The notification source is not required here; when null, only saving the record
                // is skipped later.
                if (userDataSource != null && evcSource != null) {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showNotificationForUser(new PushSourcesProvider(userDataSource, evcSource, notificationSource, jsonStringAmazon));
                        }
                    });
                }

            }else{
                // Fallback for messages without the "default" key: only a message carrying a
                // notification part is shown.
                if(remoteMessage.getNotification() != null){
                    String notificationTitle = remoteMessage.getNotification().getTitle();
                    String notificationMessage = remoteMessage.getNotification().getBody();
                    launchPushNotification(getApplicationContext(), notificationMessage, notificationTitle, R.mipmap.notification_icon, getColor(R.color.color_btn_bg_charge_now));
                }
            }
        }
    }

    public void showNotificationForUser(final PushSourcesProvider sourceProvider) {
        LiveDataUtil.singleCallUnsafe(sourceProvider.getUserDataSource().getUser(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user) {
                // No signed-in user: a generic notification opening the splash screen is shown,
                // the JSON is not parsed and no record is saved.
                if (user == null) {
                    showNotificationIfEnabled(buildUnAuthorizedPendingIntent(), new NotificationContent(getString(R.string.welderia), getString(R.string.app_name), R.drawable.ic_notification_charge_started));
                } else {
                    PushNotification pushNotification = new Gson().fromJson(sourceProvider.getJsonString(), PushNotification.class);
                    // Pushes whose JSON parses to null or belong to another account are dropped
                    // without a notification or record.
                    if(pushNotification != null && isNotificationForCurrentUser(user, pushNotification)) {
                        showNotificationIfDeviceExist(pushNotification);
                    }
                }
            }

            boolean isNotificationForCurrentUser(@NonNull User currentUser, PushNotification pushNotification){
                // String.equals is exact and case-sensitive, so emails differing only in letter
                // case do not match.
                return (currentUser.getEmail().equals(pushNotification.getEmail()));
            }

            void showNotificationIfDeviceExist(final PushNotification pushNotification) {
                // The pushed charger id is needed both for the lookup below and for the model
                // prefix in getEvcStatus.
                if (pushNotification.getEvc() == null || pushNotification.getEvc().getId() == null) {
                    Log.e(TAG, "showNotificationIfDeviceExist: notification id or evc data null");
                    return;
                }
                // Only chargers already known to the local EVC source produce a notification; the
                // id is matched as a service id.
                LiveDataUtil.singleCallUnsafe(sourceProvider.getEvcDataSource().getChargerByServiceId(pushNotification.getEvc().getId()), new Observer<EvcDevice>() {
                    @Override
                    public void onChanged(@Nullable EvcDevice evcDevice) {
                        // Unknown charger: nothing is saved or shown.
                        if (evcDevice == null) {
                            //unexpected behavior
                            return;
                        }
                        // The record is saved before the enabled-setting check in
                        // showNotificationIfEnabled, so it is stored even when notifications are
                        // switched off.
                        Notification notification = mapPushNotificationToNotification(pushNotification);
                        if (sourceProvider.getNotificationSource() != null) {
                            sourceProvider.getNotificationSource().addNotification(notification);
                        }

                        PushEvc pushEvc = pushNotification.getEvc();
                        EvcDeviceStatus evcStatus = getEvcStatus(pushEvc);

                        NotificationContent content = new NotificationContent(
                                notification.getTitle(), //first line = translated status string
                                pushNotification.getEvc().getName(), // charger name
                                PushViewIconGenerator.getIconByStatus(evcStatus)
                        );
                        // The body is the translated status text; an empty one falls back to the
                        // app's brand string.
                        if (TextUtils.isEmpty(content.getTextBody())) {
                            content.setTextBody(getString(R.string.welderia));
                        }
                        showNotificationIfEnabled(buildAuthorizedPendingIntent(evcDevice.getServiceId()), content);
                    }
                });
            }

            private PendingIntent buildAuthorizedPendingIntent(String evcDeviceId) {
                Intent targetIntent = new Intent(FirebaseMessagingService.this, NavigationActivity.class);
                // Carries the stored charger's service id for NavigationActivity under
                // "charger_id_to_switch".
                targetIntent.putExtra("charger_id_to_switch", evcDeviceId);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(FirebaseMessagingService.this);
                // Adds the target's declared parent activities so Back leads through them instead
                // of leaving the app.
                stackBuilder.addNextIntentWithParentStack(targetIntent);
                // Extras are not part of a PendingIntent's identity, so every authorized
                // notification shares this request code 5000 intent and FLAG_UPDATE_CURRENT gives
                // all of them the latest charger id.
                return stackBuilder.getPendingIntent(5000, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            private PendingIntent buildUnAuthorizedPendingIntent() {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(FirebaseMessagingService.this);
                // No parent stack here; tapping just opens the splash screen.
                stackBuilder.addNextIntent(new Intent(FirebaseMessagingService.this, SplashActivity.class));
                return stackBuilder.getPendingIntent(5000, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            private EvcDeviceStatus getEvcStatus(PushEvc pushedEvc) {
                Long state = null;
                try {
                    // A non-numeric or null state throws NumberFormatException, which leaves state
                    // null and the status unset below.
                    state = Long.parseLong(pushedEvc.getState());
                } catch (NumberFormatException nfe) {
                    L.e(nfe.getMessage());
                }

                EvcDeviceStatus evcDeviceStatus;

                // The id prefix picks the model: "WG_CH12" gives MODEL_04, any other id gives
                // MODEL_02.
                if (pushedEvc.getId().startsWith("WG_CH")) {
                    evcDeviceStatus = new EvcDeviceStatus("MODEL_04");
                    Evc04DeviceStatus deviceStatus = new Evc04DeviceStatus();
                    if (state != null) {
                        // Only the first element of BitParser's result is used, narrowed to int.
                        int status = (int) BitParser.fromValue(state)[0];
                        deviceStatus.setStatus(status);
                    }
                    evcDeviceStatus.setmEvc04Device(deviceStatus);
                } else {
                    evcDeviceStatus = new EvcDeviceStatus("MODEL_02");

                    Evc02DeviceStatus deviceStatus = new Evc02DeviceStatus();
                    if (state != null) {
                        int status = (int) BitParser.fromValue(state)[0];
                        deviceStatus.setStatus(status);
                    }
                    evcDeviceStatus.setmEvc02Device(deviceStatus);
                }
                return evcDeviceStatus;
            }


            @NonNull
            Notification mapPushNotificationToNotification(PushNotification pushNotification) {
                EvcDeviceStatus evcStatus = getEvcStatus(pushNotification.getEvc());

                Notification notification = new Notification();
                // Date and time are joined with a space and parsed with the pattern "dd-MM-yyyy
                // HH:mm".
                long timestamp = TimeFormatUtility.getMillisFromTimeString(pushNotification.getEvc().getDate() + " " + pushNotification.getEvc().getTime(), "dd-MM-yyyy HH:mm");
                notification.setState(evcStatus.getStatus());
                // The title is the localized text of the status message resource, later used as
                // the notification body.
                notification.setTitle(getApplicationContext().getResources().getString(evcStatus.getStatusMessage()));
                notification.setDeviceId(pushNotification.getEvc().getId());
                notification.setDeviceName(pushNotification.getEvc().getName());
                notification.setDate(timestamp);
                // New records always start unarchived.
                notification.setArchived(false);
                return notification;
            }

        });

    }

    private void showNotificationIfEnabled(PendingIntent pendingIntent, NotificationContent content) {
        // When notifications are switched off nothing is shown.
        if (!SettingsManager.NotificationSettings.isNotificationsEnabled(getApplication())) {
            return;
        }
        // The status drawable becomes a bitmap used as the large icon, and on API 23+ again
        // wrapped as an Icon.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(getApplicationContext(), content.getIconRes()));

        android.app.Notification.Builder notificationBuilder = new android.app.Notification.Builder(this)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setAutoCancel(true)
                .setLights(ContextCompat.getColor(getApplication(), R.color.colorAccent), 3000, 3000)
                .setContentTitle(content.getTitle())
                .setContentText(content.getTextBody())
                .setContentIntent(pendingIntent);

        if (SettingsManager.NotificationSettings.isNotificationsVibrateEnabled(getApplication())) {
            // The first value is the delay before vibrating, then off and on alternate: wait 1000
            // ms, vibrate 1000, pause 1000, vibrate 1000, pause 1000.
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }
        if (SettingsManager.NotificationSettings.isNotificationsSoundEnabled(getApplication())) {
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Icon notificationIcon = Icon.createWithBitmap(bitmap);
            notificationBuilder.setLargeIcon(notificationIcon);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // nextInt(200 - 100) gives 0..99, plus 5000 and 100, so ids fall in 5100..5199; a
            // repeated id replaces the notification already shown with it.
            int randomID = new Random().nextInt(MAX_NOTIFICATION_ID_INT - MIN_NOTIFICATION_ID_INT) + 5000 + MIN_NOTIFICATION_ID_INT;
            notificationManager.notify(randomID, notificationBuilder.build());
        }
    }

    public void launchPushNotification(Context context, @NonNull String message, @NonNull String title, @NonNull int icon, @ColorInt int color) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("Message", message);
        intent.putExtra("Title", title);

        // CLEAR_TOP reuses an existing SplashActivity in the task and finishes the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                /*
                    Notification channel id is important for apps targeting Android 8 (API level 26) and above,
                    If you pass an invalid channel ID to setChannelId() the system blocks your notification and doesn't show it.
                */
        NotificationCompat.Builder notificationBuilder;
        // On API 26+ a notification with an unknown channel id is not shown, so the channel is
        // created first; below 26 this is null.
        String channelId = createNotificationChannel(context);

        notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(color)
                .setContentIntent(pendingIntent);

        if (SettingsManager.NotificationSettings.isNotificationsVibrateEnabled(getApplication())) {
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }
        if (SettingsManager.NotificationSettings.isNotificationsSoundEnabled(getApplication())) {
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Log.e(TAG, "launchPushNotification: notificationManager is null");
            return;
        }

        // The fixed id 0 makes each plain message replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build() /* ID of notification */);
    }

    private String createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);
            // The app name string serves as channel id, name and description; creating a channel
            // that already exists with the same values changes nothing, so calling this per
            // message is harmless.
            NotificationChannel channel = new NotificationChannel(name.toString(), name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            // The returned id must equal the channel's id for the builder to post into it.
            return name.toString();
        }
        // Older platforms have no channels, so the builder needs no id there.
        return null;
    }

    @Nullable
    private NotificationDataSource getNotificationSource() {
        Application application = getApplication();
        NotificationDataSource notificationDataSource = null;
        // Returns null with an error log unless the Application implements HasInjectedComponent
        // and its component is an AppComponent.
        if (application instanceof HasInjectedComponent) {
            Object injectedComponent = ((HasInjectedComponent) application).getInjectedComponent();
            if (injectedComponent instanceof AppComponent) {
                notificationDataSource = ((AppComponent) injectedComponent).notificationDataSource();
            } else L.e("App component instance wrong type!");
        } else L.e("App must have the component!");
        return notificationDataSource;
    }

    @Nullable
    private EvcDataSource getEvcDataSource() {
        Application application = getApplication();
        EvcDataSource evcDataSource = null;
        // Same lookup as getNotificationSource, returning the EVC charger source.
        if (application instanceof HasInjectedComponent) {
            Object injectedComponent = ((HasInjectedComponent) application).getInjectedComponent();
            if (injectedComponent instanceof AppComponent) {
                evcDataSource = ((AppComponent) injectedComponent).evcDataSource();
            } else L.e("App component instance wrong type!");
        } else L.e("App must have the component!");
        return evcDataSource;
    }

    @Nullable
    private UserDataSource getUserSource() {
        Application application = getApplication();
        UserDataSource userDataSource = null;
        // Same lookup as getNotificationSource, returning the user source.
        if (application instanceof HasInjectedComponent) {
            Object injectedComponent = ((HasInjectedComponent) application).getInjectedComponent();
            if (injectedComponent instanceof AppComponent) {
                userDataSource = ((AppComponent) injectedComponent).userDataSource();
            } else L.e("App component instance wrong type!");
        } else L.e("App must have the component!");
        return userDataSource;
    }
}
