// Stubs' server: the public entry. It stands in for the app's backend, Cognito, AWS IoT and the chargers.
package drivegreen.stubserver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Start: {@code mvn -f stubs/server/pom.xml -q compile exec:java} (work folder
 * stubs/server/target/work; fixed ports 8443 HTTPS, 8080 admin, 8081 charger access point,
 * 8883 MQTT over TLS), or {@code StubServer.start(workDir)} in a test, on free ports.
 *
 * <p>The server itself (Backend) is loaded through the system class loader when it is there, so
 * that under Robolectric it runs outside the sandbox; this class talks to it by reflection, with
 * JDK types only.
 */
public final class StubServer {
    private final Object backend;

    private StubServer(Object backend) {
        this.backend = backend;
    }

    /** The server this JVM started last, or null: class loaders (Robolectric's sandbox) share it. */
    public static StubServer running() {
        Object backend = System.getProperties().get(StubServer.class.getName());
        return backend == null ? null : new StubServer(backend);
    }

    /** Starts on free ports; the work folder keeps the TLS key, the trust store and the mails. */
    public static StubServer start(File workDir) {
        return start(workDir, 0, 0, 0, 0);
    }

    public static StubServer start(File workDir, int httpsPort, int adminPort, int chargerPort, int mqttPort) {
        Class<?> c;
        try {
            c = Class.forName("drivegreen.stubserver.Backend", true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException notThere) {
            c = Backend.class;
        }
        try {
            Method create = c.getMethod("create", String.class, int.class, int.class, int.class, int.class);
            Object backend = create.invoke(null, workDir.getPath(), httpsPort, adminPort, chargerPort, mqttPort);
            System.getProperties().put(StubServer.class.getName(), backend);
            return new StubServer(backend);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("stub server did not start", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        call("stop", new Class<?>[0]);
    }

    /** {https, admin, charger access point, mqtt} */
    public int[] ports() {
        return (int[]) call("ports", new Class<?>[0]);
    }

    /**
     * drivegreen.backend, drivegreen.soap, drivegreen.aws, drivegreen.mqtt, drivegreen.charger,
     * drivegreen.remoteconfig and javax.net.ssl.trustStore, valued for this server.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> systemProperties() {
        return (Map<String, String>) call("systemProperties", new Class<?>[0]);
    }

    /** Sets {@link #systemProperties()} in this JVM. */
    public void applySystemProperties() {
        for (Map.Entry<String, String> e : systemProperties().entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
        }
    }

    /** Any admin endpoint, as over HTTP: e.g. admin("POST", "/admin/chargers", "{\"model\":\"EVC02\"}"). */
    public String admin(String method, String pathAndQuery, String jsonBody) {
        return (String) call("admin", new Class<?>[]{String.class, String.class, String.class}, method, pathAndQuery, jsonBody);
    }

    /** A new charger in set-up mode ("EVC02" or "EVC04"); returns its JSON (id, mac, ssid or btName and btPort). */
    public String makeCharger(String model) {
        return admin("POST", "/admin/chargers", "{\"model\":\"" + model + "\"}");
    }

    /** What the charger's cable or fault does, e.g. {"plugged":true} or {"errors":[6]}. */
    public String changeCharger(String id, String json) {
        return admin("POST", "/admin/chargers/" + id, json);
    }

    /** The last mail to an address: {"to","subject","code","link","time"}. */
    public String lastMail(String email) {
        try {
            return admin("GET", "/admin/mail?email=" + java.net.URLEncoder.encode(email, "UTF-8"), null);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        try {
            return backend.getClass().getMethod(name, types).invoke(backend, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "stubs/server/target/work");
        StubServer s = start(dir, 8443, 8080, 8081, 8883);
        System.out.println("Drive Green stub server running; work folder " + dir.getAbsolutePath());
        System.out.println("Admin: http://127.0.0.1:8080/admin/...   mails: " + new File(dir, "mail").getAbsolutePath());
        System.out.println("Run the app with:");
        for (Map.Entry<String, String> e : s.systemProperties().entrySet()) {
            System.out.println("  -D" + e.getKey() + "=" + e.getValue());
        }
        Thread.currentThread().join();
    }
}
