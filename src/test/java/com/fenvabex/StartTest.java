/*
 * Launches the app twice. The first launch must post launch (with its channel) and install events,
 * initialise ads and promo, and send onCreate to the executor first. The second launch posts
 * active and no second install.
 */
package com.fenvabex;

import com.fenvabex.ads.vivo.VIVOExecutor;
import com.fenvabex.libpromo.FenvabexPromo;
import com.fenvabex.stubs.FenvabexServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void startTracksLaunchInstallThenActiveAndStartsAds() throws Exception {
        launch();
        assertEquals("VIVO", awaitEvent(FenvabexServer.PATH_EVENT_PRE, "launch", 1).get("channel"));
        awaitEvent(FenvabexServer.PATH_EVENT_PRE, "install", 1);
        assertTrue(VIVOExecutor.sInitialised);
        assertTrue(FenvabexPromo.sInitTime > 0);
        assertEquals("onCreate", executor().calls.get(0));

        launch();
        awaitEvent(FenvabexServer.PATH_EVENT_PRE, "active", 1);
        // The second launch must not repeat the one-time install event.
        assertEquals(1, events(FenvabexServer.PATH_EVENT_PRE, "install").size());
    }
}
