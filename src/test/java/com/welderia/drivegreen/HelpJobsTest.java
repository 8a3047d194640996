/*
 * Runs a signed-in user who has one charger from the launcher into NavigationActivity, then checks
 * the drawer items. These are the help overlays shown in holder_container, the server-backed
 * documents, the contact-us mail, the Wi-Fi permission gate and the language applied at start.
 * home() builds the account and charger through Accounts. It optionally grants the Wi-Fi
 * permissions, then launches as a returning user and waits for NavigationActivity; every test but
 * the last starts with it. tap() clicks a view and gives the looper and threads 300 ms, so each
 * assertion sees what the click started.
 */
package com.welderia.drivegreen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.SettingsManager;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.SplashActivity;
import com.welderia.drivegreen.view.fragment.NoWifiStatePermissionHolderFragment;
import com.welderia.drivegreen.view.fragment.navigation.about.PrivacyPolicyFragment;
import com.welderia.drivegreen.view.fragment.navigation.about.TroubleshootingDetailsFragment;
import com.welderia.drivegreen.view.fragment.navigation.about.TroubleshootingListFragment;
import com.welderia.drivegreen.view.fragment.splash.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's help pages, contact us, the Wi-Fi permission gate and the app's language at start. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {

    /**
     * Granted before launch, these let the tabs show; without them the holder fragment covers the
     * screen, as the gate test checks.
     */
    private static final String[] WIFI = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};
    /**
     * The pair granted when the user allows storage in the contact-us test.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * A field initializer, so each test method gets its own AppRun, with the view-model factory
     * reset before any launch.
     */
    private final AppRun app = new AppRun();
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set by home(); the contact-us test looks for its id in the mail body.
     */
    private JsonObject charger;

    /**
     * A returning user with one charger starts the app from the launcher; with wifi the host has
     * granted the Wi-Fi state permissions, as it does at install.
     */
    private NavigationActivity home(boolean wifi) {
        // Must come before Accounts.charger, which reads the stored user and its token to pair the
        // charger.
        Accounts.signedIn();
        charger = Accounts.charger("Garage");
        if (wifi) {
            // Granted before launch so the navigation screen's first permission check already
            // passes.
            shadowOf(context).grantPermissions(WIFI);
        }
        // The returning-user flag lets the splash move past the guide; runUntil fails after 20
        // seconds naming the screen reached.
        app.launchAsReturningUser();
        return app.runUntil(NavigationActivity.class, 20000);
    }

    private void tap(int id) {
        // Clicking alone only queues work; the 300 ms run lets fragment transactions and loads
        // finish before the next assertion.
        app.current().findViewById(id).performClick();
        app.run(300);
    }

    private Fragment overlay() {
        // Null when no overlay is attached, which is how the gate test sees the holder removed.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.holder_container);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String toolbarTitle() {
        return text(app.current().getWindow().getDecorView(), R.id.text_view_activity_navigation_toolbar_title);
    }

    /** The tabs are shown: the pager holds the four tabs and no overlay covers them. */
    private void assertTabs() {
        Activity a = app.current();
        // With the Wi-Fi gate open the pager has an adapter; under the gate it has none.
        assertEquals(4, ((ViewPager) a.findViewById(R.id.view_pager_activity_navigation)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.holder_container).getVisibility());
    }

    /** What the document viewer shows once the server has answered. */
    private String document() {
        WebView web = overlay().getView().findViewById(R.id.web_view_f_privacy_policy);
        Deadline end = new Deadline(10000);
        // Polls in 100 ms runs until the WebView has been given data, or until ten seconds have
        // passed on both the wall and looper clocks.
        while (shadowOf(web).getLastLoadData() == null && !end.passed()) {
            app.run(100);
        }
        ShadowWebView.LoadData data = shadowOf(web).getLastLoadData();
        assertNotNull("nothing shown", data);
        // The string handed to loadData, which holds the document text the server returned.
        return data.data;
    }

    private int documentVersion(String kind) {
        // The stub server's admin call answers with an object mapping each document kind to its
        // current version number.
        return new JsonParser().parse(Stubs.server().admin("GET", "/admin/documents", null))
                .getAsJsonObject().get(kind).getAsInt();
    }

    @Test
    public void troubleshootingListOpensAProblemsDetailsAndBackReturnsToTheTabs() {
        home(true);
        tap(R.id.btn_navigation_view_menu_troubleshooting);
        assertTrue(overlay() instanceof TroubleshootingListFragment);
        assertEquals(context.getString(R.string.text_btn_troubleshooting), toolbarTitle());
        RecyclerView list = overlay().getView().findViewById(R.id.recycler_view_troubleshooting_list);
        // The troubleshooting list holds six problems.
        assertEquals(6, list.getAdapter().getItemCount());

        // Position 1 is the second row, hence the problem_2 strings expected below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.run(300);
        assertTrue(overlay() instanceof TroubleshootingDetailsFragment);
        View details = overlay().getView();
        assertEquals(context.getString(R.string.text_problem_2_title), text(details, R.id.txt_troubleshooting_details_problem_body));
        assertEquals(context.getString(R.string.text_problem_2_possible_reason), text(details, R.id.txt_troubleshooting_details_possible_reason_body));
        assertEquals(context.getString(R.string.text_problem_2_suggested_solution), text(details, R.id.txt_troubleshooting_details_suggested_solution_body));

        // The first back pops details to the list; the second pops the list and returns to the
        // tabs.
        tap(R.id.btn_activity_navigation_back);
        assertTrue(overlay() instanceof TroubleshootingListFragment);
        tap(R.id.btn_activity_navigation_back);
        assertTabs();
    }

    @Test
    public void membershipContractIsShownFromTheServer() {
        home(true);
        tap(R.id.btn_navigation_view_menu_membership_contact);
        assertTrue(overlay() instanceof PrivacyPolicyFragment);
        assertEquals(context.getString(R.string.text_membership_contract_title), toolbarTitle());
        String shown = document();
        // The stub server's text opens with name, current version and language; a fresh app asks
        // in English.
        assertTrue(shown, shown.startsWith("Drive Green membership contract - version " + documentVersion("contract") + " - English (EU)"));
        // Extra time for the loading dialog, if one was shown, to be dismissed before it is
        // checked.
        app.run(300);
        // the loading dialog, if the answer was slow enough to show one, is closed
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyPolicyIsShownFromTheServer() {
        home(true);
        tap(R.id.btn_navigation_view_menu_privacy_policy);
        assertEquals(context.getString(R.string.text_btn_privacy_policy), toolbarTitle());
        String shown = document();
        assertTrue(shown, shown.startsWith("Drive Green privacy policy - version " + documentVersion("privacy") + " - English (EU)"));
    }

    @Test
    public void userGuideShowsTheInfoPagesWithoutTheFirstLaunchNextButton() {
        home(true);
        tap(R.id.btn_navigation_view_menu_user_guide);
        assertTrue(overlay() instanceof InfoFragment);
        assertEquals(context.getString(R.string.text_btn_user_guide), toolbarTitle());
        ViewPager pages = overlay().getView().findViewById(R.id.view_pager_fragment_info);
        // Five info pages; jumping straight to the last one without animation is where the
        // first-launch flow has its next button.
        assertEquals(5, pages.getAdapter().getCount());
        pages.setCurrentItem(4, false);
        app.run(300);
        assertEquals(View.GONE, pages.findViewById(R.id.btn_info_page_next).getVisibility());

        tap(R.id.btn_activity_navigation_back);
        assertTabs();
        // Opening the guide from the drawer leaves the first-install setting false.
        assertFalse(SettingsManager.AppSettings.isFirstInstall(context));
    }

    @Test
    public void contactUsAsksForStorageThenOffersTheMailAppsAMailAboutTheCurrentCharger() {
        NavigationActivity nav = home(true);
        tap(R.id.btn_navigation_view_menu_contact_us);
        ShadowActivity.PermissionsRequest asked = shadowOf(nav).getLastRequestedPermission();
        // 2000 is the request code the activity uses for storage; the result below is sent back
        // under the same code.
        assertEquals(2000, asked.requestCode);

        // The user allows storage in the system dialog.
        shadowOf(context).grantPermissions(STORAGE);
        // Robolectric shows no system dialog, so the test calls onRequestPermissionsResult itself,
        // as the system would after the user's answer.
        nav.onRequestPermissionsResult(2000, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(context.getString(R.string.text_contact_us), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT),
                mail.getStringExtra(Intent.EXTRA_TEXT).contains("Charger: " + charger.get("id").getAsString()));

        // Asked again with storage allowed, it goes straight to the mail apps.
        nav.findViewById(R.id.btn_navigation_view_menu_contact_us).performClick();
        // Storage is already granted, so the click starts the chooser at once with no new request.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(nav).getNextStartedActivity().getAction());
        // ButterKnife blocks clicks until the looper runs again, in every later test too.
        app.run(100);
    }

    @Test
    public void contactUsWithStorageRefusedSendsNothing() {
        NavigationActivity nav = home(true);
        tap(R.id.btn_navigation_view_menu_contact_us);
        ShadowActivity.PermissionsRequest asked = shadowOf(nav).getLastRequestedPermission();
        nav.onRequestPermissionsResult(2000, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With both results denied, no activity is started.
        assertNull(shadowOf(nav).getNextStartedActivity());
    }

    @Test
    public void withoutTheWifiStatePermissionsTheHolderSendsToTheAppsSettingsAndGrantingShowsTheTabs() {
        NavigationActivity nav = home(false);
        // Without the Wi-Fi state permissions the holder overlay is shown and the pager is never
        // given an adapter.
        assertTrue(overlay() instanceof NoWifiStatePermissionHolderFragment);
        assertNull(((ViewPager) nav.findViewById(R.id.view_pager_activity_navigation)).getAdapter());

        overlay().getView().findViewById(R.id.view_permission_app_settings_button).performClick();
        Intent settings = shadowOf(nav).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's own package.
        assertEquals("package:" + context.getPackageName(), settings.getDataString());

        // The user allows them in the app's settings and comes back.
        shadowOf(context).grantPermissions(WIFI);
        // Pausing and resuming mimics coming back from the settings screen, where the permissions
        // are checked again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(nav);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(nav);
        app.run(300);
        assertNull(overlay());
        assertTabs();
    }

    @Test
    public void theLanguageChosenInSettingsIsAppliedAtStartAndAsksForTheDocumentsInIt() {
        // What the language setting stores when Turkish is chosen.
        LocaleHelper.setLocale(context, "tr");
        NavigationActivity nav = home(true);
        // LocaleHelper stores "tr", and the app applies it to the activity's configuration at
        // start.
        assertEquals("tr", nav.getResources().getConfiguration().getLocales().get(0).getLanguage());
        tap(R.id.btn_navigation_view_menu_privacy_policy);
        String shown = document();
        // The document is requested in the app's language, so the server's text carries the
        // Turkish label.
        assertTrue(shown, shown.contains(" - Türkçe (TR)"));
    }

    @Test
    @Config(qualifiers = "ja")
    public void aDeviceLanguageTheAppDoesNotSupportStartsItInEnglish() {
        Activity splash = app.launch();
        assertTrue(splash instanceof SplashActivity);
        // Both the activity's and the application's resources fall back to English.
        assertEquals("en", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
