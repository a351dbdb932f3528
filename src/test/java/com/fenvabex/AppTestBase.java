package com.fenvabex;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.fenvabex.ads.vivo.VIVOExecutor;
import com.fenvabex.jni.AdUtils;
import com.fenvabex.libconfig.ModuleManager;
import com.fenvabex.libpromo.download.APKDownloadService;
import com.fenvabex.libpromo.utils.PackagesPool;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.stubs.FenvabexServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import wj.utils.NativeEngine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as it starts from the manifest (Robolectric creates VIVOApplication before each test),
 * talking to the server replacement over loopback. The process-wide state that a real process
 * loses on exit is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String APP_KEY = "com.fenvabex.libgametest";

    protected static FenvabexServer server;
    /** Events that arrived before the current test began, per path. */
    private static final Map<String, Integer> sMarks = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new FenvabexServer(0, APP_KEY);
        server.start();
        System.setProperty(HttpUtils.SERVER_PROPERTY, server.getBaseUrl());
        sMarks.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void finishRequestsAndResetProcess() throws Exception {
        settle();
        for (String path : new String[]{FenvabexServer.PATH_EVENT_PRE, FenvabexServer.PATH_EVENT_CUSTOM, FenvabexServer.PATH_PROMO}) {
            sMarks.put(path, server.getEvents(path).size());
        }
        field(ModuleManager.class, "adsImp").set(ModuleManager.getInstance(), null);
        ((Collection<?>) field(AdUtils.class, "sListeners").get(null)).clear();
        field(wj.utils.WJUtils.class, "sFirstOpen").set(null, null);
        ((Collection<?>) field(PackagesPool.class, "sPackages").get(null)).clear();
        ((Collection<?>) field(PackagesPool.class, "sListeners").get(null)).clear();
        ((Collection<?>) field(APKDownloadService.class, "downloadQueue").get(null)).clear();
        NativeEngine.sIsV2 = false;
    }

    protected static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Waits until every request has been answered, so the server holds all events sent so far. */
    protected static void settle() throws Exception {
        final Map<?, ?> calls = (Map<?, ?>) field(HttpUtils.class, "mCalls").get(HttpUtils.getInstance());
        idle();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (calls) {
                    return calls.isEmpty();
                }
            }
        });
    }

    /** Installs the packages and sends the system's package-added broadcast. */
    protected static void install(String... ids) {
        for (String id : ids) {
            PackageInfo info = new PackageInfo();
            info.packageName = id;
            info.applicationInfo = new ApplicationInfo();
            shadowOf(app().getPackageManager()).installPackage(info);
            app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + id)));
        }
        idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** AppActivity created, started and resumed, as the launcher does. */
    protected static ActivityController<AppActivity> launch() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The ad module's stand-in that the game's activity talks to. */
    protected static VIVOExecutor executor() {
        return ModuleManager.getInstance().getAdImp(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > deadline) {
                fail("timed out");
            }
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** The events of this test on a path, in arrival order. */
    protected static List<Map<String, Object>> events(String path) {
        List<Map<String, Object>> all = server.getEvents(path);
        Integer mark = sMarks.get(path);
        return new ArrayList<>(all.subList(mark == null ? 0 : mark, all.size()));
    }

    /** The events of this test on a path with that actionType. */
    protected static List<Map<String, Object>> events(String path, String actionType) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : events(path)) {
            if (actionType.equals(event.get("actionType"))) {
                found.add(event);
            }
        }
        return found;
    }

    /** Waits for the count-th event of this test on a path with that actionType and returns it. */
    protected static Map<String, Object> awaitEvent(final String path, final String actionType, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events(path, actionType).size() >= count;
            }
        });
        return events(path, actionType).get(count - 1);
    }
}
