/*
 * Runs the app under Robolectric against a charger server whose clock and settings are changed
 * through admin calls, charges sessions on chosen past days, then checks what the History tab
 * draws from them. Each test signs in, adds a charger, reaches NavigationActivity and makes
 * sessions with charge90Minutes, which moves the server clock to the session's day and on past its
 * 90 minutes. moveClock adds every shift to mClockShiftMinutes, so restoreServer can move the
 * clock back by the total. The token lifetime read in grantWifiState is written back in
 * restoreServer, because one test shortens it. Expected bars and averages are built from the
 * server's own session list.
 */
package com.welderia.drivegreen;

import android.Manifest;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.local.AppDatabase;
import com.welderia.drivegreen.view.activity.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Charge history: sessions charged through a charger stand-in, shown on the History tab. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    /**
     * Robolectric application, used for permissions and to open the app's database file by name.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * One runner per test instance: each launch and each wait below goes through it.
     */
    private final AppRun mRun = new AppRun();
    /** How far this test moved the chargers' clock, put back after it. */
    private long mClockShiftMinutes;
    /**
     * The server's token lifetime in seconds before the test ran.
     */
    private int mTokenLifetime;

    @Before
    public void grantWifiState() {
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // Read before any test changes it, so the value restored after each test is the server's
        // own.
        mTokenLifetime = admin("GET", "/admin/settings", null).get("tokenLifetimeSeconds").getAsInt();
    }

    @After
    public void restoreServer() {
        // Negating the total undoes every clock move of the test at once. With no sessions charged
        // the total is 0 and nothing moves.
        admin("POST", "/admin/clock", "{\"advanceMinutes\":" + -mClockShiftMinutes + "}");
        admin("POST", "/admin/settings", "{\"tokenLifetimeSeconds\":" + mTokenLifetime + "}");
    }

    @Test
    public void theHistoryTabShowsSixMonthPagesTheLastSessionsAveragesAndAMonthsDetail() {
        Accounts.signedIn();
        String id = Accounts.charger("Garage").get("id").getAsString();
        NavigationActivity nav = toNavigation();
        // Pairs of months back and day of month. On a six-month page that ends this month,
        // positions 0-5 are 5..0 months back. Sessions 1 and 2 fall on position 2, sessions 3 and
        // 4 on position 4 and session 5 on position 5. Session 0, seven months back, falls on
        // position 4 of the page before.
        int[][] monthsBackAndDay = {{7, 10}, {3, 10}, {3, 20}, {1, 5}, {1, 15}, {0, 1}};
        for (int[] session : monthsBackAndDay) {
            charge90Minutes(id, session[0], session[1]);
        }
        // The checks below take index i to be the i-th session charged, oldest first.
        JsonArray sessions = charger(id).getAsJsonArray("sessions");
        assertEquals(6, sessions.size());

        nav.findViewById(R.id.menu_main_history).performClick();
        mRun.run(2500);
        // Opens the database file the app writes and waits up to 5 s until all six sessions are
        // stored, so the tab has data to show.
        AppDatabase db = Room.databaseBuilder(mApp, AppDatabase.class, "drive_green.db").build();
        List<ChargeSession> stored = Live.await(db.chargeSessionDao().getAllChargeSessions(), l -> l.size() == 6, 5000);
        assertEquals(date(sessions.get(0)), stored.get(0).getStartDate());
        assertEquals(View.GONE, nav.findViewById(R.id.txt_f_history_empty_view).getVisibility());

        BarChart chart = nav.findViewById(R.id.chart_last_sessions);
        assertEquals(Arrays.asList(0f, 0f, kwh(sessions, 1, 2), 0f, kwh(sessions, 3, 4), kwh(sessions, 5)), bars(chart));
        // One page left shows the six months before the current page. Going left and then right
        // again must bring back the current page, whose last bar is session 5.
        nav.findViewById(R.id.btn_monthly_chart_left).performClick();
        mRun.run(300);
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, kwh(sessions, 0), 0f), bars(chart));
        nav.findViewById(R.id.btn_monthly_chart_left).performClick();
        mRun.run(300);
        nav.findViewById(R.id.btn_monthly_chart_right).performClick();
        mRun.run(300);
        assertEquals(kwh(sessions, 5), bars(chart).get(5), 0f);

        assertEquals("Last 5 charging sessions", text(nav, R.id.txt_last_charging_session_title));
        assertTrue(text(nav, R.id.txt_last_session_date_value_date).contains(date(sessions.get(5))));
        float total = kwh(sessions, 0, 1, 2, 3, 4, 5);
        // Days are counted inclusively: a first and last session on the same day give 1, not 0, so
        // the division below never divides by zero.
        long days = ChronoUnit.DAYS.between(LocalDate.parse(date(sessions.get(0))), LocalDate.parse(date(sessions.get(5)))) + 1;
        assertEquals(kwhText(total / days), text(nav, R.id.txt_history_average_daily_value));
        // The yearly value is the daily average scaled to 365 days.
        assertEquals(kwhText(total * 365 / days), text(nav, R.id.txt_history_average_yearly_value));

        // Position 4 is one month back, the month of sessions 3 and 4. Tapping its bar swaps the
        // average panel for that month's detail.
        tapBar(chart, 4);
        assertEquals(View.VISIBLE, nav.findViewById(R.id.view_monthly_power_consumption).getVisibility());
        assertEquals(View.INVISIBLE, nav.findViewById(R.id.view_average_power_consumption).getVisibility());
        // monthsBack(1, 5, ...) only picks a date inside that month, so the month's name and year
        // can be formatted in the device's locale.
        String month = new SimpleDateFormat("MMMM (yyyy)", Locale.getDefault()).format(monthsBack(1, 5, TimeZone.getDefault()).getTime());
        assertEquals("Power consumption in " + month, text(nav, R.id.txt_history_monthly_power_consumption));
        assertEquals("Sessions: 2", text(nav, R.id.txt_history_monthly_session_count));
        assertEquals("Total energy: " + kwhText(kwh(sessions, 3, 4)), text(nav, R.id.txt_history_monthly_total_energy));
    }

    @Test
    public void theLastSessionsArrowsTurnOnWhenALaterLoadBringsMorePages() {
        Accounts.signedIn();
        String id = Accounts.charger("Garage").get("id").getAsString();
        NavigationActivity nav = toNavigation();
        charge90Minutes(id, 1, 1);
        nav.findViewById(R.id.menu_main_history).performClick();
        mRun.run(2500);
        assertFalse(nav.findViewById(R.id.img_last_charging_chart_right).isEnabled());

        nav.findViewById(R.id.menu_main_home).performClick();
        mRun.run(500);
        for (int day = 2; day <= 5; day++) {
            charge90Minutes(id, 1, day);
        }
        nav.findViewById(R.id.menu_main_history).performClick();
        mRun.run(2500);
        assertEquals("Last 5 charging sessions", text(nav, R.id.txt_last_charging_session_title));
        assertTrue(nav.findViewById(R.id.img_last_charging_chart_right).isEnabled());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheHistoryLoadedAgain() {
        // An 8-second token expires within the test. restoreServer writes the earlier lifetime
        // back afterwards.
        admin("POST", "/admin/settings", "{\"tokenLifetimeSeconds\":8}");
        Accounts.signedIn();
        String id = Accounts.charger("Garage").get("id").getAsString();
        NavigationActivity nav = toNavigation();
        charge90Minutes(id, 0, 1);
        User before = Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000);
        // exp is in seconds, so it is scaled to milliseconds to compare it with the wall clock.
        long expiry = Long.parseLong(claim(before.getToken(), "exp")) * 1000;
        // Keeps the app running until the wall clock is past the expiry, so the history request
        // goes out with an expired token.
        while (System.currentTimeMillis() <= expiry) {
            mRun.run(200);
        }

        nav.findViewById(R.id.menu_main_history).performClick();
        BarChart chart = nav.findViewById(R.id.chart_last_sessions);
        // The chart has no data until the history has loaded, which here first needs a token
        // refresh. The wait is at most 10 s.
        for (Deadline end = new Deadline(10000); chart.getData() == null && !end.passed(); ) {
            mRun.run(200);
        }
        assertEquals(kwh(charger(id).getAsJsonArray("sessions"), 0), bars(chart).get(5), 0f);
        User after = Live.await(Accounts.graph().userDataSource().getUser(), u -> true, 5000);
        assertNotEquals(before.getToken(), after.getToken());
        // The same activity is still on top and not finishing, so the refresh kept the user on
        // this screen.
        assertTrue(nav == mRun.current() && !nav.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** A user signed in earlier opens the app again: the splash routes to the main screen. */
    private NavigationActivity toNavigation() {
        mRun.launchAsReturningUser();
        NavigationActivity nav = mRun.runUntil(NavigationActivity.class, 20000);
        // One more second of running before the caller acts on the screen.
        mRun.run(1000);
        return nav;
    }

    /**
     * One finished session on the charger: the car is plugged in on that day at 10:00 (the
     * charger's clock is moved there), the app starts the charge over MQTT, 90 minutes pass and
     * the car is unplugged.
     */
    private void charge90Minutes(String id, int monthsBack, int day) {
        // The start time, 10:00 on the given day, is computed in the charger's time zone, so the
        // day is the one the charger records.
        long target = monthsBack(monthsBack, day, TimeZone.getTimeZone(charger(id).get("timezone").getAsString())).getTimeInMillis();
        // Minutes from the server's current time to that start, truncated by integer division. A
        // start in the past gives a negative count, which is passed on as it is.
        long minutes = (target - admin("GET", "/admin/clock", null).get("now").getAsLong()) / 60000;
        moveClock(minutes);
        Stubs.server().changeCharger(id, "{\"plugged\":true}");
        // Makes up to 20 start requests. After each one it polls the server every 100 ms for up to
        // 1.5 s, and it stops as soon as the server reports charging.
        for (int tap = 0; tap < 20 && !charger(id).get("charging").getAsBoolean(); tap++) {
            Accounts.graph().evcDataSource().startCurrentCharge();
            Deadline end = new Deadline(1500);
            while (!end.passed() && !charger(id).get("charging").getAsBoolean()) {
                mRun.run(100);
            }
        }
        assertTrue("the charger did not start", charger(id).get("charging").getAsBoolean());
        moveClock(90);
        Stubs.server().changeCharger(id, "{\"plugged\":false}");
    }

    private void moveClock(long minutes) {
        admin("POST", "/admin/clock", "{\"advanceMinutes\":" + minutes + "}");
        mClockShiftMinutes += minutes;
    }

    private static Calendar monthsBack(int months, int day, TimeZone zone) {
        Calendar c = Calendar.getInstance(zone);
        // The month is subtracted before the day is set. From March 31, one month back first gives
        // the last day of February, and then day 5 replaces it, giving February 5.
        c.add(Calendar.MONTH, -months);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    /** The energy of these sessions as the server reports them, summed as the app sums it. */
    private static float kwh(JsonArray sessions, int... indices) {
        float sum = 0;
        for (int i : indices) {
            // Each value is cast to float before it is added. A double sum could differ in the
            // last digits, which would break the exact comparisons with the chart's float bars.
            sum += (float) sessions.get(i).getAsJsonObject().get("totalPowerInkW").getAsDouble();
        }
        return sum;
    }

    private static String kwhText(float value) {
        // Uses a default-locale DecimalFormat with at most two fraction digits: 10f gives "10 kWh"
        // and 3.5f gives "3.5 kWh". Grouping separators follow the locale.
        java.text.DecimalFormat format = new java.text.DecimalFormat();
        format.setMaximumFractionDigits(2);
        return format.format(value) + " kWh";
    }

    private static String date(JsonElement session) {
        return session.getAsJsonObject().get("startDate").getAsString();
    }

    private static List<Float> bars(BarChart chart) {
        List<Float> values = new ArrayList<>();
        // Reads the first data set only. Each entry's y value is one bar's height, in entry order.
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            values.add(chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY());
        }
        return values;
    }

    /** A finger taps the bar at this position (0-5); positions are counted from the right edge, where no labels are. */
    private void tapBar(BarChart chart, int position) {
        // Worked example for a chart 1000 px wide with no right padding: position 4 gives 1000 -
        // 1.45 / 5.9 * 0.9 * 1000 ≈ 779, and position 5 gives ≈ 931.
        float x = chart.getWidth() - chart.getPaddingRight() - (5.45f - position) / 5.9f * 0.9f * chart.getWidth();
        float y = chart.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point, which the chart reads as a tap.
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        mRun.run(300);
    }

    private static String text(NavigationActivity nav, int id) {
        return ((TextView) nav.findViewById(id)).getText().toString();
    }

    private static String claim(String jwt, String name) {
        // A JWT's payload is its second dot-separated part, in base64url without padding. Claims
        // come back as text, so exp is a string of digits.
        String payload = new String(Base64.decode(jwt.split("\\.")[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        return new JsonParser().parse(payload).getAsJsonObject().get(name).getAsString();
    }

    private static JsonObject charger(String id) {
        return admin("GET", "/admin/chargers/" + id, null);
    }

    private static JsonObject admin(String method, String path, String body) {
        // Each admin call answers with a JSON object. GET requests pass a null body.
        return new JsonParser().parse(Stubs.server().admin(method, path, body)).getAsJsonObject();
    }
}
