package com.welderia.drivegreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The README's start: the server, then the app from its launcher; prints where it got to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Stubs.server();
        AppRun app = new AppRun();
        app.launch();
        app.run(4000);
        System.out.println("Reached: " + app.describe());
        System.out.println("Screen saved: " + app.screenshot(new File("target/start.png")).getAbsolutePath());
    }
}
