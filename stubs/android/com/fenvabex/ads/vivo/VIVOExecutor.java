// Stand-in for the VIVO ad module (an ad service, not rebuilt here): it shows no ads, records in
// calls what it was asked and answers the engine's queries from its own state.
package com.fenvabex.ads.vivo;

import android.app.Activity;
import android.app.Application;

import com.fenvabex.fm.ads.common.IExecutor;

import java.util.ArrayList;
import java.util.List;

public class VIVOExecutor implements IExecutor {
    /** Set once the module was initialised for the application. */
    public static boolean sInitialised;

    /** What reached the module, in order, e.g. "onCreate", "param:xyz", "showInter". */
    public final List<String> calls = new ArrayList<>();

    private final Activity mActivity;
    private boolean mCreated;
    private boolean mDestroyed;
    private boolean mBannerShown;

    public static void init(Application host) {
        sInitialised = true;
    }

    public VIVOExecutor(Activity activity) {
        mActivity = activity;
    }

    public void onCreate() {
        calls.add("onCreate");
        mCreated = true;
    }

    public void onStart() {
        calls.add("onStart");
    }

    public void onStop() {
        calls.add("onStop");
    }

    public void onPause() {
        calls.add("onPause");
    }

    public void onResume() {
        calls.add("onResume");
    }

    public void onDestroy() {
        calls.add("onDestroy");
        mDestroyed = true;
        mBannerShown = false;
    }

    public void showInter() {
        calls.add("showInter");
    }

    public void showRewarded() {
        calls.add("showRewarded");
    }

    public void showBanner() {
        calls.add("showBanner");
        mBannerShown = true;
    }

    public void hideBanner() {
        calls.add("hideBanner");
        mBannerShown = false;
    }

    public void param(String param) {
        calls.add("param:" + param);
    }

    public String bannerIsShown() {
        return mBannerShown ? "1" : "0";
    }

    /** "width|height" in px of a 320x50 dp banner. */
    public String getBannerWH() {
        float density = mActivity.getResources().getDisplayMetrics().density;
        return Math.round(320 * density) + "|" + Math.round(50 * density);
    }

    public String interIsLoaded() {
        return isLoaded() ? "1" : "0";
    }

    public String rewardedIsLoaded() {
        return isLoaded() ? "1" : "0";
    }

    private boolean isLoaded() {
        return mCreated && !mDestroyed;
    }
}
