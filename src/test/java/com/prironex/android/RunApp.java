package com.prironex.android;

import android.app.Activity;

import com.prironex.android.server.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app without a test: main() starts the server stand-in on this machine (-Dapp.server.port), boots
 * Robolectric (through its JUnit runner), starts the manifest's launcher activity and writes a PNG of its
 * window. Not matched by surefire's includes.
 *   mvn -q test-compile exec:exec@run-app     (PNG: -Dapp.screenshot=..., default target/screenshots/app.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    public static void main(String[] args) {
        StandInServer server = StandInServer.start(Integer.getInteger("app.server.port", 8089));
        Result result = new JUnitCore().run(RunApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        // Robolectric leaves a non-daemon main thread behind: exit explicitly
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity activity = Screenshots.startLauncherActivity();
        File png = Screenshots.savePng(activity,
                new File(System.getProperty("app.screenshot", "target/screenshots/app.png")));
        System.out.println("Started " + activity.getClass().getName() + ", screenshot: " + png.getAbsolutePath());
    }
}
