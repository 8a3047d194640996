package com.welderia.drivegreen;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Main of the README's start command. It runs in Maven's own JVM, which surefire's argLine does
 * not reach, so it sets the android-all jar that the build already has. Robolectric leaves
 * threads running, hence the exit.
 */
public final class StartApp {

    private StartApp() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Stubs.server();
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
