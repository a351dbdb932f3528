/*
 * Drives APKDownloadService against a local test server and the app's external Downloads folder.
 * The first test follows one APK from start to install. It checks the start and no-repeat toasts,
 * the byte count of the .cache file, and the rename to .apk. It then checks the unknown-sources
 * settings request and the content-URI install intent. The second test fills the folder with
 * sparse files of chosen sizes and ages and checks which ones each clean-up deletes. Clean-up runs
 * off the test thread, so clean() counts the service's "clean up dic end" log lines to tell when a
 * run has finished.
 */
package com.fenvabex;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.download.APKDownloadService;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTestBase {

    /**
     * Every file both tests touch lives here; the second test's finally block empties it so its
     * huge sparse files do not reach later tests.
     */
    private static File dir() {
        return app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void apkDownloadsToCacheThenInstallsThroughProviderAfterPermission() throws Exception {
        Application app = app();
        File apk = new File(dir(), "game1.apk"), cache = new File(dir(), "game1.apk.cache");
        String link = server.getBaseUrl() + "/files/game1.apk";
        // The expected size is read from the resource the server serves, so the cache check
        // compares against the real byte count.
        long size = new File(getClass().getResource("/promo/files/game1.apk").toURI()).length();
        APKDownloadService.startDownload(app, "game1.apk", link);
        assertEquals(app.getString(R.string.promo_msg_download_start), ShadowToast.getTextOfLatestToast());
        // A second request for the same name while the first is still running only toasts and
        // starts nothing new.
        APKDownloadService.startDownload(app, "game1.apk", link);
        assertEquals(app.getString(R.string.promo_msg_download_not_repeat), ShadowToast.getTextOfLatestToast());
        // written off the main thread to the .cache file; renamed once the main looper runs
        for (int i = 0; cache.length() < size && i < 500; i++) {
            // Polls at most 500 times 20 ms, about 10 s, and stops as soon as the cache reaches
            // full size; a timeout shows up as a length mismatch below.
            Thread.sleep(20);
        }
        assertEquals(size, cache.length());
        // The full cache exists but the .apk does not yet, because the rename waits for the main
        // looper.
        assertFalse(apk.exists());
        waitUntil(apk::exists);
        assertFalse(cache.exists());

        // Install permission is not granted yet, so the service opens the unknown-sources screen
        // for this package, exactly once (the next poll is null).
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        assertEquals("package:" + APP_KEY, ask.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Granting permission and then launching, which resumes the activity, is what fires the
        // pending install.
        launch();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is exposed through the APP_KEY + ".apk.file" provider under apk_download, and
        // the viewer can read it only through the read-grant flag checked below.
        assertEquals("content://" + APP_KEY + ".apk.file/apk_download/game1.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // an existing file is installed at once; a name outside the folder is refused
        int toasts = ShadowToast.shownToastCount();
        // The file already exists, so this request skips downloading and sends the same install
        // URI straight away, without a toast.
        APKDownloadService.startDownload(app, "game1.apk", link);
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
        // A name that climbs out of the folder starts no activity, and the unchanged toast count
        // shows it is refused silently.
        APKDownloadService.startDownload(app, "../game1.apk", link + "?x");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // refused permission: the install waits, and the first resume decides
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        // With permission revoked again, a ready APK brings back the settings request instead of
        // the install.
        APKDownloadService.startDownload(app, "game1.apk", link);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        // Permission is still refused at this resume, so the waiting install is dropped rather
        // than started.
        launch();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void cleanUpPastOneGigabyteDeletesCachesThenApksOldestFirstDownToHalf() throws Exception {
        try {
            // Sizes in MB with modification times. The files come to 600 + 100 + 323 = 1023 MB,
            // just under the 1024 MB limit, so the first clean-up keeps them all.
            File oldCache = file("a.apk.cache", 600, 2000), newCache = file("b.apk.cache", 100, 3000);
            File apk = file("c.apk", 323, 1000);
            clean(); // 1023 MB
            assertTrue(oldCache.exists() && newCache.exists() && apk.exists());
            // Regrowing c.apk to 324 MB makes the total exactly 1024 MB. Half is 512 MB, and
            // deleting the 600 MB oldest cache leaves 424 MB, so nothing else goes.
            file("c.apk", 324, 1000);
            clean(); // 1024 MB: the oldest cache is enough to get to half
            assertFalse(oldCache.exists());
            assertTrue(newCache.exists() && apk.exists());

            apk.delete();
            // Now the folder holds b cache 100 MB (t=3000), d.apk 500 MB (t=1000) and e.apk 424 MB
            // (t=2000), 1024 MB in total. Caches go before APKs whatever their age: 1024 - 100 =
            // 924, still above 512. Then the oldest APK goes: 924 - 500 = 424, so e.apk stays.
            File oldApk = file("d.apk", 500, 1000), newApk = file("e.apk", 424, 2000);
            clean(); // 1024 MB: the newest file, a cache, goes first, then the older APK
            assertFalse(newCache.exists() || oldApk.exists());
            assertTrue(newApk.exists());
        } finally {
            for (File f : dir().listFiles()) {
                f.delete();
            }
        }
    }

    /**
     * Makes a file of mb megabytes by setLength alone, e.g. 600 << 20 = 629,145,600 bytes, without
     * writing data.
     */
    private static File file(String name, long mb, long modified) throws Exception {
        File file = new File(dir(), name);
        try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
            sparse.setLength(mb << 20);
        }
        // The assert matters because deletion order depends on these times; a silently ignored
        // setLastModified would make the order checks meaningless.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /** Runs the clean-up on its io thread and waits for its end (after the one at start). */
    private static void clean() throws Exception {
        // First waits for the run started at app launch, so that run's end line is not mistaken
        // for this one.
        waitUntil(() -> ends() > 0);
        int runs = ends();
        APKDownloadService.cleanUpDownloadDic(app());
        waitUntil(() -> ends() > runs);
    }

    /**
     * Counts "clean up dic end" lines in the captured log, one per completed clean-up run.
     */
    private static int ends() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("APKDownloadService")) {
            n += item.msg.startsWith("clean up dic end") ? 1 : 0;
        }
        return n;
    }
}
