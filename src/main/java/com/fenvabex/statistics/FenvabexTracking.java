package com.fenvabex.statistics;

import android.content.Context;

import com.fenvabex.statistics.api.TrackingService;

public final class FenvabexTracking {

    /**
     * 开屏
     */
    public static final String POSITION_SPLASH = "splash";
    /**
     * 横幅
     */
    public static final String POSITION_BANNER = "banner";
    /**
     * 插屏
     */
    public static final String POSITION_INTER = "inter";
    /**
     * 视频
     */
    public static final String POSITION_VIDEO = "video";
    /**
     * 悬浮图标
     */
    public static final String POSITION_FLOAT = "float";
    /**
     * 更多游戏入口
     */
    public static final String POSITION_MGM_ENTRY = "moregame_butt_main_entry";
    /**
     * 更多游戏按钮
     */
    public static final String POSITION_MGM_SELF = "moregame_butt_game_own";
    /**
     * 推荐应用
     */
    public static final String POSITION_MGM_ADS = "moregame_promotion";

    /**
     * 自己产品的安装跟展示
     */
    public static final String SOURCE_OUTER = "outer";
    /**
     * 内插广告
     */
    public static final String SOURCE_PROMO_INTER = "inner";
    /**
     * 推荐应用的安装跟展示
     */
    public static final String SOURCE_PROMO_MGM = "moregame";

    /**
     * 广告获取
     */
    public static final String EVENT_GET = "get";
    /**
     * 获取成功率
     */
    public static final String EVENT_GET_SUCCESS = "buffer";
    /**
     * 有效展示
     */
    public static final String EVENT_SHOWN = "show";
    /**
     * 有效点击
     */
    public static final String EVENT_CLICKED = "click";
    /**
     * 安装
     */
    public static final String EVENT_INSTALLED = "install";
    /**
     * 更多应用的进入
     */
    public static final String EVENT_MGM_PAGE_IN = "pageIn";
    /**
     * 更多应用的跳出
     */
    public static final String EVENT_MGM_PAGE_OUT = "pageOut";

    /**
     * Null until init runs and again after destroy. Every tracking method checks it, so calls made
     * before init or after destroy are silently dropped.
     */
    private static TrackingService instance;

    public static void init(Context context) {
        // The package name stands in as the app key, so checkAppKey never rejects this path.
        init(context, context.getPackageName());
    }

    public static void init(Context context, String appKey) {
        // Calling init again builds a new service, which sends another launch event and registers
        // another set of lifecycle callbacks. The previous service is then destroyed.
        TrackingService previous = instance;
        instance = new TrackingService(context, appKey);
        if (previous != null) {
            previous.destroy();
        }
    }

    public static void destroy() {
        // Drops the reference and unregisters the service's lifecycle callbacks.
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
    }

    /**
     * set the track session continue millis, default is 60000L(60s)
     * @param sessionContinueMillis
     */
    public static void setSessionContinueMillis(long sessionContinueMillis) {
        if (instance != null) {
            instance.setSessionContinueMillis(sessionContinueMillis);
        }
    }

    /**
     * track user's purchase action
     * @param currency
     * @param cost
     * @param item
     */
    public static void trackPurchase(String currency, double cost, String item) {
        if (instance != null) {
            instance.trackPurchase(currency, cost, item);
        }
    }

    /**
     * track user's custom action.
     * @param customEvent
     * @param values up to seven values, sent as v1 to v7
     */
    public static void trackCustomEvent(String customEvent, String... values) {
        if (instance != null) {
            instance.trackCustomEvent(customEvent, values);
        }
    }

    /**
     * track the out ads.
     * @param actionType
     * @param adShowType
     */
    public static void trackOuterAdEvent(String actionType, String adShowType) {
        if (instance != null) {
            instance.trackOuterAdEvent(actionType, adShowType);
        }
    }

    /**
     * track the promo ad event.
     * @param promoAppId
     * @param adSource
     * @param actionType
     * @param pictureId
     * @param adShowType
     * @param adLocation
     */
    public static void trackPromoAdEvent(String promoAppId, String adSource, String actionType, String pictureId, String adShowType, String adLocation) {
        if (instance != null) {
            // Any source equal to SOURCE_PROMO_INTER has its show type forced to POSITION_INTER,
            // whatever adShowType was passed. adSource must not be null, or equals throws a
            // NullPointerException.
            instance.trackInnerPromo(promoAppId, adSource, actionType, pictureId, adSource.equals(SOURCE_PROMO_INTER) ? POSITION_INTER : adShowType, adLocation);
        }
    }
}
