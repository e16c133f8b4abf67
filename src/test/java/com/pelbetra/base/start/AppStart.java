package com.pelbetra.base.start;

import com.pelbetra.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * Starts the app (README, "Starting the app"): the stand-in server, then the Application and the
 * launcher activity; prints each screen the app shows and saves its picture in target/start.
 * Left out of the plain test run (pom.xml); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() {
        StandInServer server = AppLauncher.startServer();
        try {
            System.out.println("== stand-in server at " + server.baseUrl());
            new AppLauncher(System.out, new File("target/start")).launch();
        } finally {
            // Stopping runs in finally, so a launch that fails still releases the server.
            AppLauncher.stopServer(server);
        }
    }
}
