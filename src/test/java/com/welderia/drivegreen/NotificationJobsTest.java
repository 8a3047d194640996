/*
 * Drives the app end to end under Robolectric to check push-token registration, charger-status
 * pushes and the notifications tab. Each test prepares accounts and chargers through Accounts and
 * starts activities through the shared AppRun. Pushes are fed by building the app's messaging or
 * token service and calling it directly. Results are read in three places: the stub server's admin
 * user list, the app's notification data source through Live.await, and the shadow
 * NotificationManager.
 */
package com.welderia.drivegreen;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.Notification;
import com.welderia.drivegreen.service.FirebaseInstanceIdService;
import com.welderia.drivegreen.service.FirebaseMessagingService;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app notifications and push, from the app's start against the stubs' server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * The Robolectric application; its shadow grants permissions, records started services and
     * hands out the notification manager.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Shared by every step and helper in a test; its current() is where views are looked up after
     * each run.
     */
    private final AppRun mRun = new AppRun();

    /**
     * Runs before each test, so every launch finds both Wi-Fi permissions already granted.
     */
    @Before
    public void grantWifiState() {
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
    }

    // ------------------------------------------------------------------ push token

    @Test
    public void signingInOnTheLoginScreenRegistersThePushTokenOnTheServer() {
        // The account is only prepared here; signing in happens through the login form below.
        String email = Accounts.confirmed(Accounts.newEmail());
        mRun.launch();
        // After the splash time, the guide pager is moved straight to index 4, so its next button
        // leads to the login screen that runUntil below expects.
        mRun.run(2500);
        ViewPager guide = mRun.current().findViewById(R.id.view_pager_fragment_info);
        guide.setCurrentItem(4);
        mRun.run(300);
        mRun.current().findViewById(R.id.btn_info_page_next).performClick();
        LoginActivity login = mRun.runUntil(LoginActivity.class, 5000);
        ((EditText) login.findViewById(R.id.edit_text_f_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.edit_text_f_login_password)).setText(Accounts.PASSWORD);
        login.findViewById(R.id.btn_f_login_next).performClick();
        // Reaching the network settings screen is taken to mean that sign-in has completed.
        mRun.runUntil(NetworkSettingsActivity.class, 30000);

        // Registration may reach the server after the screen change, so the server is polled for
        // up to 10 s.
        JsonObject push = awaitPush(email, 10000);
        // The token the app reads from FirebaseInstanceId must be sent as both regId and devId,
        // with GCM as the platform.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals("GCM", push.get("platform").getAsString());
        assertEquals(token, push.get("regId").getAsString());
        assertEquals(token, push.get("devId").getAsString());
    }

    @Test
    public void aRefreshedTokenIsRegisteredOnlyForAStoredUser() {
        mRun.launch();
        String token = FirebaseInstanceId.getInstance().getToken();
        // Launching the app leaves a token-refresh intent among the started services; the same
        // intent is delivered twice, before and after a user is stored.
        Intent refresh = shadowOf(mApp).getNextStartedService();
        assertEquals(FirebaseInstanceId.ACTION_TOKEN_REFRESH, refresh.getAction());
        deliver(refresh);
        // With no stored user, no server user may have a push regId equal to this token; users
        // without a push entry pass.
        for (JsonElement user : users()) {
            JsonElement push = user.getAsJsonObject().get("push");
            assertTrue(push == null || push.isJsonNull() || !token.equals(push.getAsJsonObject().get("regId").getAsString()));
        }

        // Once a user is signed in, delivering the identical intent again must register the token
        // for that user.
        String email = Accounts.signedIn();
        deliver(refresh);
        assertEquals(token, awaitPush(email, 10000).get("regId").getAsString());
    }

    // ------------------------------------------------------------------ charger-status push

    @Test
    public void aChargerStatusPushIsStoredShownAndOpensThatCharger() {
        String email = Accounts.signedIn();
        // Two chargers exist so the test can tell that tapping the notification selects Carport in
        // particular.
        Accounts.charger("Garage");
        String carport = Accounts.charger("Carport").get("id").getAsString();
        NavigationActivity nav = toNavigation();

        // The test expects state "5" to be stored with the title Charging and tied to the Carport
        // id.
        push(payload(email, carport, "Carport", "5"));
        Notification stored = awaitNotifications(false, 1).get(0);
        assertEquals("Charging", stored.getTitle());
        assertEquals(carport, stored.getDeviceId());
        assertEquals(5, stored.getState());

        // With default settings the shown notification vibrates and has no sound; its title is the
        // charger name and its text is the status title.
        android.app.Notification shown = shownNotifications().get(0);
        assertEquals("Carport", shadowOf(shown).getContentTitle().toString());
        assertEquals("Charging", shadowOf(shown).getContentText().toString());
        assertNotNull(shown.vibrate);
        assertNull(shown.sound);

        // The PendingIntent's saved intent is what a tap would launch; the old navigation screen
        // is finished first, so the activity built from this intent becomes current.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NavigationActivity.class.getName(), tap.getComponent().getClassName());
        nav.finish();
        mRun.start(tap);
        mRun.run(3000);
        // d -> true takes the first non-null active device, which must already be Carport.
        EvcDevice current = Live.await(Accounts.graph().evcDataSource().getCurrentActiveDeviceOrRequest(), d -> true, 5000);
        assertEquals(carport, current.getServiceId());
        assertEquals("Carport", ((TextView) mRun.current().findViewById(R.id.txt_navigation_view_current_evc)).getText().toString());
        // The notifications tab of the new activity shows the one stored row, with the charger's
        // name.
        RecyclerView list = openNotifications((NavigationActivity) mRun.current());
        assertEquals(Arrays.asList("Charging"), titles(list));
        assertEquals("Carport", ((TextView) list.getChildAt(0).findViewById(R.id.txt_view_item_notification_charger_name)).getText().toString());
    }

    @Test
    public void pushesForAnotherUserOrAnUnknownChargerAreDroppedAndTheSettingsDecideHowOneIsShown() {
        String email = Accounts.signedIn();
        String garage = Accounts.charger("Garage").get("id").getAsString();
        NavigationActivity nav = toNavigation();

        // One push names another user's email, the next names the signed-in user but an id made by
        // no Accounts.charger call; neither may be stored or shown.
        push(payload("someone.else@example.org", garage, "Garage", "5"));
        push(payload(email, "0123456789abcdef0123456789abcdef", "Elsewhere", "5"));
        mRun.run(2000);
        assertTrue(shownNotifications().isEmpty());
        assertEquals(0, openNotifications(nav).getAdapter().getItemCount());
        // With no rows, the tab shows its empty label.
        assertEquals(View.VISIBLE, nav.findViewById(R.id.txt_f_notifications_empty_view).getVisibility());

        // Settings are written straight to SettingsManager before the push; sound on and vibration
        // off must flip both fields of the shown notification.
        SettingsManager.NotificationSettings.enableNotificationsSound(mApp, true);
        SettingsManager.NotificationSettings.enableNotificationsVibrate(mApp, false);
        push(payload(email, garage, "Garage", "10"));
        // The test expects state "10" to be stored under the error title.
        assertEquals("The charger reports an error.", awaitNotifications(false, 1).get(0).getTitle());
        android.app.Notification shown = shownNotifications().get(0);
        assertNotNull(shown.sound);
        assertNull(shown.vibrate);

        // With notifications disabled the push is still stored, giving two unarchived rows; the
        // manager still holds only the earlier notification, so one remains shown.
        SettingsManager.NotificationSettings.enableNotifications(mApp, false);
        push(payload(email, garage, "Garage", "5"));
        assertEquals(2, awaitNotifications(false, 2).size());
        assertEquals(1, shownNotifications().size());
    }

    @Test
    public void withNoUserAPushOpensTheSplashAndAPlainPushIsShownAsSent() {
        // Only launch() runs here, with no Accounts sign-in, so the push below finds no stored
        // user.
        mRun.launch();
        // With no user, the push is shown as a generic notification titled Drive Green whose tap
        // opens the splash.
        push(payload("nobody@example.org", "0123456789abcdef0123456789abcdef", "Garage", "5"));
        mRun.run(1000);
        android.app.Notification generic = shownNotifications().get(0);
        assertEquals("Drive Green", shadowOf(generic).getContentTitle().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(generic.contentIntent).getSavedIntent().getComponent().getClassName());
        // Cleared so that the next check reads only the plain message.
        notificationManager().cancelAll();

        // A message with a title and body and no "default" entry is shown as sent: its title, its
        // big text, and a tap target of the splash.
        Robolectric.buildService(FirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("promo", "1"), "Hello", "A plain message"));
        android.app.Notification plain = shownNotifications().get(0);
        assertEquals("Hello", shadowOf(plain).getContentTitle().toString());
        assertEquals("A plain message", shadowOf(plain).getBigText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ notifications tab

    @Test
    public void theNotificationsTabListsActiveAndArchivedNotifications() {
        Accounts.signedIn();
        Accounts.charger("Garage");
        // Three rows are stored directly, two active and one archived; the active list expects
        // Charging (2 minutes old) before Waiting for eco time (3 minutes old).
        store("Charging", 2, false);
        store("Waiting for eco time", 3, false);
        store("Unplugged", 1, true);
        NavigationActivity nav = toNavigation();
        RecyclerView list = openNotifications(nav);
        assertEquals(Arrays.asList("Charging", "Waiting for eco time"), titles(list));

        // The same list reference is read again after switching tabs; it now holds only Unplugged,
        // so the empty label is gone.
        nav.findViewById(R.id.radio_btn_f_notifications_archived).performClick();
        mRun.run(800);
        assertEquals(Arrays.asList("Unplugged"), titles(list));
        assertEquals(View.GONE, nav.findViewById(R.id.txt_f_notifications_empty_view).getVisibility());
    }

    @Test
    public void swipingToTheStartArchivesAndUnarchivesWithUndo() {
        Accounts.signedIn();
        Accounts.charger("Garage");
        // Charging is one minute old and so sits at position 0, the row swiped below.
        long charging = store("Charging", 1, false);
        store("Unplugged", 2, false);
        NavigationActivity nav = toNavigation();
        RecyclerView list = openNotifications(nav);

        // Swiping position 0 toward the start archives Charging: it leaves the active list, a
        // snackbar reports it, and the archived source holds its id.
        swipe(list, 0, -1);
        assertEquals(Arrays.asList("Unplugged"), titles(list));
        assertEquals("Notification archived", snackbarText(nav));
        assertEquals(charging, awaitNotifications(true, 1).get(0).getId());
        // Undo is pressed through the snackbar's action view; settle keeps the looper on real time
        // so the undo takes effect and both rows return.
        nav.findViewById(R.id.snackbar_action).performClick();
        settle(800);
        assertEquals(Arrays.asList("Charging", "Unplugged"), titles(list));
        assertEquals(2, awaitNotifications(false, 2).size());

        // Charging is archived again, then the archived tab is opened and its only row is swiped
        // toward the start, which moves it back and leaves two active rows.
        swipe(list, 0, -1);
        nav.findViewById(R.id.radio_btn_f_notifications_archived).performClick();
        mRun.run(800);
        swipe(list, 0, -1);
        assertEquals("Notification moved back", snackbarText(nav));
        assertEquals(2, awaitNotifications(false, 2).size());
    }

    @Test
    public void swipingToTheEndDeletesWithUndo() {
        Accounts.signedIn();
        Accounts.charger("Garage");
        long charging = store("Charging", 1, false);
        store("Unplugged", 2, false);
        NavigationActivity nav = toNavigation();
        RecyclerView list = openNotifications(nav);

        // Toward the end the swipe deletes: one active row remains and the snackbar says so.
        swipe(list, 0, 1);
        assertEquals(Arrays.asList("Unplugged"), titles(list));
        assertEquals("Notification deleted", snackbarText(nav));
        assertEquals(1, awaitNotifications(false, 1).size());
        nav.findViewById(R.id.snackbar_action).performClick();
        settle(800);
        assertEquals(Arrays.asList("Charging", "Unplugged"), titles(list));
        // Undo must restore the row with its original id and title.
        Notification back = awaitNotifications(false, 2).get(0);
        assertEquals(charging, back.getId());
        assertEquals("Charging", back.getTitle());
    }

    // ------------------------------------------------------------------ helpers

    /** A user signed in earlier opens the app again: the splash routes to the main screen. */
    private NavigationActivity toNavigation() {
        // Starts the app for a user the test has already stored, waits up to 20 s for the
        // navigation screen, then gives it 1 s more to load.
        mRun.launchAsReturningUser();
        NavigationActivity nav = mRun.runUntil(NavigationActivity.class, 20000);
        mRun.run(1000);
        return nav;
    }

    private RecyclerView openNotifications(NavigationActivity nav) {
        // Taps the bottom menu item and gives the tab 1.5 s before returning its list.
        nav.findViewById(R.id.menu_main_notifications).performClick();
        mRun.run(1500);
        return nav.findViewById(R.id.recycler_view_f_notifications);
    }

    /** A finger drags the row at this position across most of the list, to the end (1) or start (-1). */
    private void swipe(RecyclerView list, int position, int direction) {
        // The row at this position must already be laid out, since findViewByPosition returns null
        // otherwise.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = list.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Every event shares this down time, as the events of one gesture must.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 8% of the width each, 16 ms of looper time apart: for a 1000 px list swiped
        // to the end, x runs 580, 660 and on to 1300, and UP is sent at 1300, 800 px past the
        // start at 500.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + direction * i * list.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x + direction * list.getWidth() * 0.8f, y, 0));
        // Gives the swipe animation and the snackbar real time to finish before rows are read.
        settle(800);
    }

    /**
     * Lets the main looper follow real time, so that a snackbar stays up as long as a user would
     * see it (AppRun.run moves the looper's clock faster than that).
     */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Only rows whose own translation and foreground translation are both zero count, so a row
     * still sliding or already swiped away is left out; order follows the child order on screen.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getTranslationX() == 0 && row.findViewById(R.id.item_notification_foreground_view).getTranslationX() == 0) {
                titles.add(((TextView) row.findViewById(R.id.txt_view_item_notification_title)).getText().toString());
            }
        }
        return titles;
    }

    private static String snackbarText(NavigationActivity nav) {
        return ((TextView) nav.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** A notification row made for the run, `minutesAgo` old, through the app's own data source. */
    private static long store(String title, int minutesAgo, boolean archived) {
        // Every stored row gets the same device name and id.
        Notification n = new Notification();
        n.setTitle(title);
        n.setDeviceName("Garage");
        n.setDeviceId("dev");
        // 60000L makes the product a long before the subtraction; minutesAgo 3 gives now minus
        // 180000 ms.
        n.setDate(System.currentTimeMillis() - minutesAgo * 60000L);
        n.setArchived(archived);
        // Waits for the first value from addNotification and returns it as the new row's id.
        return Live.await(Accounts.graph().notificationDataSource().addNotification(n), id -> true, 5000);
    }

    /**
     * Waits up to 10 s until the chosen list has exactly count rows and returns that list.
     */
    private static List<Notification> awaitNotifications(boolean archived, int count) {
        return Live.await(archived ? Accounts.graph().notificationDataSource().getArchivedNotifications()
                : Accounts.graph().notificationDataSource().getUnArchivedNotifications(), l -> l.size() == count, 10000);
    }

    /** FCM's part: the app's messaging service is built and handed the push. */
    private void push(String json) {
        // A new service instance per push, created but not started; the JSON goes into the data
        // map under "default" with no title or body, and 1.5 s of run follows for storing and
        // showing.
        Robolectric.buildService(FirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("default", json), null, null));
        mRun.run(1500);
    }

    /**
     * Arguments are spliced into the JSON as they are, so they must contain no quote or backslash;
     * the state is sent as a string, and the date and time are fixed.
     */
    private static String payload(String email, String chargerId, String name, String state) {
        return "{\"aps\":{\"alert\":{\"title\":\"Drive Green\"},\"mutable-content\":1},\"type\":\"status\",\"email\":\"" + email
                + "\",\"evc\":{\"id\":\"" + chargerId + "\",\"name\":\"" + name + "\",\"state\":\"" + state
                + "\",\"date\":\"01-03-2024\",\"time\":\"10:30\"}}";
    }

    /** The token service as the host starts it. */
    private void deliver(Intent intent) {
        // startCommand with flags 0 and start id 1, followed by 1.5 s of run so any registration
        // request can reach the server.
        Robolectric.buildService(FirebaseInstanceIdService.class, intent).create().startCommand(0, 1);
        mRun.run(1500);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Everything posted and not cancelled; tests read index 0 only after clearing or when exactly
     * one is expected.
     */
    private List<android.app.Notification> shownNotifications() {
        return shadowOf(notificationManager()).getAllNotifications();
    }

    private static Iterable<JsonElement> users() {
        // Reads the stub server's admin user list afresh on every call.
        return new JsonParser().parse(Stubs.server().admin("GET", "/admin/users", null)).getAsJsonArray();
    }

    /**
     * Polls the server's user list for a username matching case-insensitively with a non-null push
     * object; the app runs 200 ms between polls until millis have passed.
     */
    private JsonObject awaitPush(String email, long millis) {
        Deadline end = new Deadline(millis);
        while (!end.passed()) {
            for (JsonElement user : users()) {
                JsonObject u = user.getAsJsonObject();
                JsonElement push = u.get("push");
                if (email.equalsIgnoreCase(u.get("username").getAsString()) && push != null && !push.isJsonNull()) {
                    return push.getAsJsonObject();
                }
            }
            mRun.run(200);
        }
        throw new AssertionError("no push registration for " + email);
    }

}
