package com.fenvabex.libpromo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenvabex.AppActivity;
import com.fenvabex.AppTestBase;
import com.fenvabex.libpromo.bean.PromoMgmGameInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.fenvabex.libpromo.PromoMgmTest.loaded;
import static com.fenvabex.libpromo.PromoMgmTest.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Game rows of the more-games dialog: game1 download, game2 url, game3 app. */
public class PromoLinkTest extends AppTestBase {

    @Test
    public void linksOpenBrowserOrStoreElseToastOrLog() throws Exception {
        AppActivity activity = launch().get();
        FenvabexPromoMgm mgm = loaded(activity);
        mgm.show();
        RecyclerView rv = rows(activity);
        ShadowApplication shadow = shadowOf(app());

        rv.getChildAt(2).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(server.getBaseUrl() + "/files/game2.html", web.getDataString());
        rv.getChildAt(3).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals("com.bbk.appstore", store.getPackage());
        assertEquals("market://details?id=com.fenvabex.game3", store.getDataString());

        shadow.checkActivities(true);
        rv.getChildAt(2).performClick();
        assertEquals(app().getString(R.string.promo_failed_open_web_page), ShadowToast.getTextOfLatestToast());
        rv.getChildAt(3).performClick();
        assertEquals(app().getString(R.string.promo_failed_open_app_store), ShadowToast.getTextOfLatestToast());

        ((List<PromoMgmGameInfo>) field(FenvabexPromoMgm.class, "mGamesData").get(mgm)).get(0).setLinkType("apk");
        rv.getChildAt(1).performClick();
        assertNull(shadow.getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowLog.getLogsForTag("fenvabexPromo").stream().anyMatch(l -> l.msg.contains("\"apk\"")));
    }
}
