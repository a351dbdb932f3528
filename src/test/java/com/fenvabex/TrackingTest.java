/*
 * Checks the events that statistics and promo tracking post to the test server. A promo
 * interstitial and the more-games screen must post get, buffer, show and click. An install must be
 * credited only within half an hour of a click, and only once. The public API must send purchase,
 * custom and outer-ad events. Nothing must be recorded after destroy, under another key, or with
 * an empty key. Click times use Robolectric's clock because the track package is instrumented.
 */
package com.fenvabex;

import android.app.Activity;
import android.app.DialogFragment;

import com.fenvabex.libpromo.FenvabexPromoInter;
import com.fenvabex.libpromo.FenvabexPromoMgm;
import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.track.PromoAdTrackManager;
import com.fenvabex.statistics.FenvabexTracking;
import com.fenvabex.statistics.exception.FenvabexTrackException;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

import static com.fenvabex.stubs.FenvabexServer.PATH_EVENT_CUSTOM;
import static com.fenvabex.stubs.FenvabexServer.PATH_EVENT_PRE;
import static com.fenvabex.stubs.FenvabexServer.PATH_PROMO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The click-to-install clock is Robolectric's only in instrumented code. */
@Config(instrumentedPackages = "com.fenvabex.libpromo.track")
public class TrackingTest extends AppTestBase {

    /**
     * Package id of the game the test server promotes; clicks and installs for it are matched by
     * this id.
     */
    private static final String GAME = "com.fenvabex.game1";

    /**
     * Runs before each test, so every click is stamped an hour in and the 29 and 31 minute steps
     * stay clear of the 1 s limit.
     */
    @Before
    public void clockPastOneSecond() {
        // the tracker takes click times up to 1 s as invalid; the fake clock starts at 100 ms
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
    }

    @Test
    public void promoAdsTrackTheirEventsAndAnInstallWithinHalfHourOfClick() throws Exception {
        // Registers Picasso's provider so the interstitial's images can load under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = launch().get();
        FenvabexPromoInter inter = new FenvabexPromoInter(activity);
        inter.load();
        waitUntil(inter::isLoaded);
        inter.show();
        idle();
        // Tapping the background image counts as a click on the promoted game.
        dialog(activity, "FenvabexPromoInter").getDialog().findViewById(R.id.im_bg).performClick();
        // get, buffer and show must each arrive with adSource inner before the click is read.
        for (String type : new String[]{"get", "buffer", "show"}) {
            promo(type, "inner");
        }
        Map<String, Object> click = promo("click", "inner");
        assertEquals(GAME, click.get("promotedAppId"));
        assertEquals("inter", click.get("adShowType"));
        String base = server.getBaseUrl() + "/files/game1_";
        // pictureId joins the landscape and portrait image URLs with "++".
        assertEquals(base + "land.png++" + base + "port.png", click.get("pictureId"));

        // 29 minutes is inside the half-hour window, so the install is credited and copies the
        // click's id, show type and picture.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        install(GAME);
        Map<String, Object> install = promo("install", "inner");
        for (String key : new String[]{"promotedAppId", "adShowType", "pictureId"}) {
            assertEquals(click.get(key), install.get(key));
        }

        FenvabexPromoMgm mgm = new FenvabexPromoMgm(activity);
        mgm.load();
        waitUntil(mgm::isLoaded);
        mgm.show();
        idle();
        dialog(activity, "FenvabexPromoMgm").dismiss();
        // The more-games dialog, shown and then dismissed, posts all six actions with adSource
        // moregame.
        for (String type : new String[]{"get", "buffer", "click", "show", "pageIn", "pageOut"}) {
            promo(type, "moregame");
        }
    }

    @Test
    public void installNotCountedTwiceAfterHalfHourOrWithoutClick() throws Exception {
        // Two clicks are recorded directly. Four installs follow: an app never clicked, GAME, GAME
        // again, and game2 after 31 minutes. Only the first GAME install may post.
        PromoAdTrackManager.trackPromoClicked(GAME, true, null, PromoAdTrackManager.POSITION_MGM_ADS, "table_0");
        PromoAdTrackManager.trackPromoClicked("com.fenvabex.game2", true, null, PromoAdTrackManager.POSITION_MGM_ADS, "table_1");
        install("com.fenvabex.never");
        install(GAME);
        // Waiting for that first install makes sure the later installs are checked after it has
        // been recorded.
        promo("install", "moregame");
        install(GAME);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        install("com.fenvabex.game2");
        // Lets any pending posts finish so a stray second install would be counted.
        settle();
        assertEquals(1, events(PATH_PROMO, "install").size());
    }

    @Test
    public void statisticsApiPostsSignedPurchaseCustomAndOuterAdEvents() throws Exception {
        FenvabexTracking.trackPurchase("USD", 0.99, "coins");
        // Eight values follow the event name. Only v1 to v7 are sent, and "8" is dropped.
        FenvabexTracking.trackCustomEvent("level", "1", "2", "3", "4", "5", "6", "7", "8");
        FenvabexTracking.trackOuterAdEvent("show", FenvabexTracking.POSITION_BANNER);

        Map<String, Object> purchase = awaitEvent(PATH_EVENT_PRE, "purchase", 1);
        assertEquals("USD", purchase.get("currency"));
        // 0.99 must come back as a Double equal to the value passed in.
        assertEquals(0.99, purchase.get("purchaseCost"));
        assertEquals("coins", purchase.get("purchaseItem"));
        // The events carry the app key they were tracked with as appId.
        assertEquals(APP_KEY, purchase.get("appId"));
        Map<String, Object> custom = awaitEvent(PATH_EVENT_CUSTOM, "custom", 1);
        assertEquals("level", custom.get("customEvent"));
        assertEquals("1", custom.get("v1"));
        assertEquals("7", custom.get("v7"));
        assertFalse(custom.containsValue("8"));
        assertEquals("banner", promo("show", "outer").get("adShowType"));
    }

    @Test
    public void destroyedOtherKeyAndEmptyKeyTrackingRecordNothing() throws Exception {
        // After destroy, even a launch posts no install or sessionIn, and the three track calls
        // post nothing.
        FenvabexTracking.destroy();
        launch();
        FenvabexTracking.trackPurchase("USD", 1, "after destroy");
        FenvabexTracking.trackCustomEvent("after destroy");
        FenvabexTracking.trackOuterAdEvent("show", FenvabexTracking.POSITION_BANNER);
        FenvabexTracking.init(app(), "another key");
        FenvabexTracking.trackPurchase("USD", 1, "signed with another key");
        // An empty key is refused with FenvabexTrackException.
        try {
            FenvabexTracking.init(app(), "");
            fail();
        } catch (FenvabexTrackException expected) {
        }
        settle();
        // The settle makes these empty checks cover anything still pending, including the purchase
        // tracked under another key.
        for (String type : new String[]{"purchase", "install", "sessionIn"}) {
            assertTrue(events(PATH_EVENT_PRE, type).isEmpty());
        }
        assertTrue(events(PATH_EVENT_CUSTOM).isEmpty());
        assertTrue(events(PATH_PROMO).isEmpty());

        // Init with the expected key makes tracking work again after destroy.
        FenvabexTracking.init(app(), APP_KEY);
        FenvabexTracking.trackPurchase("USD", 1, "ok");
        assertEquals("ok", awaitEvent(PATH_EVENT_PRE, "purchase", 1).get("purchaseItem"));
    }

    /**
     * Looks up the promo dialog fragment by the tag it is shown under.
     */
    private static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** Waits for the first promo event of this test with that actionType and adSource. */
    private static Map<String, Object> promo(String type, String source) throws Exception {
        waitUntil(() -> find(type, source) != null);
        return find(type, source);
    }

    /**
     * Returns the first recorded event of that type from that source, in recorded order, or null.
     */
    private static Map<String, Object> find(String type, String source) {
        for (Map<String, Object> event : events(PATH_PROMO, type)) {
            if (source.equals(event.get("adSource"))) {
                return event;
            }
        }
        return null;
    }
}
