/*
 * Runs the settings screens of a signed-in user end to end under Robolectric and checks each
 * change in up to three places: the stub server's admin API, the app's user data source through
 * Live.await, and what the Settings tab then shows. settingsTab or settingsTabWithCharger stores a
 * Garage charger, starts the app and opens the tab. tap, type and pick then act on mRun.current(),
 * with a fixed run after each action. mEmail must be set before serverUser, push or evc04 is used.
 */
package com.welderia.drivegreen;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.messaging.RemoteMessage;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.service.FirebaseMessagingService;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.fragment.navigation.settings.ChangeLanguageSettingsFragment;
import com.welderia.drivegreen.view.fragment.navigation.settings.ChangeTimeZoneSettingsFragment;
import com.welderia.drivegreen.view.fragment.navigation.settings.ChangeUserPasswordFragment;
import com.welderia.drivegreen.view.fragment.navigation.settings.ChangeUserProfileSettingsFragment;
import com.welderia.drivegreen.view.fragment.navigation.settings.NotificationSettingsFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ChargingStationModelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings jobs, run from the app's start on the Settings tab against the stubs' server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final AppRun mRun = new AppRun();
    /**
     * Email of the signed-in user, set by settingsTab or by a test before settingsTabWithCharger;
     * serverUser and push read it.
     */
    private String mEmail;
    /**
     * Server JSON of the Garage charger; its id addresses the status push and the check that this
     * charger keeps its zone.
     */
    private JsonObject mCharger;

    /** A signed-in user with one charger starts the app, which opens on its tabs; the user taps Settings. */
    private NavigationActivity settingsTab() {
        mEmail = Accounts.signedIn();
        return settingsTabWithCharger();
    }

    private NavigationActivity settingsTabWithCharger() {
        // A Garage charger is made on each start, and the Wi-Fi permissions are granted, before
        // launch.
        mCharger = Accounts.charger("Garage");
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // Waits up to 20 s for the navigation screen and 1 s more, then taps the Settings item.
        mRun.launchAsReturningUser();
        mRun.runUntil(NavigationActivity.class, 20000);
        mRun.run(1000);
        return tap(R.id.menu_main_settings, 1000);
    }

    private NavigationActivity tap(int id, long wait) {
        // Fails, describing the current screen, if the id is absent or if performClick reports no
        // click listener; the cast means tap works only while a NavigationActivity is current.
        View view = mRun.current().findViewById(id);
        assertNotNull(mRun.describe() + " has no view " + id, view);
        assertTrue(view.performClick());
        return (NavigationActivity) mRun.run(wait);
    }

    private void type(int id, String text) {
        ((TextView) mRun.current().findViewById(id)).setText(text);
        mRun.run(200);
    }

    private String text(int id) {
        return ((TextView) mRun.current().findViewById(id)).getText().toString();
    }

    private CharSequence error(int layoutId) {
        // Null when the field's layout shows no error.
        return ((TextInputLayout) mRun.current().findViewById(layoutId)).getError();
    }

    private void assertOverlay(Class<?> type) {
        // Checks the fragment in holder_container, where each settings screen is expected to open.
        assertTrue(mRun.describe(), type.isInstance(((NavigationActivity) mRun.current())
                .getSupportFragmentManager().findFragmentById(R.id.holder_container)));
    }

    private JsonObject serverUser() {
        // Searches the admin user list by username, ignoring case, and returns that user's
        // attributes object, which holds the custom: and sub keys.
        for (com.google.gson.JsonElement e : new JsonParser().parse(Stubs.server().admin("GET", "/admin/users", null)).getAsJsonArray()) {
            if (e.getAsJsonObject().get("username").getAsString().equalsIgnoreCase(mEmail)) {
                return e.getAsJsonObject().getAsJsonObject("attributes");
            }
        }
        throw new AssertionError("no user " + mEmail);
    }

    private User roomUser(Live.Check<User> check) {
        // Waits up to 10 s for a stored user passing the check; u -> true takes the first non-null
        // one.
        return Live.await(Accounts.graph().userDataSource().getUser(), check, 10000);
    }

    @Test
    public void overviewShowsTheStoredUsersNameTimeZoneAndLanguage() {
        settingsTab();
        assertEquals("Ada Lovelace", text(R.id.txt_f_settings_change_profile_value));
        assertEquals("Europe/Copenhagen", text(R.id.txt_f_settings_change_time_value));
        assertEquals("English", text(R.id.txt_f_settings_change_language_value));
        // The password row is shown here, unlike in aGoogleAccountHasNoPasswordRow, where the
        // sign-in type is googleSignIn.
        assertEquals(View.VISIBLE, mRun.current().findViewById(R.id.linear_layout_f_settings_change_password).getVisibility());
    }

    @Test
    public void editedProfileReachesTheServerRoomAndTheOverview() {
        settingsTab();
        tap(R.id.linear_layout_f_settings_change_profile, 2000);
        assertOverlay(ChangeUserProfileSettingsFragment.class);
        // The form opens filled in with the stored first name.
        assertEquals("Ada", text(R.id.edit_text_f_change_user_name));
        type(R.id.edit_text_f_change_user_name, "Grace");
        tap(R.id.edit_text_f_change_user_country, 300);
        // The country field opens a popup whose list is scanned from index 0 for the exact entry
        // Sweden; the index found is clicked and used as both position and id.
        ListView countries = shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.country_list_view);
        int sweden = 0;
        while (!"Sweden".equals(countries.getItemAtPosition(sweden))) {
            sweden++;
        }
        countries.performItemClick(null, sweden, sweden);
        type(R.id.edit_text_f_change_user_phone, "+46701234567");
        tap(R.id.btn_f_change_user_ok, 3000);

        // The server, the stored user (awaited until its name is Grace) and the overview must all
        // agree, and the overlay must be gone.
        assertEquals("Grace", serverUser().get("custom:name").getAsString());
        assertEquals("Sweden", serverUser().get("custom:country").getAsString());
        assertEquals("Sweden", roomUser(u -> "Grace".equals(u.getName())).getCountry());
        assertNull(((NavigationActivity) mRun.current()).getSupportFragmentManager().findFragmentById(R.id.holder_container));
        // The overview joins the first name and the surname.
        assertEquals("Grace Lovelace", text(R.id.txt_f_settings_change_profile_value));
    }

    @Test
    public void profileFormChecksEmailPhoneAndRequiredFields() {
        settingsTab();
        tap(R.id.linear_layout_f_settings_change_profile, 2000);
        // A phone number that is too short sets an error; a full international one clears it.
        type(R.id.edit_text_f_change_user_phone, "12");
        assertNotNull(error(R.id.input_layout_f_change_user_phone));
        type(R.id.edit_text_f_change_user_phone, "+46701234567");
        assertNull(error(R.id.input_layout_f_change_user_phone));
        // A malformed email disables OK; after the address is restored, a surname of a single
        // space keeps OK disabled.
        type(R.id.edit_text_f_change_user_email, "not-an-address");
        assertNotNull(error(R.id.input_layout_f_change_user_email));
        assertFalse(mRun.current().findViewById(R.id.btn_f_change_user_ok).isEnabled());
        type(R.id.edit_text_f_change_user_email, mEmail);
        type(R.id.edit_text_f_change_user_surname, " ");
        assertFalse(mRun.current().findViewById(R.id.btn_f_change_user_ok).isEnabled());
        // Cancel sends nothing, so the server still holds the original surname.
        tap(R.id.btn_f_change_user_cancel, 500);
        assertEquals("Lovelace", serverUser().get("custom:surname").getAsString());
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() {
        settingsTab();
        tap(R.id.linear_layout_f_settings_change_password, 1000);
        assertOverlay(ChangeUserPasswordFragment.class);
        type(R.id.edit_text_f_change_pass_old_password, Accounts.PASSWORD);
        type(R.id.edit_text_f_change_pass_new_password, "Fresh-pass9");
        // After OK the overlay closes; the new password must sign in and the old one must be
        // refused by the server.
        tap(R.id.btn_f_change_password_ok, 3000);
        assertNull(((NavigationActivity) mRun.current()).getSupportFragmentManager().findFragmentById(R.id.holder_container));
        assertEquals("success", Accounts.signIn(mEmail, "Fresh-pass9").getStatus());
        assertEquals("error", Accounts.signIn(mEmail, Accounts.PASSWORD).getStatus());
    }

    @Test
    public void passwordFormRefusesShortBlankAndWrongOldPasswords() {
        settingsTab();
        tap(R.id.linear_layout_f_settings_change_password, 1000);
        // OK on the empty form shows the fill-in toast.
        tap(R.id.btn_f_change_password_ok, 300);
        assertEquals(mApp.getString(R.string.password_fill_blank_text), ShadowToast.getTextOfLatestToast());
        // An old password that is too short is marked at once.
        type(R.id.edit_text_f_change_pass_old_password, "short");
        assertNotNull(error(R.id.input_layout_f_change_pass_old_password));
        type(R.id.edit_text_f_change_pass_old_password, "Wrong-pass1");
        // A trailing space in the new password keeps OK disabled; removing it enables OK.
        type(R.id.edit_text_f_change_pass_new_password, "Fresh-pass9 ");
        assertFalse(mRun.current().findViewById(R.id.btn_f_change_password_ok).isEnabled());
        type(R.id.edit_text_f_change_pass_new_password, "Fresh-pass9");
        assertTrue(mRun.current().findViewById(R.id.btn_f_change_password_ok).isEnabled());
        // The old password is wrong, so the change is refused: the screen stays open and the
        // original password still works.
        tap(R.id.btn_f_change_password_ok, 3000);
        assertOverlay(ChangeUserPasswordFragment.class);
        assertEquals("success", Accounts.signIn(mEmail, Accounts.PASSWORD).getStatus());
    }

    @Test
    public void notificationSettingsAreKeptAndRuleWhatAChargerPushShows() {
        settingsTab();
        tap(R.id.linear_layout_f_settings_notifications, 1000);
        assertOverlay(NotificationSettingsFragment.class);
        CheckBox sound = mRun.current().findViewById(R.id.checkbox_f_notification_settings_sound);
        // Sound starts off; after ticking it and pressing OK, a status push shows both sound and
        // vibration.
        assertFalse(sound.isChecked());
        sound.performClick();
        tap(R.id.btn_f_notification_settings_ok, 500);
        Notification shown = push();
        assertNotNull(shown.sound);
        assertNotNull(shown.vibrate);

        tap(R.id.linear_layout_f_settings_notifications, 1000);
        // The ticked sound box survives reopening; unticking the main switch disables the
        // vibration box.
        assertTrue(((CheckBox) mRun.current().findViewById(R.id.checkbox_f_notification_settings_sound)).isChecked());
        mRun.current().findViewById(R.id.checkbox_f_notification_settings_enable).performClick();
        assertFalse(mRun.current().findViewById(R.id.checkbox_f_notification_settings_vibrate).isEnabled());
        tap(R.id.btn_f_notification_settings_ok, 500);
        // After OK the sound setting reads false and a new push shows nothing.
        assertFalse(SettingsManager.NotificationSettings.isNotificationsSoundEnabled(mApp));
        assertNull(push());
    }

    /** A charger-status push for the user's charger, as the push service receives it; the notification it shows, or null. */
    private Notification push() {
        // Clears all shown notifications first, so the result reflects only this push.
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // The email and charger id name the signed-in user and the Garage charger; unlike the
        // other test class's payload, this one has no aps part.
        String payload = "{\"type\":\"status\",\"email\":\"" + mEmail + "\",\"evc\":{\"id\":\"" + mCharger.get("id").getAsString()
                + "\",\"name\":\"Garage\",\"state\":\"5\",\"date\":\"01-02-2024\",\"time\":\"10:30\"}}";
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("default", payload), null, null));
        mRun.run(1500);
        // null means the app showed nothing, as when notifications are disabled.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void networkRowOpensChargerSetUpInTheOverlay() {
        settingsTab();
        tap(R.id.linear_layout_f_settings_network, 1000);
        assertOverlay(ChargingStationModelFragment.class);
    }

    /** Scrolls a list until a row shows the text, and taps that row. */
    private void pick(int listId, String text) {
        android.support.v7.widget.RecyclerView list = mRun.current().findViewById(listId);
        // p starts at -3, so the first pass reads the rows on screen without scrolling; later
        // passes scroll to 0, 3, 6 and on. With 10 rows the passes are -3, 0, 3, 6 and 9, and the
        // loop then ends in the AssertionError.
        for (int p = -3; p < list.getAdapter().getItemCount(); p += 3) {
            if (p >= 0) {
                list.scrollToPosition(p);
                mRun.run(100);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                // Any list given to this helper, language or time zone, must show its text in
                // text_view_item_language_name.
                if (text.equals(((TextView) item.findViewById(R.id.text_view_item_language_name)).getText().toString())) {
                    item.performClick();
                    mRun.run(200);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A new EVC04 charger set up for the signed-in user as its Bluetooth set-up does: pair token, then its configuration request on its link. */
    private String evc04(String name) throws Exception {
        // The server makes a new EVC04 charger and returns its id and the btPort to connect to.
        JsonObject charger = new JsonParser().parse(Stubs.server().makeCharger("EVC04")).getAsJsonObject();
        User user = roomUser(u -> true);
        // The device token comes from the app's token call made with the stored user's token,
        // through Accounts.done.
        String token = Accounts.done(Accounts.graph().userDataSource().getToken(user.getToken())).getData()
                .getAccessTokenResponseDomain().getDeviceToken();
        JsonObject configurationRequest = new JsonObject();
        configurationRequest.addProperty("MessageType", "DriveGreenConfigurationRequest");
        configurationRequest.addProperty("Token", token);
        configurationRequest.addProperty("DeviceName", name);
        configurationRequest.addProperty("ConnectionInterface", "Ethernet");
        // RegistrationTime is in Unix seconds; UserId is the server's sub attribute and Timezone
        // is the stored user's zone.
        configurationRequest.addProperty("RegistrationTime", String.valueOf(System.currentTimeMillis() / 1000));
        configurationRequest.addProperty("UserId", serverUser().get("sub").getAsString());
        configurationRequest.addProperty("Timezone", user.getTimeZone());
        try (java.net.Socket socket = new java.net.Socket("127.0.0.1", charger.get("btPort").getAsInt())) {
            socket.getOutputStream().write(configurationRequest.toString().getBytes("UTF-8"));
            byte[] buf = new byte[4096];
            String answer = new String(buf, 0, socket.getInputStream().read(buf), "UTF-8");
            assertTrue(answer, answer.contains("\"OK\""));
        }
        return charger.get("id").getAsString();
    }

    @Test
    public void chosenLanguageReachesTheServerAndTheAppComesBackInItOnTheSettingsTab() {
        settingsTab();
        tap(R.id.linear_layout_f_settings_change_language, 1000);
        assertOverlay(ChangeLanguageSettingsFragment.class);
        // Svenska is picked in the language list, and the current activity is kept to check later
        // that it is replaced.
        pick(R.id.recycler_view_f_change_language, "Svenska");
        NavigationActivity before = (NavigationActivity) mRun.current();
        tap(R.id.btn_f_change_language_ok, 3000);

        // Server and stored user must both hold Svenska; the old activity finishes, a new one is
        // current, the default locale is sv, and the app reopens on the Settings tab.
        assertEquals("Svenska", serverUser().get("custom:language").getAsString());
        assertEquals("Svenska", roomUser(u -> "Svenska".equals(u.getLanguageTitle())).getLanguageTitle());
        assertTrue(before.isFinishing());
        assertTrue(mRun.current() != before);
        assertEquals("sv", Locale.getDefault().getLanguage());
        assertEquals("Svenska", text(R.id.txt_f_settings_change_language_value));
        assertEquals(mApp.getString(R.string.text_menu_settings), text(R.id.text_view_activity_navigation_toolbar_title));
    }

    @Test
    public void chosenTimeZoneGoesToTheEvc04ChargerAndTheAccountAndIsShown() throws Exception {
        mEmail = Accounts.signedIn();
        // The EVC04 charger is set up before the app starts, so it exists when the settings load.
        String evc04 = evc04("Carport");
        settingsTabWithCharger();
        // a GC while the settings screen is shown ends no feed the overview follows
        System.gc();
        tap(R.id.linear_layout_f_settings_change_time, 2000);
        assertOverlay(ChangeTimeZoneSettingsFragment.class);
        // The time-zone screen uses the same list and OK ids as the language screen.
        pick(R.id.recycler_view_f_change_language, "Europe/Budapest");
        tap(R.id.btn_f_change_language_ok, 3000);

        // Waits until the stored user has the new zone before reading the server and the chargers.
        roomUser(u -> "Europe/Budapest".equals(u.getTimeZone()));
        assertEquals("Europe/Budapest", serverUser().get("custom:timezone").getAsString());
        // Only the EVC04 charger gets the new zone; Garage keeps Europe/Copenhagen.
        assertEquals("Europe/Budapest", charger(evc04).get("timezone").getAsString());
        assertEquals("Europe/Copenhagen", charger(mCharger.get("id").getAsString()).get("timezone").getAsString());
        assertNull(((NavigationActivity) mRun.current()).getSupportFragmentManager().findFragmentById(R.id.holder_container));
        // The overview shows the new zone after another second.
        mRun.run(1000);
        assertEquals("Europe/Budapest", text(R.id.txt_f_settings_change_time_value));
    }

    @Test
    public void resetSendsTheDefaultTimeZoneAndLanguageThenComesBackInTheDefaultLanguage() throws Exception {
        mEmail = Accounts.signedIn();
        String evc04 = evc04("Carport");
        // The app starts in Swedish, so the reset's return to English can be seen.
        LocaleHelper.setLocale(mApp, "sv");
        settingsTabWithCharger();
        // The JVM's default zone, which the reset is expected to send.
        String zone = TimeZone.getDefault().getID();
        tap(R.id.linear_layout_f_settings_reset, 500);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation leaves the server zone at Europe/Copenhagen.
        confirm.findViewById(R.id.btn_dialog_cancel).performClick();
        mRun.run(1000);
        assertEquals("Europe/Copenhagen", serverUser().get("custom:timezone").getAsString());

        tap(R.id.linear_layout_f_settings_reset, 500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        AlertDialog done = null;
        // Polls up to 50 times, 100 ms apart, for a showing dialog whose message is the reset-done
        // text.
        for (int i = 0; i < 50 && done == null; i++) {
            mRun.run(100);
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.findViewById(R.id.txt_dialog_message);
                if (d.isShowing() && message != null && message.getText().toString().equals(mApp.getString(R.string.text_settings_were_reset_dialog))) {
                    done = (AlertDialog) d;
                }
            }
        }
        assertNotNull("no reset dialog", done);
        // The server user and the EVC04 charger hold the default zone and English before the
        // dialog is dismissed.
        assertEquals(zone, serverUser().get("custom:timezone").getAsString());
        assertEquals("English", serverUser().get("custom:language").getAsString());
        assertEquals(zone, charger(evc04).get("timezone").getAsString());
        NavigationActivity before = (NavigationActivity) mRun.current();
        // Confirming the done dialog finishes the screen, and the app comes back in English.
        done.findViewById(R.id.btn_dialog_ok).performClick();
        mRun.run(2000);
        assertTrue(before.isFinishing());
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("English", text(R.id.txt_f_settings_change_language_value));
    }

    @Test
    public void aGoogleAccountHasNoPasswordRow() {
        mEmail = Accounts.signedIn();
        // commit writes the sign-in type synchronously before the app starts, so the settings load
        // as for a Google account.
        Accounts.graph().sharedPrefs().edit().putString("pref_sign_in_type", "googleSignIn").commit();
        settingsTabWithCharger();
        assertEquals(View.GONE, mRun.current().findViewById(R.id.linear_layout_f_settings_change_password).getVisibility());
        assertEquals("Ada Lovelace", text(R.id.txt_f_settings_change_profile_value));
    }

    private JsonObject charger(String id) {
        // Reads one charger by id from the stub server's admin API.
        return new JsonParser().parse(Stubs.server().admin("GET", "/admin/chargers/" + id, null)).getAsJsonObject();
    }
}
