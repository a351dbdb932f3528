/*
 * Stand-in for the device: starts the replacement of the promo and tracking servers and runs the
 * app (application and AppActivity from the manifest) in Robolectric against it.
 */
package com.fenvabex.stubs;

import android.os.Looper;

import com.fenvabex.AppActivity;
import com.fenvabex.network.http.HttpUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start: {@code mvn -B -q test-compile exec:java}.
 */
public class AppHost {

    /** The app key FenvabexTracking.init(context) uses: the package name. */
    public static final String APP_KEY = "com.fenvabex.libgametest";

    /**
     * Robolectric's sandbox loads its own copy of this package's classes, so the server's event
     * reader is handed over as a JDK type through the system properties.
     */
    private static final String EVENTS_KEY = "fenvabex.server.events";

    private static final String[] EXPECTED = {"launch", "install", "sessionIn"};
    private static final String[] EVENT_PATHS = {FenvabexServer.PATH_EVENT_PRE,
            FenvabexServer.PATH_EVENT_CUSTOM, FenvabexServer.PATH_PROMO};
    private static final long WAIT_MILLIS = 10000L;

    public static void main(String[] args) throws IOException {
        final FenvabexServer server = new FenvabexServer(0, APP_KEY);
        server.start();
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.getBaseUrl());
        System.getProperties().put(EVENTS_KEY, new Function<String, List<Map<String, Object>>>() {
            @Override
            public List<Map<String, Object>> apply(String path) {
                return server.getEvents(path);
            }
        });
        System.out.println("replacement server at " + server.getBaseUrl());
        Result result;
        try {
            result = JUnitCore.runClasses(AppRun.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's looper threads are not daemons and would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs the app inside Robolectric's sandbox.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class AppRun {

        @Test
        @SuppressWarnings("unchecked")
        public void run() throws InterruptedException {
            Function<String, List<Map<String, Object>>> events =
                    (Function<String, List<Map<String, Object>>>) System.getProperties().get(EVENTS_KEY);

            Robolectric.buildActivity(AppActivity.class).setup();

            // The HTTP callbacks come back on the main looper, so it is idled while waiting.
            long deadline = System.currentTimeMillis() + WAIT_MILLIS;
            while (!received(events.apply(FenvabexServer.PATH_EVENT_PRE))
                    && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            for (String path : EVENT_PATHS) {
                for (Map<String, Object> event : events.apply(path)) {
                    // Only events whose sign matched are recorded by the server.
                    System.out.println("event " + path + " actionType=" + event.get("actionType")
                            + " sign=valid");
                }
            }
            if (!received(events.apply(FenvabexServer.PATH_EVENT_PRE))) {
                throw new AssertionError("launch, install and sessionIn did not all arrive");
            }
        }

        private static boolean received(List<Map<String, Object>> events) {
            for (String actionType : EXPECTED) {
                boolean found = false;
                for (Map<String, Object> event : events) {
                    found |= actionType.equals(event.get("actionType"));
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
    }
}
