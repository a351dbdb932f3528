/*
 * Drives WJUtils the way engine code does: numbered messages go through handleMessage and queries
 * through handleRetStringMessage. The tests check what reaches the recording ad executor, the mail
 * intent built from a pipe-separated string, and the order of forwarded lifecycle calls. away()
 * moves WJUtils's time because the package is instrumented.
 */
package com.fenvabex.libconfig;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;

import com.fenvabex.AppActivity;
import com.fenvabex.AppTestBase;
import com.fenvabex.jni.AdUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import wj.utils.NativeEngine;
import wj.utils.WJUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(instrumentedPackages = {"wj.utils", "com.fenvabex.statistics"}) // Robolectric's clock in WJUtils
public class EngineTest extends AppTestBase {
    // Store note that the mail tests expect in place of, or after, the text.
    private static final String NOTE = "请打开“软件商店”搜索 “Game”。";

    // Shows an ad at each level, runs queued main-thread work, and returns the showInter count so
    // far; the count is cumulative, not per call.
    private static int inters(int... levels) {
        for (int level : levels) {
            AdUtils.showChartboost(level);
        }
        idle();
        return Collections.frequency(executor().calls, "showInter");
    }

    private static void away(ActivityController<AppActivity> c, int seconds) {
        c.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        c.resume();
    }

    @Test
    public void interstitialByLevel() throws Exception {
        ActivityController<AppActivity> c = launch();
        // After 91 s away on first open, level 4 shows nothing while levels 1, 2, 3 and 0 show one
        // each (count 4). After only 90 s away, levels 0 and 4 add nothing.
        away(c, 91);
        assertEquals("first open: no play-button ad", 0, inters(4));
        assertEquals(3, inters(1, 2, 3));
        assertEquals(4, inters(0));
        away(c, 90);
        assertEquals(4, inters(0, 4));
        // Clears the cached first-open flag so the stored value is read again. After 91 s away,
        // levels 0 and 4 both show, 4 to 6.
        field(WJUtils.class, "sFirstOpen").set(null, null); // next process reads the stored flag
        away(c, 91);
        assertEquals(6, inters(0, 4));
    }

    @Test
    public void engineMessagesReachExecutor() throws Exception {
        AppActivity activity = launch().get();
        executor().calls.clear();
        // Pairs of message id and payload; null payloads are sent as null.
        String[][] messages = {{"12", "p"}, {"13", null}, {"51", "x"}, {"51", "a|b"}, {"135", null},
                {"31", "1"}, {"31", "2"}, {"31", "3"}, {"99", "p"}, {"35", null}};
        for (String[] m : messages) {
            WJUtils.handleMessage(Integer.parseInt(m[0]), m[1]);
        }
        idle();
        // The last message, 51, is sent only after sIsV2 is set. The eleven messages must yield
        // exactly these eight calls in this order, so some produce none.
        NativeEngine.sIsV2 = true;
        WJUtils.handleMessage(51, null);
        idle();
        assertEquals(Arrays.asList("param:p", "showBanner", "hideBanner", "showInter", "showInter", "showInter",
                "onDestroy", "showRewarded"), executor().calls);
        // A message with id 99 and an empty bundle is not handled: onHandleMessage returns false.
        Message msg = Message.obtain(null, 99);
        msg.setData(new Bundle());
        assertFalse(((WJUtilsVIVO) field(AppActivity.class, "mWJUtils").get(activity)).onHandleMessage(msg));
    }

    // Message 2 takes "to|subject|text|attachment" and must start a send intent.
    private static Intent mail(AppActivity activity, String info) {
        WJUtils.handleMessage(2, info);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mailOpensMailAppWithStoreNoteForAttachment() {
        AppActivity activity = launch().get();
        String png = new File(activity.getCacheDir(), "a.png").getPath();
        // The store link in the text is replaced by NOTE. The cache-dir PNG is attached through
        // the ".mail.file" provider under cache, with a read grant.
        Intent intent = mail(activity, "me@x.org|Hi|Play https://play.google.com/store/x|" + png);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertArrayEquals(new String[]{"me@x.org"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Play " + NOTE, intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("content://" + activity.getPackageName() + ".mail.file/cache/a.png"),
                intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // An empty address gives no EXTRA_EMAIL, and text without a link gets NOTE appended. With
        // no attachment, the text keeps its link unchanged and nothing is attached.
        intent = mail(activity, "|S|text|" + png);
        assertNull(intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("text" + NOTE, intent.getStringExtra(Intent.EXTRA_TEXT));
        intent = mail(activity, "|S|see https://play.google.com/x");
        assertEquals("see https://play.google.com/x", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void engineQueriesAnswered() {
        AppActivity activity = launch().get();
        // Query 36 answers "0" until message 12 sets a value, then "1". Query 52 follows the
        // active network, "1" and then "0" once it is set to null, while 118 stays "1".
        assertEquals("0", WJUtils.handleRetStringMessage(36, null));
        assertEquals("1", WJUtils.handleRetStringMessage(118, null));
        assertEquals("1", WJUtils.handleRetStringMessage(52, null));
        WJUtils.handleMessage(12, "p");
        idle();
        assertEquals("1", WJUtils.handleRetStringMessage(36, null));
        assertEquals("1", WJUtils.handleRetStringMessage(57, null));
        float d = activity.getResources().getDisplayMetrics().density;
        // Query 102 is a 320 by 50 dp size in pixels; at density 1.5 it reads "480|75".
        assertEquals(Math.round(320 * d) + "|" + Math.round(50 * d), WJUtils.handleRetStringMessage(102, null));
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        assertEquals("dev-1", WJUtils.handleRetStringMessage(105, null));
        assertEquals("Y", WJUtils.handleRetStringMessage(136, null));
        // An unknown query id answers null.
        assertNull(WJUtils.handleRetStringMessage(99, "p"));
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("0", WJUtils.handleRetStringMessage(52, null));
        assertEquals("1", WJUtils.handleRetStringMessage(118, null));
    }

    @Test
    public void lifecycleReachesExecutorInOrder() {
        // Each lifecycle step, including the restart's second onStart and onResume, reaches the
        // executor once and in order.
        launch().pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onStart", "onResume",
                "onPause", "onStop", "onDestroy"), executor().calls);
    }
}
