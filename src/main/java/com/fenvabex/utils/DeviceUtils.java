package com.fenvabex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Device identifiers and network state.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * @return the device's identifier (ANDROID_ID)
     */
    public static String getDeviceIdentifiers() {
        return getDeviceIdV2();
    }

    /**
     * @return Settings.Secure.ANDROID_ID
     */
    public static String getDeviceIdV2() {
        return Settings.Secure.getString(AppInfoUtils.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * @return true when the active network is connected
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppInfoUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Google's advertising id. Blocks, so it must not run on the main thread.
     */
    public static String getDeviceIdByGooglePlay(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
