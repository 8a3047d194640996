/*
 * Drives the app's charger set-up screens end to end under Robolectric by clicking views, typing
 * text and waiting on fragments, then checks the charger record on the test server and the charger
 * stored on the phone. Each test seeds signed-in state and a server charger, sets the phone's
 * Wi-Fi, location and scan results through phoneOnWifi, launches the app, and then picks a model.
 * From there it takes either the access-point path (joinAccessPoint, joinWhenAsked) or the
 * Bluetooth path (pairOverBluetooth, whose RFCOMM socket is linked to a TCP port by two pump
 * threads). Every wait goes through until, which runs the app, draws a frame and sleeps in a loop
 * for up to 30000 ms. All helpers share the one app runner and the application context set in
 * setUp.
 */
package com.welderia.drivegreen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.os.Looper;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.fragment.network_settings.BluetoothDevicesFragment;
import com.welderia.drivegreen.view.fragment.network_settings.BluetoothWifiDevicesFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ChargerNameFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ChargingStationModelFragment;
import com.welderia.drivegreen.view.fragment.network_settings.CompleteConfigurationFragment;
import com.welderia.drivegreen.view.fragment.network_settings.FinishConfigurationFragment;
import com.welderia.drivegreen.view.fragment.network_settings.InternetConnectionTypeFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ReadRfidCardFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ConnectedDevicesFragment;
import com.welderia.drivegreen.view.fragment.network_settings.ConnectionTypeFragment;
import com.welderia.drivegreen.view.fragment.network_settings.EvcNameFragment;
import com.welderia.drivegreen.view.fragment.network_settings.SettingsTutorialFragment;
import com.welderia.drivegreen.view.fragment.network_settings.WiFiNetworkPasswordFragment;
import com.welderia.drivegreen.view.fragment.network_settings.WiFiNetworksFragment;
import com.welderia.drivegreen.view.fragment.network_settings.WpsConnectionFragment;
import com.welderia.drivegreen.view.fragment.network_settings.WpsConnectionLinkedFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charger set-up: over the charger's Wi-Fi, over Bluetooth and by WPS, as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {

    /**
     * The one runner every helper reads through app.current(), so view, click and shown always act
     * on whichever activity is in front at that moment.
     */
    private final AppRun app = new AppRun();
    private Application context;

    @Before
    public void setUp() {
        // Used for system services, granting permissions, sending broadcasts and turning view ids
        // into resource names in failure messages.
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void evc02SetUpOverTheChargersAccessPointFromTheNoChargerScreen() {
        Accounts.signedIn();
        // The returned JSON carries the charger's ssid, id and mac, which the test reads back
        // later to find and compare the record.
        JsonObject charger = json(Stubs.server().makeCharger("EVC02"));
        String apSsid = charger.get("ssid").getAsString();
        // Registers the network and password on the server side; the password typed on the
        // password screen below is the same one.
        Stubs.server().admin("POST", "/admin/wifi", "{\"ssid\":\"HomeWifi\",\"password\":\"home-pass\"}");
        // HomeWifi is listed twice, so the scan holds three results: index 0 and 2 are HomeWifi
        // with BSSIDs ending 00 and 02 and levels -40 and -60, and index 1 is the charger's access
        // point at -50.
        phoneOnWifi("HomeWifi", apSsid, "HomeWifi");
        startAsReturningUser();
        // With no charger stored for the account, the app is expected to land in the set-up
        // activity rather than the navigation one.
        app.runUntil(NetworkSettingsActivity.class, 20000);

        chooseModel("EVC02");
        joinAccessPoint("Garage", apSsid);

        tapNetwork(R.id.recycler_view_f_wi_fi_networks, "HomeWifi");
        click(R.id.btn_f_wi_fi_networks_next);
        shows(WiFiNetworkPasswordFragment.class);
        type(R.id.edit_text_f_wi_fi_network_pass, "home-pass");
        click(R.id.btn_f_wi_fi_network_pass_connect);
        shows(WiFiNetworksFragment.class);
        // The check mark appears only after the app has handed the home network to the charger, so
        // clicking before then would fail.
        until(() -> view(R.id.img_f_wi_fi_networks_checked).getVisibility() == View.VISIBLE);
        click(R.id.img_f_wi_fi_networks_checked);
        shows(ConnectedDevicesFragment.class);
        // The title must carry the name typed in joinAccessPoint, which shows that the name
        // travelled through the whole flow.
        assertTrue(((TextView) view(R.id.txt_f_connected_devices_title)).getText().toString().contains("Garage"));

        JsonObject onServer = json(Stubs.server().admin("GET", "/admin/chargers/" + charger.get("id").getAsString(), null));
        assertEquals("Garage", onServer.get("name").getAsString());
        // A non-empty owner shows that the server tied the charger to the signed-in account.
        assertTrue(onServer.get("owner").getAsString().length() > 0);
        // Waits until the local list holds exactly one charger; with zero or two entries the wait
        // keeps polling until its 5000 ms run out.
        EvcDevice stored = Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> l.size() == 1, 5000).get(0);
        assertEquals(charger.get("id").getAsString(), stored.getServiceId());
        assertEquals(charger.get("mac").getAsString(), stored.getDeviceMac());

        click(R.id.btn_f_connected_devices_finish_setup);
        app.runUntil(NavigationActivity.class, 10000);
    }

    @Test
    public void evc04SetUpOverBluetoothWithWifiFromTheNoChargerScreen() throws Exception {
        Accounts.signedIn();
        JsonObject charger = json(Stubs.server().makeCharger("EVC04"));
        Stubs.server().admin("POST", "/admin/wifi", "{\"ssid\":\"CabinWifi\",\"password\":\"cabin-pass\"}");
        // CabinWifi is not among the phone's scan results, so the network list tapped below does
        // not come from the phone's own scan.
        phoneOnWifi("HomeWifi", "HomeWifi");
        startAsReturningUser();
        app.runUntil(NetworkSettingsActivity.class, 20000);

        chooseModel("EVC04");
        pairOverBluetooth(charger);
        type(R.id.edit_text_input_layout_f_evc_name, "Cabin");
        click(R.id.btn_f_evc_name_next);
        shows(InternetConnectionTypeFragment.class);
        click(R.id.btn_wi_fi);
        shows(BluetoothWifiDevicesFragment.class);
        tapItem(R.id.recycler_view_f_evc_bluetooth_networks, R.id.text_view_item_wi_fi_network_title, "CabinWifi");
        click(R.id.btn_f_evc_bluetooth_next);
        shows(FinishConfigurationFragment.class);
        // The SSID field must already be filled from the network picked on the previous screen.
        assertEquals("CabinWifi", ((TextView) view(R.id.edit_text_f_wi_fi_network_ssid)).getText().toString());
        type(R.id.edit_text_f_wi_fi_network_pass, "cabin-pass");
        click(R.id.btn_finish);
        shows(CompleteConfigurationFragment.class);
        assertEquals(app.current().getString(R.string.text_complete_configuration_title),
                ((TextView) view(R.id.complete_conf_title)).getText().toString());

        JsonObject onServer = json(Stubs.server().admin("GET", "/admin/chargers/" + charger.get("id").getAsString(), null));
        assertEquals("Cabin", onServer.get("name").getAsString());
        EvcDevice stored = Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> l.size() == 1, 5000).get(0);
        assertEquals(charger.get("mac").getAsString(), stored.getDeviceMac());
        // The configuration time stored on the phone has to equal the server's configTimeInEpoch,
        // which shows that the phone kept what the configuration returned.
        assertEquals(onServer.get("configTimeInEpoch").getAsLong(), stored.getEvcWifiConfig().getTime());

        click(R.id.btn_Start_complete);
        app.runUntil(NavigationActivity.class, 10000);
    }

    @Test
    public void aClearedPasswordTurnsFinishOffAndAPasswordWithQuotesReachesTheCharger() throws Exception {
        // The password holds a double quote and a backslash; the helper builds the server body
        // with JsonObject, so both are escaped in the request.
        toTheWifiPasswordOverBluetooth("Loft", "LoftWifi", "loft \"pass\\");
        type(R.id.edit_text_f_wi_fi_network_pass, "loft-pass");
        // Emptying the field after it held text must disable Finish again, not just leave it as it
        // was.
        type(R.id.edit_text_f_wi_fi_network_pass, "");
        assertFalse(view(R.id.btn_finish).isEnabled());
        // Typing the exact registered password, quote and backslash included, has to get the flow
        // through to the completed screen.
        type(R.id.edit_text_f_wi_fi_network_pass, "loft \"pass\\");
        click(R.id.btn_finish);
        shows(CompleteConfigurationFragment.class);
    }

    @Test
    public void addAnotherChargerFromTheDrawerOverBluetoothAndEthernetThenAddAgain() throws Exception {
        Accounts.signedIn();
        // An existing charger makes the app open the navigation activity, and it is why the local
        // count later reaches two.
        Accounts.charger("Garage");
        JsonObject charger = json(Stubs.server().makeCharger("EVC04"));
        phoneOnWifi("HomeWifi", "HomeWifi");
        startAsReturningUser();
        app.runUntil(NavigationActivity.class, 20000);

        click(R.id.btn_activity_navigation_drawer_toggler);
        click(R.id.btn_navigation_view_evc_chargers_toogler);
        // The drawer list fills in only over draw passes, so the wait polls until at least two
        // rows exist before the first row is tapped.
        until(() -> ((RecyclerView) view(R.id.recycler_view_navigation_view_evc_chargers)).getChildCount() >= 2);
        ((RecyclerView) view(R.id.recycler_view_navigation_view_evc_chargers)).getChildAt(0).performClick();
        app.run(500);

        chooseModel("EVC04");
        pairOverBluetooth(charger);
        type(R.id.edit_text_input_layout_f_evc_name, "Barn");
        click(R.id.btn_f_evc_name_next);
        // The LAN choice skips the network list and goes straight to the Finish screen with no
        // password field to fill.
        click(R.id.btn_lan);
        shows(FinishConfigurationFragment.class);
        click(R.id.btn_finish);
        shows(CompleteConfigurationFragment.class);
        assertEquals("Barn", json(Stubs.server().admin("GET", "/admin/chargers/" + charger.get("id").getAsString(), null)).get("name").getAsString());
        // Two local chargers are expected: the Garage one from Accounts.charger and the newly
        // added Barn.
        Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> l.size() == 2, 5000);

        click(R.id.btn_add_charger_complete);
        // Add-charger on the completed screen must open a fresh set-up at model choice.
        app.runUntil(NetworkSettingsActivity.class, 10000);
        shows(ChargingStationModelFragment.class);
    }

    @Test
    public void wpsSetUpFromTheSettingsTab() {
        Accounts.signedIn();
        Accounts.charger("Garage");
        JsonObject charger = json(Stubs.server().makeCharger("EVC02"));
        String apSsid = charger.get("ssid").getAsString();
        phoneOnWifi("HomeWifi", apSsid, "HomeWifi");
        startAsReturningUser();
        app.runUntil(NavigationActivity.class, 20000);

        click(R.id.menu_main_settings);
        click(R.id.linear_layout_f_settings_network);
        chooseModel("EVC02");
        joinAccessPoint("Loft", apSsid);
        // WPS replaces picking a network and typing its password.
        click(R.id.btn_f_wi_fi_networks_wps);
        shows(WpsConnectionFragment.class);
        click(R.id.btn_wps_next);
        shows(WpsConnectionLinkedFragment.class);
        // The name has to be on the server already at the WPS linked screen, before the user
        // finishes.
        JsonObject onServer = json(Stubs.server().admin("GET", "/admin/chargers/" + charger.get("id").getAsString(), null));
        assertEquals("Loft", onServer.get("name").getAsString());

        click(R.id.img_f_wi_fi_networks_checked);
        shows(ConnectedDevicesFragment.class);
        // Holding the set-up activity makes the wait below require a different activity object, so
        // a NavigationActivity left over from before cannot satisfy it.
        Activity setUp = app.current();
        click(R.id.btn_f_connected_devices_finish_setup);
        until(() -> app.current() != setUp && app.current() instanceof NavigationActivity);
    }

    @Test
    public void aWrongWifiPasswordFailsTheBluetoothConfigurationAndTryAgainStartsOver() throws Exception {
        JsonObject charger = toTheWifiPasswordOverBluetooth("Attic", "AtticWifi", "attic-pass");
        type(R.id.edit_text_f_wi_fi_network_pass, "wrong-pass");
        click(R.id.btn_finish);
        String tryAgain = context.getString(R.string.bluetooth_text_try_again);
        // A failed configuration shows up as the Finish button's text changing to the try-again
        // string, so the wait compares that text.
        until(() -> tryAgain.equals(((TextView) view(R.id.btn_finish)).getText().toString()));
        // The server record must still be marked as in set-up after the failure.
        assertTrue(json(Stubs.server().admin("GET", "/admin/chargers/" + charger.get("id").getAsString(), null)).get("setup").getAsBoolean());

        click(R.id.btn_finish);
        // Try again goes back to the RFID card screen, which is the start of the Bluetooth path.
        shows(ReadRfidCardFragment.class);
    }

    @Test
    public void aChargerThatNeverJoinsEndsTheSearchWithAnErrorAndAddNewStartsOver() {
        Accounts.signedIn();
        JsonObject charger = json(Stubs.server().makeCharger("EVC02"));
        String apSsid = charger.get("ssid").getAsString();
        Stubs.server().admin("POST", "/admin/wifi", "{\"ssid\":\"FlatWifi\",\"password\":\"flat-pass\"}");
        // FlatWifi is in reach, so the app can offer it in the network list.
        phoneOnWifi("HomeWifi", apSsid, "FlatWifi");
        startAsReturningUser();
        app.runUntil(NetworkSettingsActivity.class, 20000);

        chooseModel("EVC02");
        joinAccessPoint("Flat", apSsid);
        tapNetwork(R.id.recycler_view_f_wi_fi_networks, "FlatWifi");
        click(R.id.btn_f_wi_fi_networks_next);
        type(R.id.edit_text_f_wi_fi_network_pass, "wrong-pass");
        click(R.id.btn_f_wi_fi_network_pass_connect);
        shows(WiFiNetworksFragment.class);
        click(R.id.img_f_wi_fi_networks_checked);
        // Each pass moves the main looper on by 6 s and then runs the app for 300 ms, so 30 passes
        // give up to 180 s of looper time for the app's search to time out without waiting that
        // long in real time.
        for (int poll = 0; poll < 30 && !view(R.id.btn_f_connected_devices_add_new_evc).isShown(); poll++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            app.run(300);
        }
        // If the loop ran out without the Add-new button showing, these assertions fail instead of
        // the test waiting longer.
        assertTrue(view(R.id.text_view_f_create_evc_error).isShown());
        assertTrue(view(R.id.btn_f_connected_devices_add_new_evc).isShown());
        assertTrue(json(Stubs.server().admin("GET", "/admin/chargers/" + charger.get("id").getAsString(), null)).get("setup").getAsBoolean());

        // Holding this activity makes the wait below need a new NetworkSettingsActivity object
        // rather than the one already showing.
        Activity setUp = app.current();
        click(R.id.btn_f_connected_devices_add_new_evc);
        until(() -> app.current() != setUp && app.current() instanceof NetworkSettingsActivity);
        shows(ChargingStationModelFragment.class);
    }

    // ------------------------------------------------------------------ the user's hands

    /**
     * A signed-in user sets up a new EVC04 charger over Bluetooth, named so, on the network that the
     * charger sees with this password, up to the screen that asks for the password.
     */
    private JsonObject toTheWifiPasswordOverBluetooth(String name, String ssid, String password) throws Exception {
        // Performs the same Bluetooth steps as the EVC04 test up to the password screen, with the
        // name, network and password left to the caller.
        Accounts.signedIn();
        JsonObject charger = json(Stubs.server().makeCharger("EVC04"));
        // The body is built with JsonObject rather than a hand-written string, so quotes and
        // backslashes in the password stay valid JSON.
        JsonObject wifi = new JsonObject();
        wifi.addProperty("ssid", ssid);
        wifi.addProperty("password", password);
        Stubs.server().admin("POST", "/admin/wifi", wifi.toString());
        phoneOnWifi("HomeWifi", "HomeWifi");
        startAsReturningUser();
        app.runUntil(NetworkSettingsActivity.class, 20000);

        chooseModel("EVC04");
        pairOverBluetooth(charger);
        type(R.id.edit_text_input_layout_f_evc_name, name);
        click(R.id.btn_f_evc_name_next);
        click(R.id.btn_wi_fi);
        tapItem(R.id.recycler_view_f_evc_bluetooth_networks, R.id.text_view_item_wi_fi_network_title, ssid);
        click(R.id.btn_f_evc_bluetooth_next);
        // Returns the server's charger so that callers can look up its record by id.
        return charger;
    }

    private void startAsReturningUser() {
        app.launchAsReturningUser();
    }

    private void chooseModel(String model) {
        shows(ChargingStationModelFragment.class);
        ViewPager pager = (ViewPager) view(R.id.view_pager_fragment_info);
        // Only the pages the ViewPager has created as children are searched; a model on a page not
        // yet created gets no click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (model.equals(((TextView) page.findViewById(R.id.evc_model_name)).getText().toString())) {
                // If no page name matches, no model is selected, but Continue is still clicked and
                // the next wait decides the outcome.
                page.findViewById(R.id.model_btn).performClick();
            }
        }
        click(R.id.btn_continue_blue);
    }

    /** The EVC02 set-up's first half: the name, the pair token, then the phone joins the charger's access point. */
    private void joinAccessPoint(String name, String apSsid) {
        shows(SettingsTutorialFragment.class);
        click(R.id.btn_f_settings_tutorial_next);
        shows(EvcNameFragment.class);
        type(R.id.edit_text_input_layout_f_evc_name, name);
        click(R.id.btn_f_evc_name_next);
        shows(ConnectionTypeFragment.class);
        // The charger's access point must appear in the app's own network list, which it can only
        // do from the scan results that phoneOnWifi set.
        tapNetwork(R.id.recycler_view_f_evc_wi_fi_networks, apSsid);
        click(R.id.btn_f_evc_wi_fi_networks_next);
        // Plays the phone's part: it waits for the app to enable the charger's network, then
        // reports the phone as joined.
        joinWhenAsked(apSsid);
        // Continue becomes visible only after the app has seen the join, so the wait guards the
        // click.
        until(() -> view(R.id.btn_f_evc_wi_fi_networks_continue).getVisibility() == View.VISIBLE);
        click(R.id.btn_f_evc_wi_fi_networks_continue);
        shows(WiFiNetworksFragment.class);
    }

    private void tapNetwork(int list, String ssid) {
        tapItem(list, R.id.text_view_item_wi_fi_network_title, ssid);
    }

    private void tapItem(int list, int titleId, String title) {
        // Waits for a row with this title to be laid out, since lists fill in asynchronously.
        until(() -> item((RecyclerView) view(list), titleId, title) != null);
        // The row is looked up again rather than kept from the wait, because the list may have
        // rebound its rows in between.
        item((RecyclerView) view(list), titleId, title).performClick();
        app.run(200);
    }

    /**
     * Scans only the rows the RecyclerView has laid out and returns the first whose title matches
     * exactly; it returns null when no row matches or a row lacks the title view.
     */
    private static View item(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(titleId);
            if (text != null && title.equals(text.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Fails with the view's resource name and the runner's description instead of returning null,
     * so a missing view is reported clearly.
     */
    private View view(int id) {
        View v = app.current().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + context.getResources().getResourceEntryName(id) + " on " + app.describe());
        }
        return v;
    }

    private void click(int id) {
        // Clicking waits until the view exists, is shown and is enabled, which covers buttons that
        // turn on only after input.
        until(() -> {
            View v = app.current().findViewById(id);
            return v != null && v.isShown() && v.isEnabled();
        });
        // performClick returns true only when a click listener ran, so a button with no listener
        // fails here.
        assertTrue(view(id).performClick());
        app.run(300);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        app.run(200);
    }

    private void shows(Class<? extends Fragment> type) {
        until(() -> type.isInstance(shown()));
    }

    private Fragment shown() {
        Activity a = app.current();
        // The navigation activity keeps fragments in holder_container and the set-up activity in
        // its own container, so the lookup picks the id by activity type.
        int container = a instanceof NavigationActivity ? R.id.holder_container : R.id.frame_layout_network_settings_fragment_container;
        // Any activity that is not a FragmentActivity yields null, which no type check matches.
        return a instanceof FragmentActivity ? ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(container) : null;
    }

    private void until(BooleanSupplier check) {
        // Every wait gets 30000 ms; when it runs out, the error names the activity, the shown
        // fragment, the latest toast and the dialog text.
        Deadline end = new Deadline(30000);
        while (!check.getAsBoolean()) {
            if (end.passed()) {
                Fragment f = shown();
                throw new AssertionError("waited in vain on " + app.describe() + (f == null ? "" : " / " + f.getClass().getSimpleName())
                        + "; last toast: " + ShadowToast.getTextOfLatestToast() + "; dialog: " + dialog());
            }
            // Each pass runs the app for 100 ms, draws one frame and sleeps 80 ms in real time, so
            // both the looper and the app's threads move on.
            app.run(100);
            frame();
            sleep(80);
        }
    }

    private static String dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns none when there is no dialog or it is hidden, so a dismissed dialog does not
        // show up in failure messages.
        if (d == null || !d.isShowing()) {
            return "none";
        }
        StringBuilder text = new StringBuilder();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(d.getWindow().getDecorView());
        // Walks the dialog's views breadth first and appends every TextView's text; a title and a
        // button give text like "Error | OK | ".
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView) {
                text.append(((TextView) v).getText()).append(" | ");
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return text.toString();
    }

    /** Keeps the looper's clock near real time, so the app's timers (the pair-token try, the Wi-Fi join) give its threads their time. */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so the interrupt is not lost.
            Thread.currentThread().interrupt();
        }
    }

    /** Draws the window as the host does each frame; scrolling views (the drawer) move on only then. */
    private void frame() {
        // A 1×1 bitmap is enough because only the draw pass is needed, not the pixels.
        app.current().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    // ------------------------------------------------------------------ the host's part

    private WifiManager wifi() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Location and Wi-Fi granted and on, the phone on a network, and these access points in reach. */
    private void phoneOnWifi(String current, String... inReach) {
        // Grants location and Wi-Fi permissions up front so that the app's checks pass without a
        // permission dialog.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        wifi().setWifiEnabled(true);
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : inReach) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            // Each result's index is appended as the last digit, so the third entry gets
            // 02:00:00:00:00:02.
            r.BSSID = "02:00:00:00:00:0" + results.size();
            // Networks whose SSID starts with VEA_ are listed as open ([ESS] only); all others are
            // listed as WPA2.
            r.capabilities = ssid.startsWith("VEA_") ? "[ESS]" : "[WPA2-PSK-CCMP][ESS]";
            // Signal falls by 10 per entry: -40, -50, -60 for three networks.
            r.level = -40 - 10 * results.size();
            results.add(r);
        }
        shadowOf(wifi()).setScanResults(results);
        connectTo(current);
    }

    private void connectTo(String ssid) {
        // Builds a connection in the COMPLETED supplicant state, so the app sees the phone as
        // fully joined to this SSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi()).setConnectionInfo(info);
    }

    /** When the app enables the charger's network, the phone joins it and says so. */
    private void joinWhenAsked(String ssid) {
        until(() -> {
            // The wait passes only once the last network the app enabled has a configuration whose
            // SSID is this name in double quotes, the form WifiConfiguration stores SSIDs in.
            android.util.Pair<Integer, Boolean> last = shadowOf(wifi()).getLastEnabledNetwork();
            return last != null && shadowOf(wifi()).getWifiConfiguration(last.first) != null
                    && ("\"" + ssid + "\"").equals(shadowOf(wifi()).getWifiConfiguration(last.first).SSID);
        });
        connectTo(ssid);
        // Broadcasts the COMPLETED supplicant state so that the app's receiver learns of the join
        // and does not wait on it.
        context.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED));
        app.run(300);
    }

    /** The charger shows up in discovery; the user picks it; its RFCOMM socket is joined to the charger stand-in's port. */
    private void pairOverBluetooth(JsonObject charger) throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The adapter is enabled and the device made before the app starts discovery, so both
        // exist when the app looks for them.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // first seen under the name it had before
        shadowOf(device).setName(charger.get("btName").getAsString() + "-1");
        // Creating this socket here lets its streams be linked to the charger's btPort over TCP
        // before the app uses the link.
        joinSocket(device.createRfcommSocketToServiceRecord(UUID.fromString("e9dca046-c27e-406c-8fd0-6d02fa38a61c")),
                charger.get("btPort").getAsInt());
        shows(ReadRfidCardFragment.class);
        click(R.id.btn_continue_blue);
        shows(BluetoothDevicesFragment.class);
        // The first found broadcast is sent only after discovery starts, so the app's receiver is
        // already listening.
        until(() -> adapter.isDiscovering());
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        app.run(300);
        // The device is found a second time under its current name, and the row tapped below must
        // carry that name.
        shadowOf(device).setName(charger.get("btName").getAsString());
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        tapItem(R.id.recycler_view_f_evc_bluetooth_networks, R.id.text_view_item_bluetooth_device_title, device.getName());
        click(R.id.btn_f_evc_bluetooth_next);
        // The pairing screen moves on by itself once the link is up, often before a check sees
        // it; the name step comes only after a pairing that succeeded.
        shows(ChargerNameFragment.class);
    }

    /** Carries bytes both ways between the app's Bluetooth socket and a TCP port, as the radio link would. */
    private static void joinSocket(BluetoothSocket socket, int port) throws Exception {
        // Connects to the charger's TCP port on the local machine; this throws if nothing is
        // listening there.
        java.net.Socket tcp = new java.net.Socket("127.0.0.1", port);
        // The sink gets what the app writes to its socket, and the feeder supplies what the app
        // reads, so one pump runs each way.
        PipedInputStream fromApp = shadowOf(socket).getOutputStreamSink();
        PipedOutputStream toApp = shadowOf(socket).getInputStreamFeeder();
        pump(fromApp, tcp.getOutputStream());
        pump(tcp.getInputStream(), toApp);
    }

    /**
     * Copies in chunks of up to 4096 bytes until end of stream; each IOException counts as one
     * idle pass with a 100 ms sleep, so 600 failures, about 60 s, end the thread.
     */
    private static void pump(InputStream in, OutputStream out) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            for (int idle = 0; idle < 600; ) {
                try {
                    int n = in.read(buf);
                    if (n < 0) {
                        return;
                    }
                    out.write(buf, 0, n);
                    out.flush();
                } catch (IOException writerGone) {
                    idle++;
                    sleep(100);
                }
            }
        });
        // Daemon threads keep a pump that is blocked in read from holding the JVM open after the
        // tests.
        t.setDaemon(true);
        t.start();
    }

    private static JsonObject json(String s) {
        // Throws when the text is not a JSON object, so a malformed server reply fails the test
        // right there.
        return new JsonParser().parse(s).getAsJsonObject();
    }
}
