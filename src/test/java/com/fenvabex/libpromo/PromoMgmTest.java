package com.fenvabex.libpromo;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvabex.AppActivity;
import com.fenvabex.AppTestBase;
import com.fenvabex.stubs.FenvabexServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PromoMgmTest extends AppTestBase {
    static final String P = FenvabexServer.PATH_PROMO;

    @Test
    public void dialogTracksItemsOncePerDialogDropsInstalledGamesAndSurvivesRecreation() throws Exception {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        FenvabexPromoMgm mgm = loaded(activity);
        mgm.show();
        RecyclerView rv = rows(activity);
        awaitEvent(P, "pageIn", 1);
        assertEquals("moregame_butt_game_own", awaitEvent(P, "click", 1).get("adShowType"));
        rv.getAdapter().notifyDataSetChanged();
        rows(activity);
        settle();
        for (int i = 0; i < 3; i++) {
            assertEquals(1, at("show", "table_" + i).size());
        }
        int centredShows = at("show", "banner_0").size();

        RecyclerView banner = (RecyclerView) rv.getChildAt(0);
        banner.findViewHolderForAdapterPosition(0).itemView.performClick();
        banner.findViewHolderForAdapterPosition(1).itemView.performClick();
        rv.getChildAt(2).performClick();
        settle();
        assertEquals(centredShows, at("show", "banner_0").size());
        assertEquals(1, at("show", "banner_1").size());
        assertEquals("com.fenvabex.game1", at("show", "banner_1").get(0).get("promotedAppId"));
        assertEquals(1, at("click", "banner_0").size());
        assertEquals(1, at("click", "banner_1").size());
        assertEquals("com.fenvabex.game2", at("click", "table_1").get(0).get("promotedAppId"));

        rv.getRootView().findViewById(R.id.im_mgm_close).performClick();
        awaitEvent(P, "pageOut", 1);
        mgm.show();
        rows(activity);
        settle();
        assertEquals(2, at("show", "table_0").size());

        install("com.fenvabex.game1", "com.fenvabex.game3", "com.fenvabex.game4");
        assertEquals(2, rows(activity).getChildCount());
        install("com.fenvabex.game2");
        assertFalse(mgm.isAvailable());
        assertEquals(2, ((List<?>) field(FenvabexPromoMgm.class, "mBannerData").get(mgm)).size());

        controller.recreate();
        assertEquals(1, rows(controller.get()).getChildCount());
    }

    @Test
    public void buttonFollowsAlignmentAndAvailabilityUntilDestroyed() throws Exception {
        AppActivity activity = launch().get();
        Robolectric.setupContentProvider(PicassoProvider.class);
        FenvabexPromoMgm mgm = new FenvabexPromoMgm(activity);
        RelativeLayout rl = new RelativeLayout(activity);
        mgm.showButton(rl, -10, -5, FenvabexPromoMgm.ALIGN_LEFT, FenvabexPromoMgm.ALIGN_BOTTOM);
        View button = rl.getChildAt(0);
        assertEquals(View.GONE, button.getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) button.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertMargins(button, 0, 0, 0, 0);

        mgm.load();
        waitUntil(mgm::isLoaded);
        mgm.showButton(rl, 20, 30, FenvabexPromoMgm.ALIGN_RIGHT, FenvabexPromoMgm.ALIGN_TOP);
        assertEquals(1, rl.getChildCount());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("moregame_butt_main_entry", awaitEvent(P, "show", 1).get("adShowType"));
        rules = ((RelativeLayout.LayoutParams) button.getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertMargins(button, 0, 30, 20, 0);

        rl.removeAllViews();
        LinearLayout ll = new LinearLayout(activity);
        mgm.showButton(ll, 7, 8, FenvabexPromoMgm.ALIGN_RIGHT, FenvabexPromoMgm.ALIGN_BOTTOM);
        assertEquals(Gravity.BOTTOM | Gravity.END, ((LinearLayout.LayoutParams) button.getLayoutParams()).gravity);
        assertMargins(button, 0, 0, 7, 8);
        ll.removeAllViews();
        mgm.showButton(new FrameLayout(activity), 7, 8, FenvabexPromoMgm.ALIGN_LEFT, FenvabexPromoMgm.ALIGN_TOP);
        assertEquals(Gravity.TOP | Gravity.START, ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
        assertMargins(button, 7, 8, 0, 0);

        button.performClick();
        rows(activity);
        assertEquals("moregame_butt_main_entry", awaitEvent(P, "click", 1).get("adShowType"));
        mgm.hideButton();
        assertEquals(View.GONE, button.getVisibility());

        mgm.destroy();
        FenvabexPromoMgm gone = new FenvabexPromoMgm(activity);
        gone.load();
        gone.destroy();
        settle();
        install("com.fenvabex.game1");
        assertFalse(gone.isLoaded());
    }

    private static void assertMargins(View v, int l, int t, int r, int b) {
        MarginLayoutParams p = (MarginLayoutParams) v.getLayoutParams();
        assertArrayEquals(new int[]{l, t, r, b}, new int[]{p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin});
    }

    static FenvabexPromoMgm loaded(Activity activity) throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FenvabexPromoMgm mgm = new FenvabexPromoMgm(activity);
        mgm.load();
        waitUntil(mgm::isLoaded);
        assertTrue(mgm.isAvailable());
        return mgm;
    }

    /** The list of the shown more-games dialog, laid out. */
    static RecyclerView rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity.getFragmentManager().findFragmentByTag("FenvabexPromoMgm").getView().findViewById(R.id.rv_mgm);
    }

    static List<Map<String, Object>> at(String action, String location) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : events(P, action)) {
            if (location.equals(e.get("adLocation"))) {
                found.add(e);
            }
        }
        return found;
    }
}
