package com.welderia.drivegreen;

import java.io.File;

import drivegreen.stubserver.StubServer;

/** The stubs' server for this JVM, started once, with the app's settings pointed at it. */
public final class Stubs {

    private static StubServer sServer;

    private Stubs() {
    }

    public static synchronized StubServer server() {
        if (sServer == null) {
            sServer = StubServer.start(new File("target/stubserver"));
        }
        sServer.applySystemProperties();
        return sServer;
    }
}
