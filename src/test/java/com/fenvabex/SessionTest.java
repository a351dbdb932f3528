/*
 * Checks how tracking numbers sessions in the sessionFlag of its sessionIn and sessionOut events
 * while the activity pauses and resumes under Robolectric's advanced clock. A new session is
 * started by staying away too long or by a restart after a long gap.
 */
package com.fenvabex;

import com.fenvabex.statistics.FenvabexTracking;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static com.fenvabex.stubs.FenvabexServer.PATH_EVENT_PRE;
import static org.junit.Assert.assertEquals;

/** App classes are instrumented so that Robolectric's clock drives their System.currentTimeMillis(). */
@Config(instrumentedPackages = {"wj.utils", "com.fenvabex.statistics"})
public class SessionTest extends AppTestBase {

    // Reads sessionFlag from the n-th event of that type posted to the pre-event path.
    private static int session(String type, int n) throws Exception {
        return ((Number) awaitEvent(PATH_EVENT_PRE, type, n).get("sessionFlag")).intValue();
    }

    // The sessionOut posted on this return must carry the same flag as the previous sessionIn; the
    // result is the flag of the new sessionIn.
    private static int away(ActivityController<AppActivity> c, int seconds, int n) throws Exception {
        c.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        c.resume();
        assertEquals(session("sessionIn", n - 1), session("sessionOut", n - 1));
        return session("sessionIn", n);
    }

    @Test
    public void sessionMovesOnAfterLongPauseAndSurvivesRestart() throws Exception {
        ActivityController<AppActivity> c = launch();
        int s = session("sessionIn", 1);
        // After 30 s away the session stays the same, and after 61 s it moves on. Once the window
        // is set to 10,000 ms, 11 s away is enough.
        assertEquals(s, away(c, 30, 2));
        assertEquals(s + 1, away(c, 61, 3));
        FenvabexTracking.setSessionContinueMillis(10_000);
        assertEquals(s + 2, away(c, 11, 4));

        // A fresh tracking instance stands in for a new process, and the old one is unregistered
        // so its callbacks do not also fire. The count goes on to s + 3, so it is kept across the
        // restart.
        c.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        app().unregisterActivityLifecycleCallbacks(
                (android.app.Application.ActivityLifecycleCallbacks) field(FenvabexTracking.class, "instance").get(null));
        FenvabexTracking.init(app());
        launch();
        assertEquals(s + 3, session("sessionIn", 5));
    }
}
