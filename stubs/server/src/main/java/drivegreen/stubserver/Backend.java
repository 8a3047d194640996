// Stubs' server: the running server, its state, the charger side (MQTT, local Wi-Fi call, Bluetooth) and the admin endpoints.
package drivegreen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Listens on 127.0.0.1 only: HTTPS for the REST API, the user pool, the hosted UI and the IoT
 * control plane; plain HTTP for the admin endpoints and for the charger's set-up access point;
 * MQTT over TLS for the broker; one TCP port per EVC04 charger for its Bluetooth link.
 * All state is in memory and guarded by this object's lock. StubServer is the public entry.
 */
public final class Backend {
    final File workDir;
    final UserPool pool = new UserPool(this);
    private final Rest rest = new Rest(this);
    final Map<String, Charger> chargers = new LinkedHashMap<>();
    /** Pair token -> {User, expiry ms}. */
    final Map<String, Object[]> pairTokens = new HashMap<>();
    /** The Wi-Fi networks around the chargers: SSID -> {Ssid, Mac, Rssi, Band, password}. */
    private final Map<String, JsonObject> air = new LinkedHashMap<>();
    private final Map<String, Integer> documentVersions = new HashMap<>();
    private final Map<String, String> documentTexts = new HashMap<>();
    private final Map<String, Integer> publishedStatus = new HashMap<>();
    private final JsonObject remoteConfig = new JsonObject();
    private final byte[] pairKey = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    /** The EVC02 charger whose set-up access point the phone is on. */
    private Charger apCharger;

    private final Tls tls;
    private final ExecutorService httpThreads = Executors.newCachedThreadPool(daemon("stub-http"));
    private final ExecutorService publisher = Executors.newSingleThreadExecutor(daemon("stub-publish"));
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(daemon("stub-clock"));
    private final List<ServerSocket> bluetoothPorts = new ArrayList<>();
    private final HttpsServer https;
    private final HttpServer admin;
    private final HttpServer charger;
    private final Broker broker;

    private Backend(File workDir, int httpsPort, int adminPort, int chargerPort, int mqttPort) throws Exception {
        this.workDir = workDir;
        workDir.mkdirs();
        random.nextBytes(pairKey);
        documentVersions.put("contract", 1);
        documentVersions.put("privacy", 1);
        remoteConfig.addProperty("current_version", 0);
        remoteConfig.addProperty("minimum_compatible_version", 0);
        remoteConfig.addProperty("store_url", "https://play.google.com/store/apps/details?id=com.welderia.drivegreen");
        tls = new Tls(workDir);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls.context));
        Http.serve(https, this::handleHttps, httpThreads);
        admin = HttpServer.create(new InetSocketAddress(local, adminPort), 0);
        Http.serve(admin, this::handleAdmin, httpThreads);
        charger = HttpServer.create(new InetSocketAddress(local, chargerPort), 0);
        Http.serve(charger, this::handleLocalCharger, httpThreads);
        broker = new Broker(this, workDir, tls, mqttPort);
        clock.scheduleWithFixedDelay(this::tick, 1, 1, TimeUnit.SECONDS);
        writeRemoteConfig();
        Properties props = new Properties();
        props.putAll(systemProperties());
        try (OutputStream out = new FileOutputStream(new File(workDir, "stubs.properties"))) {
            props.store(out, "System properties that point a run at this server");
        }
    }

    /** Reflection entry for StubServer: ports in the order https, admin, charger, mqtt (0 = any free one). */
    public static Backend create(String workDir, int httpsPort, int adminPort, int chargerPort, int mqttPort) throws Exception {
        return new Backend(new File(workDir).getAbsoluteFile(), httpsPort, adminPort, chargerPort, mqttPort);
    }

    public int[] ports() {
        return new int[]{https.getAddress().getPort(), admin.getAddress().getPort(),
                charger.getAddress().getPort(), broker.port()};
    }

    /** The settings that point the app and a run at this server. */
    public Map<String, String> systemProperties() {
        int[] p = ports();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("drivegreen.backend", "127.0.0.1:" + p[0]);
        m.put("drivegreen.soap", "127.0.0.1:" + p[0]);
        m.put("drivegreen.aws", "127.0.0.1:" + p[0]);
        m.put("drivegreen.mqtt", "127.0.0.1:" + p[3]);
        m.put("drivegreen.charger", "http://127.0.0.1:" + p[2]);
        m.put("drivegreen.remoteconfig", "http://127.0.0.1:" + p[1] + "/admin/remoteconfig");
        m.put("javax.net.ssl.trustStore", tls.trustStore.getPath());
        return m;
    }

    /** The admin endpoints without HTTP, for tests in the same JVM. */
    public String admin(String method, String pathAndQuery, String body) {
        return handleAdmin(new Http.Req(method, pathAndQuery, body, null)).body;
    }

    public void stop() {
        clock.shutdownNow();
        https.stop(0);
        admin.stop(0);
        charger.stop(0);
        broker.stop();
        synchronized (this) {
            for (ServerSocket s : bluetoothPorts) {
                try {
                    s.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
        publisher.shutdownNow();
        httpThreads.shutdownNow();
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** The chargers' clock, which the admin endpoint /admin/clock can move on. */
    long chargerTime() {
        return now() + clockOffset;
    }

    int mqttPort() {
        return broker.port();
    }

    /** The app-link host of the links in mails (the manifest's filter for LoginActivity); the app reads their query. */
    String linkBase() {
        return "https://backend.example";
    }

    int documentVersion(String kind) {
        return documentVersions.get(kind);
    }

    String documentText(String kind, String lang, String region) {
        String text = documentTexts.get(kind + "/" + lang);
        if (text != null) return text;
        Locale l = new Locale(lang);
        String title = kind.equals("contract") ? "Drive Green membership contract" : "Drive Green privacy policy";
        int version = documentVersion(kind);
        String language = l.getDisplayLanguage(l);
        // The app leaves out the first 121 characters (the document's heading): the heading is
        // ruled out to that length. The body is the part shown: as a real agreement it runs to many
        // clauses (the kind's sentences in turn, each naming the document, version and language),
        // more than the dialog shows at once, so that it has to be scrolled to its end.
        StringBuilder head = new StringBuilder(title + " - version " + version + " - "
                + language + (region == null || region.isEmpty() ? "" : " (" + region + ")") + " ");
        while (head.length() < 121) head.append('-');
        String[] body = kind.equals("contract")
                ? new String[]{"By using Drive Green with your charger you agree to these terms.",
                        "Your account lets you start, stop, delay and schedule the charging of your chargers.",
                        "You keep your charger connected to the internet so that it can take your commands.",
                        "You may end this contract at any time by deleting your account."}
                : new String[]{"Drive Green keeps your account data and your chargers' sessions to run the service.",
                        "Your e-mail address is used to sign you in and to send you activation and password mails.",
                        "Your chargers' states and sessions are kept to show you their history.",
                        "You may ask for your data to be deleted at any time."};
        String named = " (" + title + ", version " + version + ", " + language + ")";
        StringBuilder doc = new StringBuilder(head.substring(0, 121));
        for (int i = 0; i < 6 * body.length; i++) {
            doc.append("<p>").append(i + 1).append(". ").append(body[i % body.length]).append(named).append("</p>");
        }
        return doc.toString();
    }

    String signPairToken(String token) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(pairKey, "HmacSHA256"));
            return java.util.Base64.getEncoder().encodeToString(mac.doFinal(token.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTPS: REST, Cognito, IoT

    private synchronized Http.Res handleHttps(Http.Req req) throws Exception {
        if (req.path.startsWith("/v1.0/")) {
            return rest.handle(req);
        }
        if (req.path.equals("/") && req.method.equals("POST")) {
            try {
                return Http.ok(pool.call(req.header("X-Amz-Target"), req.json()));
            } catch (UserPool.Fault f) {
                JsonObject o = new JsonObject();
                o.addProperty("__type", f.type);
                o.addProperty("message", f.getMessage());
                return Http.json(400, o);
            }
        }
        if (req.path.equals("/oauth2/authorize")) {
            Http.Res r = new Http.Res(302, "");
            r.location = pool.authorize(req.query);
            return r;
        }
        if (req.path.equals("/oauth2/token") && req.method.equals("POST")) {
            return pool.token(Http.parseForm(req.body));
        }
        // Plays AWS IoT's AttachPolicy (PUT /target-policies/<policy name> with {"target": ...}).
        // AWS checks a Signature Version 4 signature and attaches the policy named in the path.
        // This stub reads only a Bearer token from Authorization and never reads the name after
        // /target-policies/, so every name gives the same result. The user pool decides from the
        // token and the target alone.
        if (req.path.startsWith("/target-policies/") && req.method.equals("PUT")) {
            String auth = req.header("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            if (pool.attachPolicy(token, UserPool.str(req.json(), "target"))) {
                return Http.ok(new JsonObject());
            }
            JsonObject o = new JsonObject();
            o.addProperty("__type", "UnauthorizedException");
            o.addProperty("message", "Not authorized to attach a policy to this target");
            return Http.json(403, o);
        }
        return Http.error(404, 3001, "Check Request");
    }

    // ---------------------------------------------------------------- the chargers

    /** The EVC02 charger's set-up page on its own access point. */
    private synchronized Http.Res handleLocalCharger(Http.Req req) {
        Charger c = apCharger;
        if (!req.path.equals("/config/easy_token.html") || c == null || !c.setup) {
            Http.Res r = new Http.Res(404, "Not found");
            r.contentType = "text/plain";
            return r;
        }
        Map<String, String> q = req.query;
        UserPool.User u = pairTokenUser(q.get("ut"), q.get("sg"));
        boolean wps = "true".equals(q.get("wc"));
        if (u != null && (wps || joinsWifi(q.get("ws"), q.get("wp")))) {
            register(c, u, Http.decode(String.valueOf(q.get("ud"))), String.valueOf(now() / 1000), null);
        }
        return Http.ok(new JsonObject());
    }

    /** The set-up messages over the EVC04 charger's Bluetooth link; null = no answer. */
    private synchronized JsonObject bluetoothMessage(Charger c, JsonObject msg) {
        if (!c.setup) return null;
        String type = UserPool.str(msg, "MessageType");
        JsonObject out = new JsonObject();
        if (type.equals("SsidListRequest")) {
            JsonArray list = new JsonArray();
            for (JsonObject n : air.values()) {
                JsonObject e = n.deepCopy();
                e.remove("password");
                list.add(e);
            }
            out.addProperty("MessageType", "SsidListResponse");
            out.addProperty("SsidList", list.toString());
            return out;
        }
        if (!type.equals("DriveGreenConfigurationRequest")) return null;
        out.addProperty("MessageType", "DriveGreenConfigurationResponse");
        UserPool.User u = pairTokenUser(UserPool.str(msg, "Token"), UserPool.str(msg, "Signature"));
        String status = "OK";
        if (u == null) {
            status = "InvalidToken";
        } else if (!u.sub.equals(UserPool.str(msg, "UserId"))) {
            status = "InvalidUser";
        } else if (!UserPool.str(msg, "ConnectionInterface").equals("Ethernet")
                && !joinsWifi(UserPool.str(msg, "WifiSsid"), UserPool.str(msg, "WifiPassword"))) {
            status = "WifiConnectionFailed";
        }
        out.addProperty("Status", status);
        if (status.equals("OK")) {
            out.addProperty("Mac", c.mac);
            register(c, u, UserPool.str(msg, "DeviceName"), UserPool.str(msg, "RegistrationTime"), UserPool.str(msg, "Timezone"));
        }
        return out;
    }

    private UserPool.User pairTokenUser(String token, String signature) {
        Object[] t = token == null ? null : pairTokens.get(token);
        if (t == null || (Long) t[1] < now()) return null;
        if (signature != null && !signature.isEmpty() && !signature.equals(signPairToken(token))) return null;
        return (UserPool.User) t[0];
    }

    /** A network the charger cannot find is taken as in reach; a known one needs its password. */
    private boolean joinsWifi(String ssid, String password) {
        JsonObject n = air.get(ssid);
        return n == null || UserPool.str(n, "password").equals(password == null ? "" : password);
    }

    private void register(Charger c, UserPool.User u, String name, String configTime, String timezone) {
        c.owner = u.sub;
        c.name = name;
        c.configTime = configTime;
        c.timezone = timezone != null && !timezone.isEmpty() ? timezone : u.attrs.get("custom:timezone");
        c.setup = false;
        c.online = true;
        if (apCharger == c) apCharger = null;
        publishedStatus.remove(c.id);
        publishShadow(c);
    }

    void toSetupMode(Charger c) {
        c.stopCharge(chargerTime());
        c.owner = null;
        c.name = null;
        c.configTime = null;
        c.setup = true;
        c.sessions.clear();
        if (!c.evc04) apCharger = c;
    }

    /** Id token and identity of an app connecting to the broker. */
    synchronized boolean mqttLogin(String clientId, String identityId, String idToken) {
        UserPool.User u = pool.tokenUser(idToken, "id");
        return u != null && u.identityId.equals(identityId) && u.policyAttached;
    }

    /** Commands: Welderia/<sub>/HM01|HM03/CH/<id>/to {"cmd":"c:<id>,<FUNC><digits>[,...]"} */
    synchronized void onMqttPublish(String topic, String payload) {
        String[] t = topic.split("/");
        if (t.length != 6 || !t[0].equals("Welderia") || !t[3].equals("CH") || !t[5].equals("to")) return;
        Charger c = chargers.get(t[4]);
        if (c == null || !c.online || c.setup || !t[1].equals(c.owner) || !t[2].equals(c.evc04 ? "HM03" : "HM01")) return;
        String cmd;
        try {
            cmd = UserPool.str(new JsonParser().parse(payload).getAsJsonObject(), "cmd");
        } catch (RuntimeException e) {
            return;
        }
        String[] parts = cmd.split(",");
        if (!parts[0].equals("c:" + c.id)) return;
        for (int i = 1; i < parts.length; i++) {
            c.command(parts[i].trim(), chargerTime());
        }
        publishFrame(c);
    }

    /** Lets time pass for every charger; a charger whose status or charging minutes changed reports it. */
    private synchronized void tick() {
        long now = chargerTime();
        for (Charger c : chargers.values()) {
            c.advance(now);
            Integer last = publishedStatus.get(c.id);
            if (c.owner != null && c.online && (last == null || last != c.statusWord(now))) publishFrame(c);
        }
        for (java.util.Iterator<Object[]> it = pairTokens.values().iterator(); it.hasNext(); ) {
            if ((Long) it.next()[1] < now()) it.remove();
        }
    }

    /** The full status frame on .../from. */
    private void publishFrame(Charger c) {
        if (c.owner == null || !c.online) return;
        long now = chargerTime();
        String inner = "u:" + c.id + "-c:" + c.frame(now);
        String payload = inner;
        if (c.evc04) {
            JsonObject o = new JsonObject();
            o.addProperty("stat", inner);
            payload = o.toString();
        }
        publishedStatus.put(c.id, c.statusWord(now));
        publish("Welderia/" + c.owner + (c.evc04 ? "/HM03/CH/" : "/HM01/CH/") + c.id + "/from", payload);
    }

    /** Online or offline on the charger's shadow. */
    private void publishShadow(Charger c) {
        JsonObject reported = new JsonObject();
        reported.addProperty("status", c.online ? "connected" : "disconnected");
        JsonObject state = new JsonObject();
        state.add("reported", reported);
        JsonObject o = new JsonObject();
        o.add("state", state);
        // The server sends this message itself whenever a registration or an /admin/chargers
        // change flips the online flag, and it carries only state.reported.status. AWS IoT's own
        // update/accepted message instead answers a publish to the shadow's update topic and also
        // carries metadata, version and timestamp, which this message lacks.
        publish("$aws/things/" + c.id + "/shadow/update/accepted", o.toString());
    }

    private void publish(final String topic, final String payload) {
        publisher.execute(() -> broker.publish(topic, payload));
    }

    private void serveBluetooth(final Charger c, final ServerSocket server) {
        Thread accept = daemon("stub-bt-" + c.mac).newThread(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket s = server.accept();
                    httpThreads.execute(() -> bluetoothConnection(c, s));
                } catch (java.io.IOException e) {
                    return;
                }
            }
        });
        accept.start();
    }

    /** Reads chunks until they form one JSON object, as the app does, then answers it. */
    private void bluetoothConnection(Charger c, Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            StringBuilder text = new StringBuilder();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                text.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                JsonObject msg;
                try {
                    JsonElement e = new JsonParser().parse(text.toString());
                    if (!e.isJsonObject()) continue;
                    msg = e.getAsJsonObject();
                } catch (RuntimeException incomplete) {
                    continue;
                }
                text.setLength(0);
                JsonObject reply = bluetoothMessage(c, msg);
                if (reply != null) {
                    out.write(reply.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (java.io.IOException ignored) {
        }
    }

    // ---------------------------------------------------------------- admin

    private synchronized Http.Res handleAdmin(Http.Req req) {
        String p = req.path.endsWith("/") && req.path.length() > 1 ? req.path.substring(0, req.path.length() - 1) : req.path;
        boolean post = req.method.equals("POST");
        JsonObject in = req.json();
        long now = chargerTime();
        try {
            if (p.equals("/admin/chargers") && post) return Http.ok(makeCharger(in).describe(now));
            if (p.equals("/admin/chargers")) {
                JsonArray a = new JsonArray();
                for (Charger c : chargers.values()) a.add(c.describe(now));
                return Http.ok(a);
            }
            if (p.startsWith("/admin/chargers/")) {
                Charger c = chargers.get(p.substring("/admin/chargers/".length()));
                if (c == null) return adminError(404, "no such charger");
                if (post) changeCharger(c, in);
                return Http.ok(c.describe(now));
            }
            if (p.equals("/admin/wifi") && post) {
                JsonObject n = new JsonObject();
                n.addProperty("Ssid", UserPool.str(in, "ssid"));
                n.addProperty("Mac", in.has("mac") ? UserPool.str(in, "mac") : randomHex(12));
                n.addProperty("Rssi", in.has("rssi") ? UserPool.str(in, "rssi") : "-50");
                n.addProperty("Band", in.has("band") ? UserPool.str(in, "band") : "2.4GHz");
                n.addProperty("password", UserPool.str(in, "password"));
                air.put(UserPool.str(in, "ssid"), n);
                return Http.ok(n);
            }
            if (p.equals("/admin/wifi")) {
                JsonArray a = new JsonArray();
                for (JsonObject n : air.values()) a.add(n);
                return Http.ok(a);
            }
            if (p.equals("/admin/mail")) {
                JsonObject m = pool.lastMail.get(UserPool.key(req.query.get("email")));
                return m == null ? adminError(404, "no mail for that address") : Http.ok(m);
            }
            if (p.equals("/admin/users")) {
                JsonArray a = new JsonArray();
                for (UserPool.User u : pool.users.values()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("username", u.username);
                    o.addProperty("confirmed", u.confirmed);
                    o.addProperty("identityId", u.identityId);
                    o.addProperty("contractVersion", u.contractVersion);
                    o.addProperty("privacyVersion", u.privacyVersion);
                    o.add("attributes", new com.google.gson.Gson().toJsonTree(u.attrs));
                    o.add("push", u.push);
                    a.add(o);
                }
                return Http.ok(a);
            }
            if (p.equals("/admin/remoteconfig")) {
                if (post) {
                    for (Map.Entry<String, JsonElement> e : in.entrySet()) remoteConfig.add(e.getKey(), e.getValue());
                    writeRemoteConfig();
                }
                return Http.ok(remoteConfig);
            }
            if (p.equals("/admin/google") && post) {
                pool.googleAccount = in.has("email") ? in : null;
                return Http.ok(in);
            }
            if (p.equals("/admin/documents")) {
                if (post) {
                    String kind = UserPool.str(in, "kind");
                    if (!documentVersions.containsKey(kind)) return adminError(400, "kind is contract or privacy");
                    documentVersions.put(kind, in.has("version") ? in.get("version").getAsInt() : documentVersions.get(kind) + 1);
                    if (in.has("language") && in.has("text")) {
                        documentTexts.put(kind + "/" + UserPool.str(in, "language"), UserPool.str(in, "text"));
                    } else if (in.has("language")) {
                        documentTexts.remove(kind + "/" + UserPool.str(in, "language"));
                    }
                }
                return Http.ok(new com.google.gson.Gson().toJsonTree(documentVersions));
            }
            if (p.equals("/admin/clock")) {
                if (post) {
                    clockOffset += (in.has("advanceMinutes") ? in.get("advanceMinutes").getAsLong() : 0) * 60000L;
                    tick();
                }
                JsonObject o = new JsonObject();
                o.addProperty("now", chargerTime());
                return Http.ok(o);
            }
            if (p.equals("/admin/settings")) {
                if (post && in.has("tokenLifetimeSeconds")) pool.tokenLifetimeSeconds = in.get("tokenLifetimeSeconds").getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("tokenLifetimeSeconds", pool.tokenLifetimeSeconds);
                return Http.ok(o);
            }
        } catch (java.io.IOException | IllegalArgumentException | IllegalStateException | ClassCastException e) {
            return adminError(400, e.getMessage());
        }
        return adminError(404, "unknown admin endpoint");
    }

    /**
     * A new charger in set-up mode: {"model": "EVC02"|"EVC04", optional "ssid" (EVC02, e.g.
     * VEA_CH_<12 hex>; its last 12 characters are the MAC), "btName" (EVC04), "mac", "id", "firmware"}.
     */
    private Charger makeCharger(JsonObject in) throws java.io.IOException {
        boolean evc04 = UserPool.str(in, "model").equalsIgnoreCase("EVC04");
        if (!evc04 && !UserPool.str(in, "model").equalsIgnoreCase("EVC02")) throw new IllegalArgumentException("model is EVC02 or EVC04");
        String ssid = UserPool.str(in, "ssid");
        String mac = ssid.length() >= 12 ? ssid.substring(ssid.length() - 12)
                : in.has("mac") ? UserPool.str(in, "mac") : randomHex(12);
        String id = in.has("id") ? UserPool.str(in, "id")
                : evc04 ? "WG_CH_" + randomHex(32) : "HM01" + randomHex(28);
        if (evc04 ? !(id.startsWith("WG_CH") && id.length() == 38) : (id.startsWith("WG_CH") || id.length() != 32)) {
            throw new IllegalArgumentException("an EVC04 id is WG_CH... of 38 characters, an EVC02 id has 32");
        }
        if (chargers.containsKey(id)) throw new IllegalArgumentException("id in use");
        String setupName = evc04 ? (in.has("btName") ? UserPool.str(in, "btName") : "WELDERIA_EVC04_" + mac)
                : (ssid.isEmpty() ? "VEA_CH_" + mac : ssid);
        Charger c = new Charger(id, evc04, mac, setupName, chargerTime());
        if (in.has("firmware")) c.firmware = UserPool.str(in, "firmware");
        if (evc04) {
            ServerSocket s = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
            bluetoothPorts.add(s);
            c.btPort = s.getLocalPort();
            serveBluetooth(c, s);
        } else {
            apCharger = c;
        }
        chargers.put(id, c);
        return c;
    }

    /**
     * What the charger's cable, buttons and supply do: {"plugged": bool, "errors": [n, ...],
     * "online": bool, "phases": 1|3, "currentA": n, "voltageV": n, "setup": true}.
     */
    private void changeCharger(Charger c, JsonObject in) {
        long now = chargerTime();
        if (in.has("setup") && in.get("setup").getAsBoolean()) toSetupMode(c);
        if (in.has("phases")) c.phases = in.get("phases").getAsInt() == 1 ? 1 : 3;
        if (in.has("currentA")) c.currentA = in.get("currentA").getAsInt();
        if (in.has("voltageV")) c.voltage = in.get("voltageV").getAsInt();
        if (in.has("plugged")) c.plug(in.get("plugged").getAsBoolean(), now);
        if (in.has("errors")) {
            int bits = 0;
            for (JsonElement e : in.getAsJsonArray("errors")) bits |= 1 << (e.getAsInt() - 1);
            c.setErrors(bits, now);
        }
        if (in.has("online") && in.get("online").getAsBoolean() != c.online) {
            c.online = in.get("online").getAsBoolean();
            publishShadow(c);
        }
        publishFrame(c);
    }

    private void writeRemoteConfig() {
        try (OutputStream out = new FileOutputStream(new File(workDir, "remoteconfig.json"))) {
            out.write(remoteConfig.toString().getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Http.Res adminError(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return Http.json(status, o);
    }

    private String randomHex(int n) {
        StringBuilder s = new StringBuilder();
        while (s.length() < n) s.append(UUID.randomUUID().toString().replace("-", ""));
        return s.substring(0, n).toUpperCase(Locale.ROOT);
    }

    private static ThreadFactory daemon(final String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
