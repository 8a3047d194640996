// Stubs' server: the TLS key and the trust store a run names with -Djavax.net.ssl.trustStore.
package drivegreen.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * At the first start a self-signed certificate for localhost and 127.0.0.1 is made with the JDK's
 * keytool and kept in the work folder: server.p12 (key), truststore.jks (the certificate alone,
 * readable without a password) and server.crt (PEM, for curl --cacert).
 */
final class Tls {
    static final String PASSWORD = "changeit";
    static final String ALIAS = "stubserver";

    final File keyStore;
    final File trustStore;
    final SSLContext context;

    Tls(File workDir) throws Exception {
        keyStore = new File(workDir, "server.p12");
        trustStore = new File(workDir, "truststore.jks");
        if (!keyStore.isFile()) {
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-keystore", keyStore.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            byte[] out = readAll(p.getInputStream());
            if (p.waitFor() != 0) {
                throw new IllegalStateException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
            }
            trustStore.delete();
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        if (!trustStore.isFile()) {
            Certificate cert = keys.getCertificate(ALIAS);
            KeyStore trust = KeyStore.getInstance("JKS");
            trust.load(null, null);
            trust.setCertificateEntry(ALIAS, cert);
            try (OutputStream out = new FileOutputStream(trustStore)) {
                trust.store(out, PASSWORD.toCharArray());
            }
            String pem = "-----BEGIN CERTIFICATE-----\n"
                    + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(cert.getEncoded())
                    + "\n-----END CERTIFICATE-----\n";
            try (OutputStream out = new FileOutputStream(new File(workDir, "server.crt"))) {
                out.write(pem.getBytes(StandardCharsets.US_ASCII));
            }
        }
        // The JDK's own provider, also where Robolectric has put Conscrypt first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD.toCharArray());
        context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
