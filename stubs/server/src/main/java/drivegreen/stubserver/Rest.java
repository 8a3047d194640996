// Stubs' server: the app's REST backend, as RetrofitBaseRestApi sends and reads them.
package drivegreen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The "token" header carries an id or access token of the user pool; a missing, bad, expired or
 * revoked one is answered 4001 (Invalid Token), as the app expects before refreshing. Errors are
 * {"errors":[{"code":N,"message":...}]} with codes from the app's status classes. Callers hold
 * the backend's lock.
 */
final class Rest {
    private final Backend backend;

    Rest(Backend backend) {
        this.backend = backend;
    }

    Http.Res handle(Http.Req req) {
        String p = req.path.substring("/v1.0/".length());
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String[] seg = p.split("/");
        boolean get = req.method.equals("GET");
        // Documents and lists need no account.
        if (get && p.equals("customer/membershipcontract")) return document("contract", req.query);
        if (get && p.equals("customer/privacypolicy")) return document("privacy", req.query);
        if (get && p.equals("customer/countries")) return countries();
        if (get && p.equals("content/timezones")) return timezones();

        UserPool.User u = backend.pool.tokenUser(req.header("token"), null);
        if (u == null) return Http.error(401, 4001, "Invalid Token");
        JsonObject body = req.json();
        if (get && p.equals("homeappliances/legacy/homeappliances")) return devices(u);
        if (get && p.equals("homeappliances/legacy/status")) return status(u, req.query.get("uuid"));
        if (!get && p.equals("customer/attachpolicy")) return attachPolicy(u, body);
        if (get && p.equals("customer/devices/pairtoken")) return pairToken(u);
        if (!get && seg.length == 4 && p.startsWith("customer/devices/") && seg[3].equals("deregister")) return deregister(u, seg[2]);
        if (get && seg.length == 4 && p.startsWith("customer/devices/") && seg[3].equals("chargesessionhistory")) return history(u, seg[2]);
        if (!get && p.equals("customer/acceptmembershipcontract")) return accept(u, "contract", body);
        if (!get && p.equals("customer/acceptprivacypolicy")) return accept(u, "privacy", body);
        if (!get && p.equals("customer/registercustomernotificationinfo")) return registerPush(u, body);
        if (!get && p.equals("customer/update")) return update(u, body);
        if (!get && p.equals("customer/devices/config")) return config(u, body);
        return Http.error(404, 3001, "Check Request");
    }

    /** The user's chargers, or 1005/1006/1007 while agreements wait for acceptance. */
    private Http.Res devices(UserPool.User u) {
        boolean contract = u.contractVersion < backend.documentVersion("contract");
        boolean privacy = u.privacyVersion < backend.documentVersion("privacy");
        if (contract && privacy) return Http.error(403, 1005, "Membership contract and privacy policy are not accepted");
        if (privacy) return Http.error(403, 1006, "Privacy policy is not accepted");
        if (contract) return Http.error(403, 1007, "Membership contract is not accepted");
        JsonArray list = new JsonArray();
        for (Charger c : backend.chargers.values()) {
            if (u.sub.equals(c.owner)) list.add(c.listEntry(backend.chargerTime()));
        }
        JsonObject data = new JsonObject();
        data.add("homeappliances", list);
        return success("data", data);
    }

    /** The charger's full state in "data". */
    private Http.Res status(UserPool.User u, String uuid) {
        Charger c = backend.chargers.get(uuid);
        if (c == null) return Http.error(404, 2005, "Device not found");
        if (!u.sub.equals(c.owner)) return Http.error(403, 1010, "Customer does not have such a device");
        return success("data", c.frame(backend.chargerTime()));
    }

    /** Attaches the IoT policy to the caller's Cognito identity. */
    private Http.Res attachPolicy(UserPool.User u, JsonObject body) {
        if (!u.identityId.equals(UserPool.str(body, "cognitoIdentityId"))) return Http.error(403, 5101, "Permission denied");
        // In this stub, attaching the policy only sets a flag on the in-memory user once the
        // identity id matches; nothing is sent to an IoT service.
        u.policyAttached = true;
        return done();
    }

    /** A pair token for a charger set-up, with where that charger is to connect. */
    private Http.Res pairToken(UserPool.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        backend.pairTokens.put(token, new Object[]{u, backend.now() + 30 * 60000L});
        JsonObject params = new JsonObject();
        // A fixed loopback address and this stub's own MQTT port, so a charger set up with this
        // token connects back to this process rather than to a remote broker.
        params.addProperty("url", "127.0.0.1");
        params.addProperty("port", String.valueOf(backend.mqttPort()));
        JsonObject iot = new JsonObject();
        iot.addProperty("signature", backend.signPairToken(token));
        iot.add("params", params);
        JsonObject legacy = new JsonObject();
        legacy.add("params", params.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("deviceToken", token);
        o.add("legacy", legacy);
        o.add("iot", iot);
        return Http.ok(o);
    }

    /** The charger leaves the account and waits to be set up again. */
    private Http.Res deregister(UserPool.User u, String id) {
        Charger c = backend.chargers.get(id);
        if (c == null) return Http.error(404, 2001, "Device does not exist");
        if (!u.sub.equals(c.owner)) return Http.error(403, 1010, "Customer does not have such a device");
        backend.toSetupMode(c);
        return done();
    }

    /** The charger's finished sessions, oldest first. */
    private Http.Res history(UserPool.User u, String id) {
        Charger c = backend.chargers.get(id);
        if (c == null) return Http.error(404, 2005, "Device not found");
        if (!u.sub.equals(c.owner)) return Http.error(403, 1010, "Customer does not have such a device");
        c.advance(backend.chargerTime());
        JsonArray a = new JsonArray();
        for (JsonObject s : c.sessions) a.add(s);
        return success("response", a);
    }

    /** The text in the asked language and the version the acceptances record. */
    private Http.Res document(String kind, Map<String, String> q) {
        JsonObject o = new JsonObject();
        String lang = q.containsKey("languageCode") ? q.get("languageCode").toLowerCase(Locale.ROOT) : "";
        if (!Arrays.asList(Locale.getISOLanguages()).contains(lang)) {
            o.addProperty("status", "error");
            o.addProperty("data", kind.equals("contract") ? "3003" : "3004");
            return Http.ok(o);
        }
        o.addProperty("status", "success");
        o.addProperty("data", backend.documentText(kind, lang, q.get("regionCode")));
        o.addProperty("documentVersion", backend.documentVersion(kind));
        return Http.ok(o);
    }

    /** Records the accepted version. */
    private Http.Res accept(UserPool.User u, String kind, JsonObject body) {
        int v = body.has("documentVersion") ? body.get("documentVersion").getAsInt() : 0;
        if (v < 1 || v > backend.documentVersion(kind)) {
            return Http.error(404, kind.equals("contract") ? 3003 : 3004, "Document version not found");
        }
        if (kind.equals("contract")) {
            u.contractVersion = Math.max(u.contractVersion, v);
            u.attrs.put("custom:contractVersion", String.valueOf(u.contractVersion));
        } else {
            u.privacyVersion = Math.max(u.privacyVersion, v);
            u.attrs.put("custom:privacyVersion", String.valueOf(u.privacyVersion));
        }
        return done();
    }

    /** Where pushes for this user would go. */
    private Http.Res registerPush(UserPool.User u, JsonObject body) {
        if (UserPool.str(body, "regId").isEmpty()) return Http.error(400, 3001, "Check Request");
        u.push = body;
        JsonObject o = new JsonObject();
        o.addProperty("message", "success");
        o.addProperty("status", "200");
        o.addProperty("customStatus", "200");
        o.add("headers", new JsonObject());
        o.addProperty("isBase64Encoded", "false");
        o.addProperty("base64Encoded", "false");
        return Http.ok(o);
    }

    /** Every country's English name, from the JDK's locale data. */
    private Http.Res countries() {
        List<String> names = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            names.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        }
        Collections.sort(names);
        return success("country", strings(names));
    }

    /** The profile, which the user pool's GetUser then returns. */
    private Http.Res update(UserPool.User u, JsonObject body) {
        String[][] map = {{"name", "custom:name"}, {"surname", "custom:surname"}, {"country", "custom:country"},
                {"language", "custom:language"}, {"timeZone", "custom:timezone"}};
        for (String[] m : map) {
            if (body.has(m[0]) && !body.get(m[0]).isJsonNull()) u.attrs.put(m[1], body.get(m[0]).getAsString());
        }
        return done();
    }

    /** The JDK's region time-zone ids. */
    private Http.Res timezones() {
        List<String> ids = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            if (id.contains("/") && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) ids.add(id);
        }
        Collections.sort(ids);
        return success("array", strings(ids));
    }

    /** Desired configuration (the time zone) of the user's chargers. */
    private Http.Res config(UserPool.User u, JsonObject body) {
        JsonArray devices = body.has("devices") ? body.getAsJsonArray("devices") : new JsonArray();
        for (JsonElement e : devices) {
            Charger c = backend.chargers.get(UserPool.str(e.getAsJsonObject(), "uuid"));
            if (c == null || !u.sub.equals(c.owner)) return Http.error(403, 1010, "Customer does not have such a device");
        }
        for (JsonElement e : devices) {
            JsonObject d = e.getAsJsonObject();
            JsonObject desired = d.has("desired") ? d.getAsJsonObject("desired") : new JsonObject();
            JsonObject cfg = desired.has("config") ? desired.getAsJsonObject("config") : new JsonObject();
            if (cfg.has("timezone")) backend.chargers.get(UserPool.str(d, "uuid")).timezone = cfg.get("timezone").getAsString();
        }
        return done();
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    private static Http.Res success(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add(key, value);
        return Http.ok(o);
    }

    private static Http.Res done() {
        JsonObject o = new JsonObject();
        o.addProperty("customStatus", 200);
        o.addProperty("status", 200);
        o.addProperty("message", "success");
        return Http.ok(o);
    }
}
