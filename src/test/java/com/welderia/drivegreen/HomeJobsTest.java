/*
 * Exercises the home screen under Robolectric against a server that hosts the chargers and relays
 * their state, which admin calls change. home() creates up to three chargers for the signed-in
 * user, runs the login's first charger sync, launches the app and waits until charger changes
 * reach Room over MQTT. The field charger selects which charger id(), plug(), server() and room()
 * act on, so a test reassigns it before looking at another charger. The checks compare three views
 * of one charger: the server's record, the app's Room row and the screen. awaitView polls them
 * while the app runs and fails after 15 s with the charger's state in its message.
 */
package com.welderia.drivegreen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAccessTokenStatus;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.PowerDetailsActivity;
import com.welderia.drivegreen.view.fragment.network_settings.ChargingStationModelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: the current charger's state, start and stop, delay, eco charge, power details, live state. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * One runner per test instance: each launch, wait and tap below goes through it.
     */
    private final AppRun app = new AppRun();
    /**
     * Names are handed out in order of creation, so a test can create at most three chargers.
     */
    private static final String[] NAMES = {"Carport", "Barn-2", "Studio"};
    /**
     * The chargers created for this test, in creation order.
     */
    private final List<JsonObject> chargers = new ArrayList<>();
    /** The charger the helpers below look at. */
    private JsonObject charger;

    @Test
    public void theHomeScreenShowsTheChargersStateAndFollowsItLive() {
        NavigationActivity home = home("EVC04");
        TextView start = home.findViewById(R.id.btn_f_home_start_stop_charge);
        TextView error = home.findViewById(R.id.toast_f_home_error);
        // Before anything is plugged in, the error line shows the text of the last status stored
        // in Room, and start stays disabled.
        assertEquals(text(room().getLastStatus().getStatusMessage()), error.getText().toString());
        assertFalse(start.isEnabled());
        // a car plugged in at the charger: no tap, the frame reaches Room and the screen
        plug(true);
        awaitView(() -> start.isEnabled() && error.getVisibility() != View.VISIBLE, "ready charger");
        assertEquals(4, room().getLastStatus().getStatus());
        // A reported error must reach Room with a nonzero code, and the screen must show the
        // message stored for it.
        Stubs.server().changeCharger(id(), "{\"errors\":[6]}");
        awaitView(() -> room().getLastError() != null && room().getLastError().getErrorCode() != 0
                && error.getVisibility() == View.VISIBLE
                && text(room().getLastError().getDeviceErrorMessage()).contentEquals(error.getText()), "error line");
        // Errors are cleared and the charger goes offline in one change. The line must switch to
        // the linked-server text, and Room's online flag must become 0.
        Stubs.server().changeCharger(id(), "{\"errors\":[],\"online\":false}");
        awaitView(() -> text(R.string.text_device_linked_server).contentEquals(error.getText()) && !start.isEnabled(), "offline banner");
        assertEquals(0, room().isOnline());
        Stubs.server().changeCharger(id(), "{\"online\":true}");
        awaitView(() -> start.isEnabled() && error.getVisibility() != View.VISIBLE, "charger back online");
    }

    @Test
    public void startAndStopChargingFromTheHomeScreen() {
        NavigationActivity home = home("EVC02");
        plug(true);
        TextView button = home.findViewById(R.id.btn_f_home_start_stop_charge);
        awaitView(() -> button.isEnabled() && text(R.string.text_btn_charge_now).contentEquals(button.getText()), "start button");
        tap(button);
        // The server must report charging once the button reads stop, and the stored status must
        // move from 4 to 5.
        awaitView(() -> text(R.string.text_btn_charge_stop).contentEquals(button.getText()), "stop button");
        assertTrue(server().get("charging").getAsBoolean());
        assertEquals(5, room().getLastStatus().getStatus());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_f_home_charge_start_time).getVisibility());
        tap(button);
        awaitView(() -> text(R.string.text_btn_charge_now).contentEquals(button.getText()), "start button again");
        assertFalse(server().get("charging").getAsBoolean());
        assertEquals(4, room().getLastStatus().getStatus());
        // One start and one stop leave exactly one session on the server.
        assertEquals(1, server().getAsJsonArray("sessions").size());
    }

    @Test
    public void aChargerThatDoesNotAnswerEndsInTheTimeoutDialog() {
        NavigationActivity home = home("EVC02");
        plug(true);
        TextView button = home.findViewById(R.id.btn_f_home_start_stop_charge);
        awaitView(button::isEnabled, "start button");
        // the charger is reset on its panel: it leaves the user and answers nothing more
        Stubs.server().changeCharger(id(), "{\"setup\":true}");
        tap(button);
        awaitView(() -> text(R.string.text_dialog_loading_start_stop).equals(loading()), "loading dialog");
        // Moves the main looper's clock 31 s forward at once, so timers posted there within that
        // span run without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        awaitView(() -> text(R.string.text_dialog_loading_start_stop_timeout).equals(loading()), "timeout dialog");
        // The start never reached the charger.
        assertFalse(server().get("charging").getAsBoolean());
    }

    @Test
    public void delayAChargeThenCancelIt() {
        NavigationActivity home = home("EVC02");
        plug(true);
        TextView delay = home.findViewById(R.id.btn_f_home_delay_charge);
        TextView period = home.findViewById(R.id.btn_f_home_delay_period);
        awaitView(() -> delay.isEnabled() && period.isEnabled(), "delay buttons");
        // delay period: one step up from the default 30 minutes
        tap(period);
        app.run(300);
        tapInDialog(R.id.btn_dialog_delay_period_right);
        tapInDialog(R.id.btn_dialog_ok);
        app.run(300);
        // One step right from the default is saved as index "2". The delay started below is
        // therefore one hour: 60 * 60000 = 3,600,000 ms.
        assertEquals("2", Accounts.graph().sharedPrefs().getString("Current_Index", ""));
        // start the delay
        tap(delay);
        app.run(300);
        tapInDialog(R.id.btn_dialog_ok);
        awaitView(() -> text(R.string.text_btn_stop_timer).contentEquals(delay.getText()), "stop timer button");
        assertTrue(server().get("delayOn").getAsBoolean());
        assertEquals(9, room().getLastStatus().getStatus());
        assertEquals(60 * 60000L, room().getDelayTime());
        // cancel it
        tap(delay);
        awaitView(() -> text(R.string.text_btn_delay_charge).contentEquals(delay.getText()), "delay button again");
        assertFalse(server().get("delayOn").getAsBoolean());
        // Cancelling sets the stored delay back to 0 as well as clearing the server's delay flag.
        assertEquals(0L, room().getDelayTime());
    }

    @Test
    public void ecoChargeOnWithItsWindowAndOff() {
        NavigationActivity home = home("EVC04");
        plug(true);
        CompoundButton eco = home.findViewById(R.id.switch_f_home_eco_charge);
        awaitView(eco::isEnabled, "eco switch");
        // eco charge on, with the default window 22:00-06:00
        tap(eco);
        app.run(300);
        tapInDialog(R.id.btn_dialog_ok);
        awaitView(() -> server().get("ecoOn").getAsBoolean() && room().isEcoChargeActive(), "eco charge on");
        // 22 * 60 = 1320 minutes is compared with the field's value reduced by % 100000 and then
        // masked to its low 11 bits.
        assertEquals(22 * 60, server().get("frame").getAsJsonObject().get("CHECOTC").getAsLong() % 100000 & 0x7FF);
        // eco window: it starts an hour later
        awaitView(() -> home.findViewById(R.id.btn_f_home_eco_charge_period).isEnabled(), "eco period button");
        tap(home.findViewById(R.id.btn_f_home_eco_charge_period));
        app.run(300);
        tapInDialog(R.id.btn_dialog_eco_charge_period_start_hours_increase);
        tapInDialog(R.id.btn_dialog_ok);
        // 23 * 3600000 is 23:00 in milliseconds, the unit this getter's value is compared in.
        awaitView(() -> room().getStartEcoChargeMinutes() == 23 * 3600000L, "eco window in Room");
        assertEquals(23 * 60, server().get("frame").getAsJsonObject().get("CHECOTC").getAsLong() % 100000 & 0x7FF);
        assertTrue(server().get("ecoOn").getAsBoolean());
        // eco charge off
        app.run(600);
        tap(eco);
        app.run(300);
        tapInDialog(R.id.btn_dialog_ok);
        awaitView(() -> !server().get("ecoOn").getAsBoolean() && !room().isEcoChargeActive(), "eco charge off");
    }

    @Test
    public void powerDetailsOfAChargeOnThreePhasesAndOnOne() {
        NavigationActivity home = home("EVC02");
        plug(true);
        TextView button = home.findViewById(R.id.btn_f_home_start_stop_charge);
        awaitView(button::isEnabled, "start button");
        tap(button);
        awaitView(() -> room().getPowerDetails() != null && room().getPowerDetails().getInstantaneousPower() == 11, "power in Room");
        tap(home.findViewById(R.id.layout_f_home_power_details));
        PowerDetailsActivity details = app.runUntil(PowerDetailsActivity.class, 5000);
        app.run(500);
        // With three phases the texts use the three-phase formats, with 230 and 16. After the
        // change to one phase below, the power must read 4 and the voltage must use the
        // single-phase format.
        assertEquals(text(R.string.text_kw, 11), ((TextView) details.findViewById(R.id.txt_a_power_details_instantaneous_power_value)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.txt_a_power_details_total_energy_value)).getText().toString().endsWith("kWh"));
        assertEquals(text(R.string.text_3v, 230), ((TextView) details.findViewById(R.id.txt_a_power_details_v_value)).getText().toString());
        assertEquals(text(R.string.text_3i, 16), ((TextView) details.findViewById(R.id.txt_a_power_details_i_value)).getText().toString());
        Stubs.server().changeCharger(id(), "{\"phases\":1}");
        TextView volts = details.findViewById(R.id.txt_a_power_details_v_value);
        awaitView(() -> text(R.string.text_v, 230).contentEquals(volts.getText()), "one phase");
        assertEquals(text(R.string.text_kw, 4), ((TextView) details.findViewById(R.id.txt_a_power_details_instantaneous_power_value)).getText().toString());
        // Room keeps the one phase's current in phase 1's column
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "drive_green.db").allowMainThreadQueries().build();
        // try-with-resources closes the cursor. The row is chosen by the charger's service id.
        try (Cursor row = db.query("SELECT power_details_phase1_electric_current, power_details_phase3_electric_current"
                + " FROM EvcDevice WHERE service_id = ?", new Object[]{id()})) {
            assertTrue(row.moveToFirst());
            assertEquals(16, row.getDouble(0), 0);
            assertEquals(0, row.getDouble(1), 0);
        }
    }

    @Test
    public void aLostNetworkShowsItsDialogUntilTheNetworkIsBack() throws InterruptedException {
        home("EVC02");
        // The active network is the one handed to the callbacks, first as lost and then as
        // available.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        // the system reports the network's changes on a thread of its own
        onConnectivityThread(callback -> callback.onLost(network));
        awaitView(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "no-network dialog");
        assertEquals(text(R.string.text_dialog_go_to_internet_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        onConnectivityThread(callback -> callback.onAvailable(network));
        // The same latest dialog must stop showing once the network is back.
        awaitView(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), "dialog closed");
    }

    @Test
    public void switchTheActiveChargerFromTheDrawerAndFromAPush() {
        NavigationActivity home = home("EVC02", "EVC04");
        TextView start = home.findViewById(R.id.btn_f_home_start_stop_charge);
        // The charger the app shows first, read from its saved copy. The other one is whichever of
        // the two it is not, found by reference because chargerById returns the list's own
        // objects.
        JsonObject shown = chargerById(current().getServiceId());
        JsonObject other = shown == chargers.get(0) ? chargers.get(1) : chargers.get(0);
        charger = other;
        // Plugging in the charger that is not shown must leave the start button disabled.
        plug(true);
        app.run(1000);
        assertFalse(start.isEnabled());
        // the other charger's title in the drawer's list
        tap(home.findViewById(R.id.btn_navigation_view_evc_chargers_toogler));
        app.run(500);
        // Opens the drawer's charger list and clicks the row titled with the other charger's name.
        drawerItem(home, name(other)).performClick();
        awaitView(() -> id().equals(current().getServiceId()) && start.isEnabled(), "the other charger on the home screen");
        assertEquals(name(other), ((TextView) home.findViewById(R.id.txt_navigation_view_current_evc)).getText().toString());
        // the tap on a push about the first charger opens the home screen on it
        NavigationActivity pushed = (NavigationActivity) app.start(new Intent(home, NavigationActivity.class)
                .putExtra("charger_id_to_switch", shown.get("id").getAsString()));
        // The helpers follow the first charger again before waiting for the push's switch to reach
        // the saved copy.
        charger = shown;
        awaitView(() -> id().equals(current().getServiceId()), "the first charger again");
        app.run(1000);
        // The newly started activity shows the first charger's name in its drawer header.
        assertEquals(name(shown), ((TextView) pushed.findViewById(R.id.txt_navigation_view_current_evc)).getText().toString());
    }

    @Test
    public void twoChargersThatReportAtTheSameMomentBothReachRoom() throws InterruptedException {
        home("EVC02", "EVC04");
        changeAllAtOnce("{\"plugged\":true}");
        for (JsonObject c : chargers) {
            charger = c;
            // Each charger's plug-in must reach its own Room row, not only the last message
            // handled.
            awaitView(() -> room().getLastStatus() != null && room().getLastStatus().getStatus() == 4, name(c) + " plugged in, in Room");
        }
        // the shadow messages of both
        changeAllAtOnce("{\"online\":false}");
        for (JsonObject c : chargers) {
            charger = c;
            awaitView(() -> room().isOnline() == 0, name(c) + " offline, in Room");
        }
    }

    @Test
    public void removeChargersFromTheDrawerUntilNoneIsLeft() {
        NavigationActivity home = home("EVC04", "EVC02", "EVC02");
        // Follows whichever of the three chargers the app shows first.
        charger = chargerById(current().getServiceId());
        plug(true);
        TextView start = home.findViewById(R.id.btn_f_home_start_stop_charge);
        awaitView(start::isEnabled, "start button");
        tap(start);
        awaitView(() -> room().getLastStatus().getStatus() == 5, "charging");
        // refused while charging
        deleteCurrentCharger(home);
        awaitView(() -> text(R.string.text_please_stop_charging).equals(ShadowToast.getTextOfLatestToast()), "refusal");
        // The refusal leaves the charger owned on the server.
        assertTrue(server().get("owner").getAsString().length() > 0);
        tap(start);
        awaitView(() -> room().getLastStatus().getStatus() == 4, "stopped");
        // Once charging has stopped, the same removal goes through and the server clears the
        // owner.
        deleteCurrentCharger(home);
        awaitView(() -> server().get("owner").isJsonNull(), "charger released on the server");
        // A copy of the created list without the removed charger. JsonObject equality compares
        // content.
        List<JsonObject> left = new ArrayList<>(chargers);
        left.remove(charger);
        // Room must hold two chargers, and the app must have made one of those two current.
        awaitView(() -> Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> true, 5000).size() == 2
                && left.contains(chargerById(current().getServiceId())), "two chargers left");
        // a second removal in the same session: Room is rebuilt from the one charger left
        charger = chargerById(current().getServiceId());
        // Uses whichever activity is on top at this moment rather than home.
        deleteCurrentCharger(app.current());
        awaitView(() -> server().get("owner").isJsonNull(), "second charger released on the server");
        left.remove(charger);
        // With two chargers removed, the helpers follow the last one, which must also be current.
        charger = left.get(0);
        awaitView(() -> Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> true, 5000).size() == 1
                && id().equals(current().getServiceId()), "one charger left");
        // While a charger remains, the main screen stays up and the set-up screen is not shown.
        assertTrue(app.current() instanceof NavigationActivity);
        assertFalse(app.shownFragment() instanceof ChargingStationModelFragment);
        // the session went on with the charger left (the count changed): its frames still arrive
        plug(true);
        awaitView(() -> room().getLastStatus() != null && room().getLastStatus().getStatus() == 4, "live frame of the charger left");
        deleteCurrentCharger(app.current());
        // the last one gone: the set-up screen, over the home screen
        awaitView(() -> app.shownFragment() instanceof ChargingStationModelFragment, "set-up screen");
        assertTrue(server().get("owner").isJsonNull());
        // Room ends with no chargers.
        assertTrue(Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> true, 5000).isEmpty());
    }

    // ---------------------------------------------------------------- the way to the home screen

    /** A signed-in user with new chargers of the models, the app started from its launcher, up to the home screen. */
    private NavigationActivity home(String... models) {
        // Wi-Fi state permissions are granted before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE);
        Accounts.signedIn();
        for (String model : models) {
            String name = NAMES[chargers.size()];
            // EVC04 chargers are registered over their socket by charger04, and other models
            // through Accounts.charger.
            JsonObject made = "EVC04".equals(model) ? charger04(name) : Accounts.charger(name);
            // The name is stored on the object so that name() and the drawer lookups can find it.
            made.addProperty("name", name);
            chargers.add(made);
        }
        charger = chargers.get(0);
        // the login's first pass over the charger list, as LoginViewModel makes it
        assertEquals(Integer.valueOf(models.length), Accounts.done(Accounts.graph().evcDataSource().getChargersCountAndUpdateDBFromCloud()).getData());
        app.launchAsReturningUser();
        NavigationActivity home = app.runUntil(NavigationActivity.class, 30000);
        TextView error = home.findViewById(R.id.toast_f_home_error);
        // A visible error line that is not the offline text means the charger's online state has
        // reached the screen.
        awaitView(() -> error.getVisibility() == View.VISIBLE
                && !text(R.string.text_device_linked_server).contentEquals(error.getText()), "online charger");
        // the MQTT session comes up after the sign-in; a person gives it the moment it takes,
        // here until a change on the charger (its supply's voltage) reaches Room over MQTT
        pingUntil(231);
        // Two different values are sent in turn, so a change shows even if the voltage already
        // read 230. Ending on 230 leaves the value that the power-details checks expect.
        pingUntil(230);
        return home;
    }

    /** A new EVC04 charger registered to the signed-in user over its Bluetooth link, as the set-up screens do. */
    private JsonObject charger04(String name) throws AssertionError {
        // The server creates the charger and answers with its id and the port of its Bluetooth
        // link.
        JsonObject made = new JsonParser().parse(Stubs.server().makeCharger("EVC04")).getAsJsonObject();
        User user = Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000);
        // The user's stored token is exchanged for an access token, which the config carries to
        // the charger.
        Resource<GetAccessTokenStatus> token = Accounts.done(Accounts.graph().userDataSource().getToken(user.getToken()));
        String sub;
        try {
            // The signed-in identity's sub claim, taken from the AWS client's id token. Checked
            // exceptions become assertion failures.
            sub = AWSMobileClient.getInstance().getTokens().getIdToken().getClaim("sub");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        EvcWifiConfig config = new EvcWifiConfig(token.getData().getAccessTokenResponseDomain(), name, "Ethernet", "", "", "",
                System.currentTimeMillis() / 1000, sub, "Drive Green");
        config.setTimezone("Europe/Copenhagen");
        // One connection to the charger's local port. The config is written as its toString text,
        // and then a single read of at most 4096 bytes must contain "OK". The reply also serves as
        // the failure message.
        try (Socket s = new Socket("127.0.0.1", made.get("btPort").getAsInt())) {
            OutputStream out = s.getOutputStream();
            out.write(config.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            byte[] buf = new byte[4096];
            int n = s.getInputStream().read(buf);
            assertTrue(new String(buf, 0, n, StandardCharsets.UTF_8), new String(buf, 0, n, StandardCharsets.UTF_8).contains("\"OK\""));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return made;
    }

    // ---------------------------------------------------------------- the charger, Room and the screen

    private void pingUntil(int volts) {
        // Resends the voltage every 300 ms until Room shows it as phase 1's voltage, and fails
        // after 20 s.
        Deadline end = new Deadline(20000);
        while (room().getPowerDetails() == null || room().getPowerDetails().getPhase1Voltage() != volts) {
            assertFalse("no MQTT session", end.passed());
            Stubs.server().changeCharger(id(), "{\"voltageV\":" + volts + "}");
            app.run(300);
        }
    }

    /** The change on every charger, while the main thread is busy for a moment (a long frame on a phone): all their messages come in before it hands on one. */
    private void changeAllAtOnce(String change) throws InterruptedException {
        for (JsonObject c : chargers) {
            Stubs.server().changeCharger(c.get("id").getAsString(), change);
        }
        Thread.sleep(1000);
    }

    /** Hands each registered network callback the change on a thread other than the main one. */
    private void onConnectivityThread(java.util.function.Consumer<ConnectivityManager.NetworkCallback> change) throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Copies the registered callbacks, so the thread iterates a fixed list. At least one
        // callback must be registered.
        List<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>(shadowOf(manager).getNetworkCallbacks());
        assertFalse(callbacks.isEmpty());
        Thread thread = new Thread(() -> callbacks.forEach(change));
        thread.start();
        // join returns only after every callback has run.
        thread.join();
    }

    private void plug(boolean in) {
        Stubs.server().changeCharger(id(), "{\"plugged\":" + in + "}");
    }

    private String id() {
        return charger.get("id").getAsString();
    }

    private JsonObject server() {
        // Fetches the server's record fresh on each call, so it is never stale.
        return new JsonParser().parse(Stubs.server().admin("GET", "/admin/chargers/" + id(), null)).getAsJsonObject();
    }

    private EvcDevice room() {
        // Waits up to 15 s for a non-empty charger list, then picks this charger's row by service
        // id. A missing row fails the test.
        List<EvcDevice> all = Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> !l.isEmpty(), 15000);
        for (EvcDevice d : all) {
            if (id().equals(d.getServiceId())) {
                return d;
            }
        }
        throw new AssertionError("not in Room: " + id());
    }

    /**
     * The charger the app keeps as current (its saved copy), read without asking the app to select
     * one: getCurrentActiveDeviceOrRequest selects the saved one again, which would undo a switch
     * still on its way.
     */
    private EvcDevice current() {
        Deadline end = new Deadline(5000);
        String saved;
        // Polls every 100 ms for up to 5 s until a saved charger exists, then parses the saved
        // JSON.
        while ((saved = Accounts.graph().sharedPrefs().getString("pref_charger_current_object", "")).isEmpty()) {
            assertFalse("no current charger", end.passed());
            app.run(100);
        }
        return new Gson().fromJson(saved, EvcDevice.class);
    }

    private JsonObject chargerById(String serviceId) {
        for (JsonObject c : chargers) {
            // Returns the very object held in chargers, so callers may compare results with ==.
            if (c.get("id").getAsString().equals(serviceId)) {
                return c;
            }
        }
        throw new AssertionError("not made here: " + serviceId);
    }

    private static String name(JsonObject c) {
        return c.get("name").getAsString();
    }

    /** A row of the drawer's charger list, laid out as on a screen. */
    private View drawerItem(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_navigation_view_evc_chargers);
        // Measuring the list 480 px wide and at most 800 px high, then laying it out, makes it
        // create its visible rows. Only those rows are searched, by exact text.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && title.contentEquals(((TextView) row).getText())) {
                return row;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    private void deleteCurrentCharger(Activity activity) {
        // Opens the charger list first when it is hidden.
        if (activity.findViewById(R.id.recycler_view_navigation_view_evc_chargers).getVisibility() != View.VISIBLE) {
            tap(activity.findViewById(R.id.btn_navigation_view_evc_chargers_toogler));
            app.run(500);
        }
        // The delete action is a drawer row titled with the delete text. Its confirmation dialog
        // is accepted right after.
        drawerItem(activity, text(R.string.text_btn_delete_evc_charger)).performClick();
        app.run(300);
        tapInDialog(R.id.btn_dialog_ok);
    }

    /** A tap as a person makes it, not within the half second that the screen takes for a double tap. */
    private void tap(View view) {
        // 600 ms is longer than the half second, with a margin.
        app.run(600);
        view.performClick();
    }

    private void tapInDialog(int id) {
        // Finds the control in the most recent dialog, then lets the app run for 200 ms.
        tap(ShadowDialog.getLatestDialog().findViewById(id));
        app.run(200);
    }

    /** The message of the loading dialog shown, or null. */
    private String loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                // String.valueOf turns a null message into the text "null". A null result
                // therefore means only that no loading dialog is showing.
                return String.valueOf(shadowOf((ProgressDialog) d).getMessage());
            }
        }
        return null;
    }

    private static String text(int res, Object... args) {
        // Formats the resource with the arguments, for example text_kw with 11.
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    /**
     * The condition awaitView polls, given as a lambda or method reference.
     */
    private interface Check {
        boolean ok();
    }

    private void awaitView(Check check, String what) {
        // Polls every 100 ms for up to 15 s. On timeout the message gives the screen, the
        // charger's Room online flag and status, and the server record. room() fails first if the
        // charger has no row.
        Deadline end = new Deadline(15000);
        while (!check.ok()) {
            if (end.passed()) {
                EvcDevice d = room();
                throw new AssertionError("no " + what + " on " + app.describe() + " online=" + d.isOnline() + " status=" + (d.getLastStatus() == null ? null : d.getLastStatus().getStatus()) + " server=" + server());
            }
            app.run(100);
        }
    }
}
