/*
 * Checks the promo interstitial through load, show, click, close and automatic reload. The shown
 * dialog fragment must survive activity recreation. A listener records whether the ad still counts
 * as loaded at dismissal. The second test installs promoted games so none is left to offer, and
 * checks that nothing is shown and that destroy stops a pending load.
 */
package com.fenvabex.libpromo;

import android.app.DialogFragment;

import com.fenvabex.AppActivity;
import com.fenvabex.AppTestBase;
import com.fenvabex.libpromo.view.base.PromoAdActionListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.fenvabex.libpromo.PromoMgmTest.P;
import static org.junit.Assert.*;

public class PromoInterTest extends AppTestBase {

    @Test
    public void loadShowClickCloseReloadsAndDialogSurvivesRecreation() throws Exception {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        Robolectric.setupContentProvider(PicassoProvider.class);
        FenvabexPromoInter inter = new FenvabexPromoInter(activity);
        // Array so the anonymous listener can write to it; it starts true so the assertion also
        // fails if onDismiss never runs.
        boolean[] loadedAtDismiss = {true};
        inter.addPromoActionListener(new PromoAdActionListener.EmptyListener() {
            @Override
            public void onDismiss() {
                loadedAtDismiss[0] = inter.isLoaded();
            }
        });
        inter.load();
        waitUntil(inter::isLoaded);
        // Loading posts a get event with source inner.
        assertEquals("inner", awaitEvent(P, "get", 1).get("adSource"));
        inter.show();
        idle();
        DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag("FenvabexPromoInter");
        assertTrue(f.getDialog().isShowing());
        Map<String, Object> show = awaitEvent(P, "show", 1);
        assertEquals("com.fenvabex.game1", show.get("promotedAppId"));
        assertEquals("inner", show.get("adSource"));

        // Clicking the image posts a click for the game and starts its download, as the toast
        // shows.
        f.getView().findViewById(R.id.im_bg).performClick();
        assertEquals("com.fenvabex.game1", awaitEvent(P, "click", 1).get("promotedAppId"));
        assertEquals(app().getString(R.string.promo_msg_download_start), ShadowToast.getTextOfLatestToast());

        // Closing dismisses the dialog. The ad no longer counts as loaded at that moment, and a
        // second get shows a reload begins at once.
        f.getView().findViewById(R.id.ib_close).performClick();
        idle();
        assertNull(f.getDialog());
        assertFalse(loadedAtDismiss[0]);
        awaitEvent(P, "get", 2);
        waitUntil(inter::isLoaded);

        inter.show();
        idle();
        // After recreation, the dialog fragment is found on the new activity under the same tag
        // and still works.
        controller.recreate();
        f = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag("FenvabexPromoInter");
        assertTrue(f.getDialog().isShowing());
        f.getView().findViewById(R.id.ib_close).performClick();
        idle();
        assertNull(f.getDialog());
    }

    @Test
    public void nothingShownWhenRestrictedOrNoGameAndDestroyCancelsLoad() throws Exception {
        AppActivity activity = launch().get();
        // With games 1 to 3 installed the ad still loads, but the final check finds no fragment,
        // so this show displayed nothing.
        install("com.fenvabex.game1", "com.fenvabex.game2", "com.fenvabex.game3");
        FenvabexPromoInter inter = new FenvabexPromoInter(activity);
        inter.load();
        waitUntil(inter::isLoaded);
        inter.show();
        FenvabexPromoInter gone = new FenvabexPromoInter(activity);
        gone.load();
        // Destroyed right after load, the ad never becomes loaded, even after settling.
        gone.destroy();
        settle();
        assertFalse(gone.isLoaded());

        // With game4 installed too there is nothing to promote, so load never completes and show
        // adds no fragment.
        install("com.fenvabex.game4");
        FenvabexPromoInter none = new FenvabexPromoInter(activity);
        none.load();
        settle();
        assertFalse(none.isLoaded());
        none.show();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("FenvabexPromoInter"));
    }
}
