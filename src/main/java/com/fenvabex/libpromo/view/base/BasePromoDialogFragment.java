/*
 * Shared base for the promo dialog fragments. It records whether the activity is landscape so
 * subclasses can pick artwork, and applies immersive full-screen flags and the enter/exit
 * animation to the dialog window. handleIntent, which subclasses call from their click handlers,
 * routes a clicked ad's link by type to an APK download, a browser page or an app store. Opening a
 * page or a store catches any exception and shows a toast instead.
 */
package com.fenvabex.libpromo.view.base;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.download.APKDownloadService;
import com.fenvabex.utils.ActivityUtils;
import com.fenvabex.utils.MetaDataUtils;
import com.fenvabex.utils.ToastUtils;

/**
 * 所有推广广告布局文件的Base DialogFragment，负责处理通用逻辑。
 *
 */

public abstract class BasePromoDialogFragment extends DialogFragment {

    private static final String TAG = "fenvabexPromo";

    /**
     * These link type values are matched by handleIntent; any other value is only logged.
     */
    protected static final String LINK_TYPE_DOWNLOAD = "download";

    protected static final String LINK_TYPE_WEB_PAGE = "url";

    protected static final String LINK_TYPE_APP_STORE = "app";

    protected boolean mIsLandscape;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onCreateView, so subclasses can read it there when
        // choosing artwork.
        mIsLandscape = ActivityUtils.getScreenOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // The navigation bar is hidden and the animation style set before the dialog window is
            // shown, so the dialog opens full screen with that animation.
            hideNavigation(window.getDecorView());
            window.getAttributes().windowAnimations = R.style.dialog_in_out_anim;
        }
    }

    /**
     * 恢复时重新隐藏导航栏。
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The UI flags can be cleared while the dialog is in the background, so they are
            // applied again on every resume.
            hideNavigation(window.getDecorView());
        }
    }

    /**
     * 处理广告的跳转意图，目前解析三种意图：
     * {@link #LINK_TYPE_DOWNLOAD} 任意下载
     * {@link #LINK_TYPE_WEB_PAGE} 任意浏览器页面
     * {@link #LINK_TYPE_APP_STORE} 应用商店
     *
     * @param linkType 意图类型
     * @param link     链接地址
     */
    protected void handleIntent(String linkType, String link) {
        // A switch on a String compares with equals, so linkType must not be null or this throws
        // NullPointerException.
        switch (linkType) {
            case LINK_TYPE_DOWNLOAD:
                String apkName = getApkName(link);
                if (TextUtils.isEmpty(apkName)) {
                    Log.e(TAG, "Start download failed. Apk name is invalid.");
                    return;
                }
                // getActivity must be non-null here, meaning the fragment is attached; only its
                // application context is handed to the service.
                APKDownloadService.startDownload(getActivity().getApplicationContext(), apkName, link);
                break;
            case LINK_TYPE_WEB_PAGE:
                toWebPage(link);
                break;
            case LINK_TYPE_APP_STORE:
                toAppStore(link);
                break;
            default:
                Log.e(TAG, "Handle intent failed. unKnow link type \"" + linkType + "\"");
        }
    }

    /**
     * 获取下载解析apk文件名。
     * 1.https://downloads.example/game/download/apk/ep2.apk -> ep2.apk
     * 2.https://downloads.example/game/download/apk/ep2 -> ep2.apk
     *
     * @param link apk 下载链接
     * @return apk文件名称。没有获取到则返回null。
     */
    private String getApkName(String link) {
        // With no slash, lastIndexOf gives -1, so +1 takes the whole link: "ep2" becomes
        // "ep2.apk". A link ending in "/" gives an empty name and null.
        String name = link.substring(link.lastIndexOf("/") + 1);
        Log.d(TAG, "apk name: \"" + name + "\"");
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The suffix check is case-sensitive, so "EP2.APK" becomes "EP2.APK.apk".
        if (!name.endsWith(".apk")) {
            name = name + ".apk";
            Log.e(TAG, "Extract apk name failed. This file is not apk.");
        }
        return name;
    }

    /**
     * 跳转网页
     *
     * @param url 网页链接
     */
    protected void toWebPage(String url) {
        try {
            // No package is set, so the system picks the handler. If none exists, startActivity
            // throws, the catch below handles it and a toast is shown.
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            getActivity().startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.promo_failed_open_web_page);
        }
    }

    /**
     * 跳转应用商店
     *
     * @param link 应用商店链接
     */
    protected void toAppStore(String link) {
        try {
            // First-choice store package for the channels that get a caller parameter. If it is
            // not installed, it is replaced by the fallback.
            String defaultMarket = "com.heytap.market";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String channel = MetaDataUtils.getStringValue("FENVABEX_CHANNEL");
            // A null channel throws inside the try and ends in the toast. An unlisted channel
            // leaves the package unset, so any app that handles the link can open it.
            switch (channel) {
                case "HUAWEI":
                case "HUAWEI_GAME":
                    intent.setPackage("com.huawei.appmarket");
                    break;
                case "VIVO":
                    intent.setPackage("com.bbk.appstore");
                    break;
                case "OPPO":
                case "OPPO_APP":
                    // Appended with "&", which assumes the link already carries a query string.
                    link += "&caller=" + getActivity().getPackageName();
                    try {
                        // Serves only as an installed check: NameNotFoundException means the
                        // first-choice package is absent.
                        getActivity().getPackageManager().getApplicationInfo(defaultMarket, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        defaultMarket = "com.oppo.market";
                    }
                    intent.setPackage(defaultMarket);
                    break;
                case "XIAOMI":
                    intent.setPackage("com.xiaomi.market");
                    break;
            }
            intent.setData(Uri.parse(link));
            // If the pinned store package is not installed, startActivity throws and the failure
            // toast is shown.
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.promo_failed_open_app_store);
        }
    }

    /**
     * 隐藏底部虚拟物理按键
     *
     * @param view deco view
     */
    protected void hideNavigation(View view) {
        // The flags are applied only from API 19, where IMMERSIVE_STICKY exists; on older versions
        // the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
