/*
 * Keeps an in-memory set of the package names of non-system apps. init fills it once from the
 * PackageManager and registers a receiver that adds or removes names on install and uninstall
 * broadcasts, then calls every registered listener. getInstalledGame hands out a copy of the set,
 * and filter drops promoted games whose appId is already in it. The set stays empty until init
 * runs; FenvabexPromo.init calls it with the application context.
 */
package com.fenvabex.libpromo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenvabex.libpromo.bean.PromoMgmGameInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 已安装应用池：保存设备上非系统应用（含本应用）的包名，并随安装、卸载广播更新。
 */
public final class PackagesPool {

    /**
     * The LinkedHashSet keeps first-seen order for getInstalledGame and ignores duplicate adds,
     * such as an ADDED broadcast for a name init already read.
     */
    private static final Set<String> sPackages = new LinkedHashSet<>();
    private static final List<PackagePoolChangedListener> sListeners = new ArrayList<>();

    private PackagesPool() {
    }

    /**
     * 读取一次已安装应用，并监听之后的安装与卸载
     */
    public static void init(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flags 0: only the basic PackageInfo is needed, for applicationInfo and packageName.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (isUserApp(info.applicationInfo)) {
                sPackages.add(info.packageName);
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // Registered on the context passed in; FenvabexPromo passes the application context, so
        // the receiver follows the app's lifetime.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Uri uri = intent.getData();
                if (uri == null) {
                    return;
                }
                // For package: URIs the scheme-specific part is the bare package name, so
                // package:a.b.c gives a.b.c.
                String packageName = uri.getSchemeSpecificPart();
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    try {
                        // Looked up again because the broadcast carries no ApplicationInfo;
                        // isUserApp then skips system apps.
                        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                        if (isUserApp(appInfo)) {
                            sPackages.add(packageName);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // The package is already gone again, so the set is unchanged and listeners
                        // are not called.
                        return;
                    }
                } else {
                    // The only other action the filter lets through is REMOVED. Removing a name
                    // that was never added does nothing to the set, yet listeners below are still
                    // called.
                    sPackages.remove(packageName);
                }
                for (PackagePoolChangedListener listener : sListeners) {
                    listener.onChange();
                }
            }
        }, filter);
    }

    private static boolean isUserApp(ApplicationInfo appInfo) {
        // A null ApplicationInfo counts as not a user app. FLAG_SYSTEM marks apps in the system
        // image, which are excluded.
        return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /**
     * @return 已安装的非系统应用包名
     */
    public static List<String> getInstalledGame() {
        // Returns a new list on each call, so callers may change it without touching the pool.
        return new ArrayList<>(sPackages);
    }

    /**
     * 从列表中移除已安装的游戏，列表至少保留 min 条
     */
    public static void filter(List<PromoMgmGameInfo> list, int min) {
        Iterator<PromoMgmGameInfo> iterator = list.iterator();
        // The size check runs before each step, so removal stops once min entries remain, and the
        // list's iterator must support remove. Example: 5 games, 2 of them installed, min 4. The
        // first installed game found is removed, the size becomes 4 and the loop ends, so the
        // second one stays. With min 0, every installed game is removed.
        while (list.size() > min && iterator.hasNext()) {
            if (sPackages.contains(iterator.next().getAppId())) {
                iterator.remove();
            }
        }
    }

    public static void addPackagePoolChangedListener(PackagePoolChangedListener listener) {
        // Listeners are called on each ADDED or REMOVED broadcast the receiver handles, in the
        // order they were added. A listener added twice is called twice.
        sListeners.add(listener);
    }

    public static void removePackagePoolChangedListener(PackagePoolChangedListener listener) {
        sListeners.remove(listener);
    }

    public interface PackagePoolChangedListener {
        void onChange();
    }
}
