/*
 * Sends promotion analytics events through FenvabexTracking: config fetches, ad impressions,
 * clicks, and MGM page entry and exit. Each click is also stored in a static in-memory map keyed
 * by bundleId. As a BroadcastReceiver, it gets package-added broadcasts and reports an install
 * event only if the same package was clicked within the allowed window. The cached click data then
 * supplies the install event's source, picture and position fields. Each tracked event passes
 * isMoreGame through the same rule, choosing SOURCE_PROMO_MGM when true and SOURCE_PROMO_INTER
 * otherwise.
 */
package com.fenvabex.libpromo.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.fenvabex.statistics.FenvabexTracking;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广系统统计事件分发管理
 */
public class PromoAdTrackManager extends BroadcastReceiver {
    private static final String TAG = "FenvabexPromoTrack";

    public static final String POSITION_MGM_SELF = "moregame_butt_game_own";
    public static final String POSITION_MGM_ENTRY = "moregame_butt_main_entry";
    public static final String POSITION_MGM_ADS = "moregame_promotion";
    // 点击到安装的有效时间间隔
    private static long sTrackInstallLimit = DateUtils.MINUTE_IN_MILLIS * 30;
    // 推广事件缓存
    private static Map<String, Map<String, Object>> sEventCache = new HashMap<>();

    /**
     * These are the keys of each cached click map. Values are a Long time, a String appId, a
     * Boolean flag, a String[] of pictures and two position Strings.
     */
    private static final String CLICK_CACHE_TIME = "time";
    private static final String CLICK_CACHE_APPID = "appId";
    private static final String CLICK_CACHE_IS_MOREGAME = "isMoreGame";
    private static final String CLICK_CACHE_PICTURES = "pictures";
    private static final String CLICK_CACHE_POSITION_TYPE = "positionType";
    private static final String CLICK_CACHE_POSITION_VALUE = "positionValue";

    private static final long UNIT_SECOND = 1000L;

    /**
     * 设置统计安装推广事件的安全时间戳间隔
     *
     * @param millis
     */
    public static void setTrackInstallLimit(long millis) {
        // Changes the click-to-install window for all later install checks; the default is 30
        // minutes.
        sTrackInstallLimit = millis;
    }

    /**
     * 推广 - 配置拉取统计
     */
    public static void trackPromoGet(boolean isMoreGame) {
        FenvabexTracking.trackPromoAdEvent(null, isMoreGame ? FenvabexTracking.SOURCE_PROMO_MGM : FenvabexTracking.SOURCE_PROMO_INTER, FenvabexTracking.EVENT_GET, null, null, null);
    }

    /**
     * 推广 - 配置缓存成功统计
     */
    public static void trackPromoGetSuccess(boolean isMoreGame) {
        FenvabexTracking.trackPromoAdEvent(null, isMoreGame ? FenvabexTracking.SOURCE_PROMO_MGM : FenvabexTracking.SOURCE_PROMO_INTER, FenvabexTracking.EVENT_GET_SUCCESS, null, null, null);
    }

    /**
     * 推广 - 广告显示统计
     */
    public static void trackPromoShown(String bundleId, boolean isMoreGame, String[] pictureInfo, String positionType, String positionValue) {
        FenvabexTracking.trackPromoAdEvent(bundleId, isMoreGame ? FenvabexTracking.SOURCE_PROMO_MGM : FenvabexTracking.SOURCE_PROMO_INTER, FenvabexTracking.EVENT_SHOWN, getPictureUrl(pictureInfo), positionType, positionValue);
    }

    /**
     * 推广 - 广告点击统计
     */
    public static void trackPromoClicked(String bundleId, boolean isMoreGame, String[] pictureInfo, String positionType, String positionValue) {
        // The click is cached before it is reported, so a later install of this bundleId can be
        // attributed to it.
        cacheClickEvent(bundleId, isMoreGame, pictureInfo, positionType, positionValue);
        FenvabexTracking.trackPromoAdEvent(bundleId, isMoreGame ? FenvabexTracking.SOURCE_PROMO_MGM : FenvabexTracking.SOURCE_PROMO_INTER, FenvabexTracking.EVENT_CLICKED, getPictureUrl(pictureInfo), positionType, positionValue);
    }

    /**
     * 推广 - 软件安装事件统计（需有对应的点击事件缓存，且在有效时间间隔内）
     */
    private static void trackPromoInstalled(String bundleId) {
        // Installs with no cached click are ignored. An entry stays until a matching install is
        // tracked or a newer click replaces it.
        if (!sEventCache.containsKey(bundleId)) {
            Log.w(TAG, "Track install failed. This package is not be attached click event.");
            return;
        }
        Map<String, Object> data = sEventCache.get(bundleId);
        long time = (long) data.get(CLICK_CACHE_TIME);
        // 非可用数据
        if (time <= UNIT_SECOND) {
            Log.w(TAG, "Track install failed. This package's event time is invalid(" + time + ").");
            return;
        }
        // For example, with the default 1,800,000 ms window, an install 20 minutes after the click
        // (1,200,000 ms) is tracked. At 31 minutes it is rejected, and the stale entry is left in
        // the map.
        long interval = System.currentTimeMillis() - time;
        // 点击到安装的时间超过统计阈值
        if (interval > sTrackInstallLimit) {
            Log.w(TAG, "Track install failed. This package's event is time out.");
            return;
        }
        boolean isMoreGame = (boolean) data.get(CLICK_CACHE_IS_MOREGAME);
        String[] picture = (String[]) data.get(CLICK_CACHE_PICTURES);
        String positionType = (String) data.get(CLICK_CACHE_POSITION_TYPE);
        String positionValue = (String) data.get(CLICK_CACHE_POSITION_VALUE);
        String pictureUrl = getPictureUrl(picture);
        // 清理阅后即焚数据，防止数据累计
        sEventCache.remove(bundleId);
        // The entry is removed before reporting, so a second install broadcast for the same
        // package produces no duplicate event.
        FenvabexTracking.trackPromoAdEvent(bundleId, isMoreGame ? FenvabexTracking.SOURCE_PROMO_MGM : FenvabexTracking.SOURCE_PROMO_INTER, FenvabexTracking.EVENT_INSTALLED, pictureUrl, positionType,
                positionValue);
    }

    /**
     * 推广 - MGM 出现统计
     */
    public static void trackPromoMgmShown() {
        FenvabexTracking.trackPromoAdEvent(null, FenvabexTracking.SOURCE_PROMO_MGM, FenvabexTracking.EVENT_MGM_PAGE_IN, null, null, null);
    }

    /**
     * 推广 - MGM 消失统计
     */
    public static void trackPromoMgmDismiss() {
        FenvabexTracking.trackPromoAdEvent(null, FenvabexTracking.SOURCE_PROMO_MGM, FenvabexTracking.EVENT_MGM_PAGE_OUT, null, null, null);
    }

    /**
     * 点击事件数据缓存
     *
     * @param bundleId    application bundleId
     * @param isMoreGame  is more game
     * @param pictureInfo picture url info
     * @param type        show type
     * @param position    show position
     */
    private static void cacheClickEvent(String bundleId, boolean isMoreGame, String[] pictureInfo, String type, String position) {
        // Clicks without a bundleId are still reported by the caller but never cached, so they
        // cannot lead to an install event.
        if (TextUtils.isEmpty(bundleId)) {
            return;
        }
        Map<String, Object> data = new HashMap<>(6);
        data.put(CLICK_CACHE_APPID, bundleId);
        data.put(CLICK_CACHE_IS_MOREGAME, isMoreGame);
        data.put(CLICK_CACHE_PICTURES, pictureInfo);
        data.put(CLICK_CACHE_POSITION_TYPE, type);
        data.put(CLICK_CACHE_POSITION_VALUE, position);
        data.put(CLICK_CACHE_TIME, System.currentTimeMillis());
        // A repeat click on the same bundleId replaces the previous entry, which restarts the
        // window.
        sEventCache.put(bundleId, data);
    }

    private static String getPictureUrl(String[] picture) {
        // A non-null array must have at least two entries. {"a", "b"} becomes "a++b", and a null
        // array gives null.
        return picture != null ? (picture[0] + "++" + picture[1]) : null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // A package broadcast's data is a "package:" URI, and its scheme-specific part is the bare
        // package name, for example "com.x" from "package:com.x".
        String packageName = uri.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Only additions are handled; the cache is looked up by package name, which therefore has
        // to equal the bundleId passed at click time.
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            trackPromoInstalled(packageName);
        }
    }
}
