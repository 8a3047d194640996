// Stubs' server: one charger stand-in (EVC02 or EVC04), its state, its commands and its status frame.
package drivegreen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A charger keeps its own state: whether a car is plugged in, charging, a delay, an eco window,
 * errors, its phases, the energy of the running session and its finished sessions. Status codes
 * follow the app's MODEL_02 (EVC02) and MODEL_04 (EVC04) tables; numbers in frames use the app's
 * encodings. Callers hold the backend's lock.
 */
final class Charger {
    final String id;
    final boolean evc04;
    final String mac;
    /** EVC02: the SSID of its set-up access point. EVC04: its Bluetooth name. */
    final String setupName;
    int btPort;
    String firmware = "1.0.0";

    boolean setup = true;
    boolean online = true;
    String owner;
    String name;
    String configTime;
    String timezone;

    boolean plugged;
    boolean charging;
    long chargeStart;
    double sessionWh;
    boolean delayOn;
    int delayMin;
    long delayStart;
    boolean ecoOn;
    int ecoStart = 22 * 60;
    int ecoStop = 6 * 60;
    private Boolean wasInEcoWindow;
    /** Bit n-1 set = error n is active. */
    int errors;
    int phases = 3;
    int currentA = 16;
    int voltage = 230;
    final List<JsonObject> sessions = new ArrayList<>();
    int totalSessions;
    double totalWh;
    long totalMinutes;
    private long lastTick;

    Charger(String id, boolean evc04, String mac, String setupName, long now) {
        this.id = id;
        this.evc04 = evc04;
        this.mac = mac;
        this.setupName = setupName;
        this.lastTick = now;
    }

    String model() {
        return evc04 ? "EVC04" : "EVC02";
    }

    int status(long now) {
        if (errors != 0) return evc04 ? 8 : 10;
        if (!plugged) return 0;
        if (charging) return 5;
        if (delayOn) return evc04 ? 11 : 9;
        if (ecoOn && !inEcoWindow(now)) return evc04 ? 10 : 8;
        // a car plugged in and not charging is ready for a start (EV ready); the app shows 2 and 3 as a charge under way
        return 4;
    }

    /** CHGSTAT/CHGSTT0: the status in bits 0-3, the minutes charged above them. */
    int statusWord(long now) {
        return status(now) | (charging ? (int) ((now - chargeStart) / 60000) : 0) << 4;
    }

    int powerW() {
        return charging ? phases * voltage * currentA : 0;
    }

    /** Lets time pass: energy flows while charging, a delay runs out, the eco window opens or shuts. */
    void advance(long now) {
        if (charging) {
            sessionWh += powerW() * (now - lastTick) / 3600000.0;
        }
        lastTick = now;
        if (delayOn && now >= delayStart + delayMin * 60000L) {
            delayOn = false;
            startCharge(now);
        }
        boolean in = inEcoWindow(now);
        if (ecoOn && !delayOn && wasInEcoWindow != null && in != wasInEcoWindow) {
            if (in) startCharge(now);
            else stopCharge(now);
        }
        wasInEcoWindow = in;
    }

    void startCharge(long now) {
        if (!charging && plugged && errors == 0) {
            charging = true;
            chargeStart = now;
            sessionWh = 0;
        }
    }

    void stopCharge(long now) {
        if (!charging) {
            return;
        }
        charging = false;
        long seconds = (now - chargeStart) / 1000;
        JsonObject s = new JsonObject();
        s.addProperty("startDate", format(chargeStart, "yyyy-MM-dd"));
        s.addProperty("startTime", format(chargeStart, "HH:mm:ss"));
        s.addProperty("durationInSec", seconds);
        s.addProperty("totalPowerInkW", Math.round(sessionWh) / 1000.0);
        sessions.add(s);
        totalSessions++;
        totalWh += sessionWh;
        totalMinutes += seconds / 60;
    }

    void plug(boolean in, long now) {
        advance(now);
        if (!in) stopCharge(now);
        plugged = in;
        wasInEcoWindow = null;
    }

    void setErrors(int bits, long now) {
        advance(now);
        if (bits != 0) stopCharge(now);
        errors = bits;
    }

    /** Carries out the functions of one command, e.g. "CHCONTR00001" or "CHWDELY0006401054". */
    void command(String function, long now) {
        advance(now);
        if (function.length() < 12) {
            return;
        }
        String name = function.substring(0, 7);
        String digits = function.substring(7);
        long value;
        try {
            value = digits.length() >= 10
                    ? Long.parseLong(digits.substring(0, 5)) << 16 | Long.parseLong(digits.substring(5, 10))
                    : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return;
        }
        boolean en = ((value >> 22) & 1) == 1;
        int hiField = (int) ((value >> 11) & 0x7FF);
        int loField = (int) (value & 0x7FF);
        switch (name) {
            case "CHCONTR":
                delayOn = false;
                if ((value & 1) == 1) startCharge(now);
                else stopCharge(now);
                break;
            case "CHWDELY":
                delayOn = en && loField > 0;
                delayMin = delayOn ? loField : 0;
                delayStart = now - (long) Math.max(0, loField - hiField) * 60000L;
                if (delayOn) stopCharge(now);
                break;
            case "CHECOTC":
                ecoOn = en;
                ecoStop = hiField;
                ecoStart = loField;
                wasInEcoWindow = null;
                if (ecoOn && !delayOn) {
                    if (inEcoWindow(now)) startCharge(now);
                    else stopCharge(now);
                }
                break;
            default:
                break;
        }
    }

    /** The full state, in the keys and encodings the app reads. */
    JsonObject frame(long now) {
        advance(now);
        JsonObject o = new JsonObject();
        o.addProperty(evc04 ? "CHGSTT0" : "CHGSTAT", statusWord(now));
        o.addProperty("CHCONTR", charging ? 1 : 0);
        long remaining = delayOn ? Math.max(0, (delayStart + delayMin * 60000L - now + 59999) / 60000) : 0;
        o.addProperty("CHWDELY", d10((delayOn ? 1L : 0L) << 22 | remaining << 11 | delayMin));
        o.addProperty("CHECOTC", d10((ecoOn ? 1L : 0L) << 22 | (long) ecoStop << 11 | ecoStart));
        long kw = Math.round(powerW() / 1000.0);
        o.addProperty("CHSCINF", Math.min(99999, Math.round(sessionWh)) * 100000L + kw);
        long phase = (charging ? (long) currentA << 9 : 0) | voltage;
        o.addProperty("CHPHINF", (phases == 3 ? phase * 10000000000L + phase * 100000L : 0) + phase);
        o.addProperty(evc04 ? "CHERLS0" : "CHERRLS", d10(errors & 0xFFFFFFFFL));
        if (charging) {
            Calendar c = Calendar.getInstance(zone());
            c.setTimeInMillis(chargeStart);
            long date = (c.get(Calendar.YEAR) - 2000L & 0x7F) << 9 | (c.get(Calendar.MONTH) + 1) << 5 | c.get(Calendar.DAY_OF_MONTH);
            long startMin = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            long wh = Math.min(147000, Math.round(sessionWh));
            long g2 = (wh & 0xF) << 12 | Math.min(kw, 0xFFF);
            o.addProperty("CHSTINF", (wh >> 4) * 1000000000000000L + g2 * 10000000000L + date * 100000L + (startMin << 1));
        }
        long kwh = Math.round(totalWh / 1000);
        long g3 = (kwh & 0xFF) << 8 | (totalMinutes >> 16 & 0xFF);
        o.addProperty("CHGTINF", Long.toString(Math.min(totalSessions, 9999) * 1000000000000000L
                + Math.min(kwh >> 8, 99999) * 10000000000L + g3 * 100000L + (totalMinutes & 0xFFFF)));
        return o;
    }

    /** This charger's entry in the device list. */
    JsonObject listEntry(long now) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", id);
        o.addProperty("type", "Charger");
        o.addProperty("name", name);
        o.addProperty("mac", mac);
        o.addProperty("connected", online);
        o.addProperty("wifiVersion", firmware);
        o.addProperty("configTimeInEpoch", configTime);
        o.addProperty("brand", "Welderia");
        o.addProperty("featureType", model());
        o.addProperty("Status", String.valueOf(status(now)));
        return o;
    }

    /** What the admin endpoints show of a charger. */
    JsonObject describe(long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("model", model());
        o.addProperty("mac", mac);
        o.addProperty(evc04 ? "btName" : "ssid", setupName);
        if (evc04) o.addProperty("btPort", btPort);
        o.addProperty("setup", setup);
        o.addProperty("online", online);
        o.addProperty("owner", owner);
        o.addProperty("name", name);
        o.addProperty("configTimeInEpoch", configTime);
        o.addProperty("timezone", timezone);
        o.addProperty("plugged", plugged);
        o.addProperty("charging", charging);
        o.addProperty("status", status(now));
        o.addProperty("errors", errors);
        o.addProperty("phases", phases);
        o.addProperty("currentA", currentA);
        o.addProperty("voltageV", voltage);
        o.addProperty("delayOn", delayOn);
        o.addProperty("ecoOn", ecoOn);
        o.add("frame", frame(now));
        JsonArray a = new JsonArray();
        for (JsonObject s : sessions) a.add(s);
        o.add("sessions", a);
        return o;
    }

    private boolean inEcoWindow(long now) {
        Calendar c = Calendar.getInstance(zone());
        c.setTimeInMillis(now);
        int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        return ecoStart <= ecoStop ? m >= ecoStart && m < ecoStop : m >= ecoStart || m < ecoStop;
    }

    TimeZone zone() {
        return TimeZone.getTimeZone(timezone == null ? "UTC" : timezone);
    }

    private String format(long t, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(zone());
        return f.format(new Date(t));
    }

    /** A 32-bit word as the app reads it: decimal hi 16 bits, then lo 16 bits as five digits. */
    static long d10(long v) {
        return (v >> 16) * 100000L + (v & 0xFFFF);
    }
}
