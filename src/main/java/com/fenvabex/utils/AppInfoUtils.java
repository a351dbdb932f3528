package com.fenvabex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds the application context for the other utils and reads the application's label and
 * meta-data.
 */
public final class AppInfoUtils {

    private static Context sContext;

    private AppInfoUtils() {
    }

    /**
     * Called once by the application with itself.
     */
    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * @return the application's label
     */
    public static String getAppName() {
        return sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()).toString();
    }

    /**
     * @return the meta-data value as a String (numbers written in the manifest come back as
     * Integer and are converted), or null when absent
     */
    public static String getMetaDataString(String key) {
        try {
            ApplicationInfo info = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.E("meta-data read failed. " + e);
            return null;
        }
    }
}
