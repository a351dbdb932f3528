package com.fenvabex.libpromo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenvabex.libpromo.download.APKDownloadService;
import com.fenvabex.libpromo.track.PromoAdTrackManager;
import com.fenvabex.libpromo.utils.PackagesPool;

/**
 * 推广模块入口，由 Application 启动时调用一次。
 */
public class FenvabexPromo {

    /** App launch time in ms, sent to the server as launchTime */
    public static long sInitTime;

    /**
     * A second call registers both receivers again and resets sInitTime.
     */
    public static void init(Context context) {
        // Set first, so it is the time init started.
        sInitTime = System.currentTimeMillis();
        Context appContext = context.getApplicationContext();
        // The pool reads the installed apps now and then registers its own receiver.
        PackagesPool.init(appContext);

        // Registered at run time: manifest receivers no longer get ACTION_PACKAGE_ADDED on Android 8+.
        // It is a protected system broadcast, so no export flag is needed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        appContext.registerReceiver(new PromoAdTrackManager(), filter);

        APKDownloadService.cleanUpDownloadDic(appContext);
    }
}
