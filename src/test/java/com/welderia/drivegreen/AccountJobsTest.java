/*
 * Robolectric tests that drive the app as a user would, from the launcher through the splash
 * screen, the first-launch guide, the agreement dialogs, sign-in, registration, password reset,
 * sign-out and token expiry. They run against a stub server reached through Stubs.server().admin,
 * which the tests also use to set Remote Config values, documents and token lifetimes and to read
 * back the users it stores. Results are checked both on screen and in the app's own data sources
 * through Accounts.graph(). The private helpers at the end type, click, read agreements and create
 * accounts, and each of them waits a fixed amount of app time after acting.
 */
package com.welderia.drivegreen;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Transformations;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.view.activity.CountryActivity;
import com.welderia.drivegreen.view.activity.LoginActivity;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.activity.SplashActivity;
import com.welderia.drivegreen.view.fragment.login.ForgotPasswordFragment;
import com.welderia.drivegreen.view.fragment.login.NewUserFragment;
import com.welderia.drivegreen.view.fragment.login.SendActivationFragment;
import com.welderia.drivegreen.view.fragment.splash.InfoFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Start-up, the first-launch guide, agreements and the account, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Each test gets its own AppRun, which is closed after the test by leave.
     */
    private final AppRun app = new AppRun();

    @After
    public void leave() {
        app.close();
    }

    // ------------------------------------------------------------------ A: start

    @Test
    public void firstLaunchGuideLeadsToLoginAndIsNotShownAgain() {
        // A fresh install with no preferences set goes to the guide.
        app.launch();
        app.run(2500);
        assertTrue(app.describe(), app.shownFragment() instanceof InfoFragment);
        ViewPager pager = app.current().findViewById(R.id.view_pager_fragment_info);
        // The guide is paged from 1 to 4 in turn, so the next button is pressed on the fifth page.
        for (int page = 1; page < 5; page++) {
            pager.setCurrentItem(page);
            app.run(200);
        }
        click(app.current().findViewById(R.id.btn_info_page_next));
        app.runUntil(LoginActivity.class, 5000);
        // The default of true makes a missing preference count as a first install, so only an
        // explicit false passes this check.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("pref_is_first_install", true));
        // A second launch must skip the guide and go straight to login.
        app.launch();
        app.runUntil(LoginActivity.class, 5000);
    }

    @Test
    public void aSignedInUserStartsOnTheirChargersOrOnChargerSetUp() {
        Accounts.signedIn();
        // Without a charger, a signed-in user lands on charger set-up; once one charger exists,
        // the same launch reaches the main navigation instead.
        returningUser();
        app.launch();
        app.runUntil(NetworkSettingsActivity.class, 10000);
        Accounts.charger("Garage");
        app.launch();
        app.runUntil(NavigationActivity.class, 10000);
        // Waits until the local charger list holds exactly the one charger added above.
        assertEquals(1, Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> l.size() == 1, 5000).size());
    }

    @Test
    public void anOptionalUpdateCanBeSkipped() {
        // Only a current version is served, so the update is optional and the cancel button stays
        // visible.
        Dialog update = updateOffered("{\"current_version\":23000170}");
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_cancel).getVisibility());
        click(update.findViewById(R.id.btn_cancel));
        app.runUntil(LoginActivity.class, 5000);
    }

    @Test
    public void aForcedUpdateHasNoWayPast() {
        // The minimum compatible version equals the current one, so the update is forced: no
        // cancel button, and three seconds later the app is still on the splash screen behind the
        // dialog.
        Dialog update = updateOffered("{\"current_version\":23000170,\"minimum_compatible_version\":23000170}");
        assertEquals(View.GONE, update.findViewById(R.id.btn_cancel).getVisibility());
        app.run(3000);
        assertTrue(update.isShowing());
        assertTrue(app.describe(), app.current() instanceof SplashActivity);
    }

    /** The launch with these Remote Config values served; the update dialog it shows. */
    private Dialog updateOffered(String values) {
        try {
            // The values are served only while the launch runs.
            Stubs.server().admin("POST", "/admin/remoteconfig", values);
            returningUser();
            app.launch();
            app.run(1000);
        } finally {
            // Zero versions are served again even if the launch throws, so the update offer is not
            // left in place for the tests that follow.
            Stubs.server().admin("POST", "/admin/remoteconfig", "{\"current_version\":0,\"minimum_compatible_version\":0}");
        }
        // Read after the finally block; the dialog opened during the one-second wait above.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update != null && update.isShowing());
        return update;
    }

    /** Text measured as on a phone: Agree is reached only by scrolling the agreement to its end. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementsOwedAreShownAndAcceptedBeforeTheUserGoesOn() {
        // Signing up with versions 0 and 0 leaves both documents owed, so two dialogs follow, and
        // accepting each one raises the stored version to 1.
        String email = signedInOwing("0", "0");
        returningUser();
        app.launch();
        app.run(2500);
        agree(true);
        agree(true);
        app.runUntil(NetworkSettingsActivity.class, 10000);
        JsonObject user = serverUser(email);
        assertEquals(1, user.get("contractVersion").getAsInt());
        assertEquals(1, user.get("privacyVersion").getAsInt());
    }

    /** A policy short enough to be seen whole is agreed to without scrolling. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPolicySeenWholeIsAgreedToWithoutScrolling() {
        // Reads the server's current document versions, so the account signs up owing nothing.
        JsonObject versions = new JsonParser().parse(Stubs.server().admin("GET", "/admin/documents", null)).getAsJsonObject();
        int privacy = versions.get("privacy").getAsInt();
        String email = signedInOwing(versions.get("contract").getAsString(), String.valueOf(privacy));
        Stubs.server().admin("POST", "/admin/documents", "{\"kind\":\"privacy\",\"language\":\"en\",\"text\":\""
                + String.format("%121s", "").replace(' ', '-') + "<p>1. Your data runs the service.</p>\"}");
        try {
            returningUser();
            app.launch();
            app.run(4000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("no agreement dialog on " + app.describe(), dialog != null && dialog.isShowing());
            // No scroll happens before this click, and click fails unless the button is enabled,
            // so this proves Agree is available without scrolling.
            click(dialog.findViewById(R.id.btn_dialog_privacy_policy_agree));
            app.run(1500);
            assertEquals(privacy + 1, serverUser(email).get("privacyVersion").getAsInt());
        } finally {
            // Puts the privacy document back to its earlier version even when an assertion above
            // fails.
            Stubs.server().admin("POST", "/admin/documents", "{\"kind\":\"privacy\",\"language\":\"en\",\"version\":" + privacy + "}");
        }
    }

    @Test
    public void decliningAnAgreementSignsOut() {
        // The contract is owed and the privacy policy at version 1 is not, so exactly one dialog
        // is declined.
        signedInOwing("0", "1");
        returningUser();
        app.launch();
        app.run(2500);
        agree(false);
        app.runUntil(LoginActivity.class, 10000);
        // Maps the stored user to whether it is null and waits until it is, which shows that
        // declining removed the local user.
        assertTrue(Live.await(Transformations.map(Accounts.graph().userDataSource().getUser(), u -> u == null), gone -> gone, 5000));
    }

    // ------------------------------------------------------------------ B: account

    @Test
    public void emailSignInWithNoChargerOpensChargerSetUp() {
        String email = Accounts.confirmed(Accounts.newEmail());
        toLogin();
        signInOnScreen(email, Accounts.PASSWORD);
        app.runUntil(NetworkSettingsActivity.class, 30000);
        // The name checked comes from the sign-up that Accounts.confirmed performed, not from the
        // screen.
        User user = Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000);
        assertEquals(email, user.getEmail());
        assertEquals("Ada", user.getName());
    }

    @Test
    public void signInRefusesAWrongPasswordAndOffersANewCodeToAnUnconfirmedUser() {
        String email = Accounts.confirmed(Accounts.newEmail());
        toLogin();
        signInOnScreen(email, "Wrong-pass1");
        app.run(3000);
        assertTrue(app.current() instanceof LoginActivity);
        // A wrong password keeps the user on LoginActivity and shows this toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_status_email_or_password_is_incorrect),
                ShadowToast.getTextOfLatestToast());

        // The code mailed at sign-up is kept, so the comparison below can show that a different
        // code was sent.
        String fresh = unconfirmed();
        String firstCode = Accounts.mailedCode(fresh);
        signInOnScreen(fresh, Accounts.PASSWORD);
        app.run(3000);
        Dialog askEmail = ShadowDialog.getLatestDialog();
        // The dialog opened for an unconfirmed user comes filled in with the email just used to
        // sign in.
        assertEquals(fresh, ((EditText) askEmail.findViewById(R.id.edit_text_dialog_input)).getText().toString());
        click(askEmail.findViewById(R.id.btn_dialog_forgot_password_ok));
        app.run(3000);
        assertTrue(app.describe(), app.shownFragment() instanceof SendActivationFragment);
        assertNotEquals(firstCode, Accounts.mailedCode(fresh));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registerReadsTheTermsAndSendsTheCodeAgain() {
        String email = Accounts.newEmail();
        toLogin();
        register(email);
        assertTrue(app.describe(), app.shownFragment() instanceof SendActivationFragment);
        JsonObject user = serverUser(email);
        // A new registration stays unconfirmed until its code is used; the country comes from the
        // form and the contract version from ticking the terms.
        assertFalse(user.get("confirmed").getAsBoolean());
        assertEquals(1, user.get("contractVersion").getAsInt());
        assertEquals("Denmark", user.getAsJsonObject("attributes").get("custom:country").getAsString());
        String firstCode = Accounts.mailedCode(email);
        // Asking again must mail a code different from the first one.
        click(app.current().findViewById(R.id.send_activation_code));
        app.run(2000);
        assertNotEquals(firstCode, Accounts.mailedCode(email));
    }

    @Test
    public void registerKeepsNextOffUntilTheFieldsAreRight() {
        toLogin();
        click(app.current().findViewById(R.id.btn_f_login_new_user));
        // The five-letter password gets an error and keeps Next disabled even with the terms
        // ticked.
        fillRegistration(Accounts.newEmail(), "short");
        tickTerms();
        View next = app.current().findViewById(R.id.btn_f_new_user_next);
        assertFalse(next.isEnabled());
        assertTrue(((TextInputLayout) app.current().findViewById(R.id.input_layout_f_password_pass)).getError() != null);
        type(R.id.edit_text_f_password_pass, Accounts.PASSWORD);
        // One correct password field is not enough; Next enables only when the repeat matches.
        assertFalse(next.isEnabled());
        type(R.id.edit_text_f_password_pass_again, Accounts.PASSWORD);
        assertTrue(next.isEnabled());
        // An invalid email turns Next off again, and a phone number that short gets its own error.
        type(R.id.edit_text_f_new_user_email, "not-an-email");
        assertFalse(next.isEnabled());
        type(R.id.edit_text_f_new_user_phone, "+45123");
        assertTrue(((TextInputLayout) app.current().findViewById(R.id.input_layout_f_new_user_phone)).getError() != null);
    }

    @Test
    public void activationLinkConfirmsTheAccount() {
        String email = unconfirmed();
        returningUser();
        // The link carries the mailed code and the encoded email and is sent to LoginActivity by
        // class name, as if opened from the mail.
        app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/activate?ActivationCode="
                + Accounts.mailedCode(email) + "&email=" + Uri.encode(email)))
                .setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName()));
        app.run(3000);
        assertTrue(serverUser(email).get("confirmed").getAsBoolean());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_status_activation_completed),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetFromTheMailedLink() {
        String email = Accounts.confirmed(Accounts.newEmail());
        toLogin();
        type(R.id.edit_text_f_login_email, email);
        // The email typed on the login screen is what the reset dialog confirms.
        click(app.current().findViewById(R.id.btn_f_login_forgot_pass));
        Dialog askEmail = ShadowDialog.getLatestDialog();
        click(askEmail.findViewById(R.id.btn_dialog_forgot_password_ok));
        app.run(2000);
        String code = Accounts.mailedCode(email);

        // The reset link opened from the mail must show ForgotPasswordFragment with the code and
        // email it carries.
        app.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/reset?VerificationCode="
                + code + "&email=" + Uri.encode(email)))
                .setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName()));
        app.run(1000);
        assertTrue(app.describe(), app.shownFragment() instanceof ForgotPasswordFragment);
        type(R.id.edit_text_f_wi_fi_network_pass_new, "Another456?");
        type(R.id.edit_text_f_wi_fi_network_pass, "Another456?");
        click(app.current().findViewById(R.id.btn_continue));
        app.run(3000);
        // Signing in through Accounts with the new password, not through the screen, shows the
        // server now holds it.
        assertEquals("success", Accounts.signIn(email, "Another456?").getStatus());
    }

    @Test
    public void theLastEmailTypedIsOfferedAgain() {
        toLogin();
        // The account does not need to exist: the email typed is expected back on the next login
        // screen whatever the result of signing in.
        signInOnScreen("someone@example.org", "Whatever1!");
        app.run(2000);
        app.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        app.run(500);
        assertEquals("someone@example.org",
                ((EditText) app.current().findViewById(R.id.edit_text_f_login_email)).getText().toString());
    }

    @Test
    public void logOutFromTheDrawerClearsTheDeviceAndReturnsToLogin() {
        Accounts.signedIn();
        Accounts.charger("Garage");
        returningUser();
        app.launch();
        app.runUntil(NavigationActivity.class, 10000);
        app.run(1000);
        click(app.current().findViewById(R.id.btn_navigation_view_menu_log_out));
        // Confirms the sign-out in the dialog the drawer button opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
        app.runUntil(LoginActivity.class, 10000);
        assertTrue(Live.await(Transformations.map(Accounts.graph().userDataSource().getUser(), u -> u == null), gone -> gone, 5000));
        // Signing out must also empty the local charger list, not only remove the user.
        assertTrue(Live.await(Accounts.graph().evcDataSource().getLocalChargers(), l -> true, 5000).isEmpty());
    }

    @Test
    public void logOutFromChargerSetUp() {
        Accounts.signedIn();
        returningUser();
        app.launch();
        app.runUntil(NetworkSettingsActivity.class, 10000);
        // The sign-out button on charger set-up goes through the same confirmation dialog as the
        // drawer.
        click(app.current().findViewById(R.id.btn_activity_network_settings_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
        app.runUntil(LoginActivity.class, 10000);
        assertTrue(Live.await(Transformations.map(Accounts.graph().userDataSource().getUser(), u -> u == null), gone -> gone, 5000));
    }

    @Test
    public void googleSignInThroughTheHostedPageThenTheMissingCountryIsPicked() {
        String email = Accounts.newEmail();
        // Sets the account the stub's Google page will return; it has no country, so the country
        // screen must follow.
        Stubs.server().admin("POST", "/admin/google", "{\"email\":\"" + email + "\",\"name\":\"Grace\",\"surname\":\"Hopper\"}");
        toLogin();
        click(app.current().findViewById(R.id.btn_f_login_log_in_google));
        // A new Google user is shown both agreements before continuing.
        agree(true);
        agree(true);
        app.runUntil(CountryActivity.class, 20000);
        assertEquals(email, Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000).getEmail());
        assertEquals("googleSignIn", RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserPreferences", 0).getString("pref_sign_in_type", ""));
        app.run(1000);
        Spinner countries = app.current().findViewById(R.id.countries_list);
        // The name at index 1 is read back from the spinner, so the test does not depend on the
        // list order the server sends.
        countries.setSelection(1);
        String picked = String.valueOf(countries.getSelectedItem());
        click(app.current().findViewById(R.id.btn_save_country));
        app.run(3000);
        assertEquals(picked, serverUser(email).getAsJsonObject("attributes").get("custom:country").getAsString());
        // The country must reach both the server and the local user, and saving closes the country
        // screen.
        assertEquals(picked, Live.await(Accounts.graph().userDataSource().getUser(), u -> picked.equals(u.getCountry()), 5000).getCountry());
        assertTrue(app.current().isFinishing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() {
        try {
            // The access token issued during this sign-in lives three seconds; the usual 3600
            // seconds are set back at once so later tokens last.
            Stubs.server().admin("POST", "/admin/settings", "{\"tokenLifetimeSeconds\":3}");
            Accounts.signedIn();
        } finally {
            Stubs.server().admin("POST", "/admin/settings", "{\"tokenLifetimeSeconds\":3600}");
        }
        String expired = Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000).getToken();
        // Sleeping 3.5 seconds puts the token 0.5 seconds past its end before the call.
        sleep(3500);
        Resource<Integer> count = Accounts.done(Accounts.graph().evcDataSource().getChargersCountAndUpdateDBFromCloud());
        assertEquals(count.getMessage(), "success", count.getStatus());
        // The call succeeds and the stored token changed, which shows a refresh happened before
        // the retry.
        assertNotEquals(expired, Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000).getToken());
    }

    @Test
    public void aSessionEndedEverywhereSendsTheUserBackToLogin() throws Exception {
        long expiry;
        try {
            Stubs.server().admin("POST", "/admin/settings", "{\"tokenLifetimeSeconds\":10}");
            Accounts.signedIn();
            // Taken right after sign-in, so it is at or after the moment the ten-second token
            // ends.
            expiry = System.currentTimeMillis() + 10000;
            // Signed out on every device (as from another phone): its tokens and refresh token are
            // revoked before any refresh can get a token of the usual lifetime.
            User user = Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000);
            // Calls the Cognito GlobalSignOut action directly on the host named by the
            // drivegreen.aws system property, using the signed-in user's access token.
            HttpURLConnection pool = (HttpURLConnection) new URL("https://" + System.getProperty("drivegreen.aws") + "/").openConnection();
            pool.setRequestMethod("POST");
            pool.setDoOutput(true);
            pool.setRequestProperty("Content-Type", "application/x-amz-json-1.1");
            pool.setRequestProperty("X-Amz-Target", "AWSCognitoIdentityProviderService.GlobalSignOut");
            pool.getOutputStream().write(("{\"AccessToken\":\"" + user.getAccessToken() + "\"}").getBytes(StandardCharsets.UTF_8));
            assertEquals(200, pool.getResponseCode());
        } finally {
            Stubs.server().admin("POST", "/admin/settings", "{\"tokenLifetimeSeconds\":3600}");
        }
        // Waits out the rest of the ten seconds so the launch finds an expired token that can no
        // longer be refreshed.
        sleep(Math.max(0, expiry - System.currentTimeMillis()));
        returningUser();
        app.launch();
        app.runUntil(LoginActivity.class, 20000);
    }

    // ------------------------------------------------------------------ how a user gets about

    /** A user who has seen the first-launch guide before and let the app see Wi-Fi. */
    private static void returningUser() {
        // Grants the Wi-Fi permissions and marks the guide as seen, so launches skip both the
        // guide and any permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // commit writes the preference at once, before the launch that reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_is_first_install", false).commit();
    }

    /** From the launcher to the login screen, the guide seen before. */
    private LoginActivity toLogin() {
        // Five seconds is the limit for reaching login from the launcher.
        returningUser();
        app.launch();
        return app.runUntil(LoginActivity.class, 5000);
    }

    private void signInOnScreen(String email, String password) {
        type(R.id.edit_text_f_login_email, email);
        type(R.id.edit_text_f_login_password, password);
        // Lets the typed fields settle before Next is clicked.
        app.run(1000);
        click(app.current().findViewById(R.id.btn_f_login_next));
    }

    /** The registration form filled in, the country picked from the server's list. */
    private void fillRegistration(String email, String password) {
        app.run(1000);
        type(R.id.edit_text_f_new_user_name, "Ada");
        type(R.id.edit_text_f_new_user_surname, "Lovelace");
        type(R.id.edit_text_f_new_user_email, email);
        click(app.current().findViewById(R.id.edit_text_f_new_user_country));
        // Clicking the country field opens a popup; its list is taken from the latest popup
        // window.
        ListView countries = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.country_list_view);
        for (int i = 0; i < countries.getCount(); i++) {
            if ("Denmark".equals(countries.getItemAtPosition(i))) {
                // Clicks each row whose text is Denmark; if no row matches, no country is picked
                // and later steps see an empty field.
                countries.performItemClick(null, i, i);
            }
        }
        type(R.id.edit_text_f_new_user_phone, "+4512345678");
        type(R.id.edit_text_f_password_pass, password);
        type(R.id.edit_text_f_password_pass_again, password);
    }

    /** Registers from the login screen: form, terms read and agreed, Next. */
    private void register(String email) {
        click(app.current().findViewById(R.id.btn_f_login_new_user));
        fillRegistration(email, Accounts.PASSWORD);
        tickTerms();
        click(app.current().findViewById(R.id.btn_f_new_user_next));
        app.run(3000);
    }

    /** Ticks the terms box: the contract and the privacy policy read and agreed. */
    private void tickTerms() {
        // Ticking the box opens the contract and then the privacy policy; both must be agreed
        // before it shows as checked.
        click(app.current().findViewById(R.id.checkbox_f_password_privacy_policy));
        agree(true);
        agree(true);
        assertTrue(((CheckBox) app.current().findViewById(R.id.checkbox_f_password_privacy_policy)).isChecked());
        app.run(1000);
    }

    /** Reads the agreement dialog shown to its end and agrees or declines. */
    private void agree(boolean yes) {
        app.run(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no agreement dialog on " + app.describe(), dialog != null && dialog.isShowing());
        NestedScrollView text = dialog.findViewById(R.id.scroll_view_dialog_privacy_policy);
        // Scrolls by the full height of the content, which reaches the end of the text; without
        // this the agree button would stay disabled on a phone-sized screen and click would fail.
        text.scrollTo(0, text.getChildAt(0).getHeight());
        app.run(200);
        // The dialog's own buttons are used, so declining goes through the same path as a real
        // user.
        click(dialog.findViewById(yes ? R.id.btn_dialog_privacy_policy_agree : R.id.btn_dialog_privacy_policy_do_not_agree));
        app.run(1500);
    }

    /** A new account signed up through the app's graph, not yet confirmed. */
    private static String unconfirmed() {
        String email = Accounts.newEmail();
        EvcDataSource evc = Accounts.graph().evcDataSource();
        evc.setUserDataSource(Accounts.graph().userDataSource());
        // Both document versions are 1, so this account owes no agreement once confirmed.
        assertEquals("success", Accounts.done(evc.registerNewUser("Ada", "Lovelace", email, Accounts.PASSWORD,
                "+4512345678", "Denmark", "English", "Europe/Copenhagen", "1", "1")).getStatus());
        return email;
    }

    /** A confirmed, signed-in account that signed up with these document versions. */
    private static String signedInOwing(String contractVersion, String privacyVersion) {
        String email = Accounts.newEmail();
        EvcDataSource evc = Accounts.graph().evcDataSource();
        evc.setUserDataSource(Accounts.graph().userDataSource());
        assertEquals("success", Accounts.done(evc.registerNewUser("Ada", "Lovelace", email, Accounts.PASSWORD,
                "+4512345678", "Denmark", "English", "Europe/Copenhagen", contractVersion, privacyVersion)).getStatus());
        // Confirms the account with the mailed code and then signs it in, so the launch that
        // follows finds a signed-in user.
        assertEquals("success", Accounts.done(evc.checkActivationCodeAndAcceptAgreement(email, Accounts.mailedCode(email))).getStatus());
        assertEquals("success", Accounts.signIn(email, Accounts.PASSWORD).getStatus());
        return email;
    }

    private static JsonObject serverUser(String email) {
        // Matches on the user name or on the email attribute, both without case, and fails the
        // test if no user matches.
        JsonArray users = new JsonParser().parse(Stubs.server().admin("GET", "/admin/users", null)).getAsJsonArray();
        for (JsonElement u : users) {
            JsonObject attributes = u.getAsJsonObject().getAsJsonObject("attributes");
            if (email.equalsIgnoreCase(u.getAsJsonObject().get("username").getAsString())
                    || attributes.has("email") && email.equalsIgnoreCase(attributes.get("email").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + email);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    private void type(int id, String text) {
        ((EditText) app.current().findViewById(id)).setText(text);
        app.run(100);
    }

    private void click(View view) {
        // performClick runs the listener even on a disabled view, so this check is what makes a
        // disabled button fail the test.
        assertTrue("not clickable: " + view, view != null && view.isEnabled());
        view.performClick();
        app.run(200);
    }
}
