package com.welderia.drivegreen;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;

import drivegreen.stubserver.StubServer;

/**
 * The stubs' server for this JVM, started once before any test (surefire's listener, or the start
 * command), so that the app's settings point at it before the App builds its graph.
 */
public final class Stubs extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        server();
    }

    public static synchronized StubServer server() {
        StubServer server = StubServer.running();
        if (server == null) {
            server = StubServer.start(new File("target/stubserver"));
        }
        server.applySystemProperties();
        return server;
    }
}
