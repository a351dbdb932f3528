/*
 * Base for promo ads. The constructor takes the hosting Activity's fragment manager and
 * orientation, then fills the request parameters: the package name as app id, a two-value language
 * code, the channel from manifest metadata and the subclass's API url. It then starts the device
 * id lookup. Subclasses implement load, isLoaded, show and destroy, and notify the listeners
 * registered here. The constructor calls the abstract getUrl before any subclass field
 * initialisers have run, so getUrl can rely only on constants and the base fields set above it.
 */
package com.fenvabex.libpromo.view.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;

import com.fenvabex.utils.ActivityUtils;
import com.fenvabex.utils.DeviceUtils;
import com.fenvabex.utils.MetaDataUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * 推广广告基类
 *
 */
public abstract class BasePromoAd {

    private static final String TAG = "Liibii-promo";

    protected static final String DEVICE_TYPE_ANDROID = "ANDROID";

    private static final String CHANNEL_GOOGLE = "GOOGLE_PLAY";

    protected Context mContext;
    protected String pAppId;
    protected String pDeviceId;
    protected String pLanguage;
    protected String pChannel;
    protected String pUrl;

    protected boolean mIsLandscape;

    protected FragmentManager mFragmentManager;

    /**
     * addPromoActionListener keeps this free of duplicates, judged by each listener's equals.
     */
    protected List<PromoAdActionListener> mPromoAdActionListeners = new ArrayList<>();

    public BasePromoAd(Context context) {
        mContext = context;
        // The context must be an Activity; any other Context makes these casts throw
        // ClassCastException.
        mFragmentManager = ((Activity) mContext).getFragmentManager();
        mIsLandscape = ActivityUtils.getScreenOrientation((Activity) context) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        pAppId = mContext.getPackageName();
        // Any Chinese default locale, whatever its region, gives "cn"; every other language gives
        // "en".
        pLanguage = Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage()) ? "cn" : "en";
        pChannel = MetaDataUtils.getStringValue("FENVABEX_CHANNEL");
        pUrl = getUrl();
        // Runs after pChannel is set because the channel picks the lookup path. The return value
        // is dropped, since the id reaches pDeviceId through the subscriber.
        getDeviceId();
    }

    /**
     * 广告是否加载以及准备好
     *
     * @return 是或否
     */
    public abstract boolean isLoaded();

    /**
     * 据不同类型的广告决定拉取模式
     */
    public abstract void load();

    /**
     * 广告显示
     */
    public abstract void show();

    /**
     * 注册推广广告的关键事件回调
     *
     * @param listener 回调接口
     */
    public void addPromoActionListener(PromoAdActionListener listener) {
        if (!mPromoAdActionListeners.contains(listener)) {
            mPromoAdActionListeners.add(listener);
        }
    }

    /**
     * 广告销毁
     */
    public abstract void destroy();

    /**
     * 获取各自广告类型的api路径
     *
     * @return api连接路径
     */
    protected abstract String getUrl();

    /**
     * 获取当前设备的id
     */
    protected String getDeviceId() {
        // A cached id skips the lookup. A null or empty id counts as missing, so the lookup runs
        // again on the next call.
        if (!TextUtils.isEmpty(pDeviceId)) {
            return pDeviceId;
        }
        // fromCallable does nothing until subscribe, and it then runs the chosen id source once.
        Observable<String> getDeviceIdentifiers = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (CHANNEL_GOOGLE.equals(pChannel)) {
                    return DeviceUtils.getDeviceIdByGooglePlay(mContext);
                } else {
                    return DeviceUtils.getDeviceIdentifiers();
                }
            }
        });

        //获取 Google 设备 id 需要在子线程获取。
        if (CHANNEL_GOOGLE.equals(pChannel)) {
            // Only the GOOGLE_PLAY channel moves the lookup to the IO scheduler and delivers the
            // result on the main thread. For every other channel, subscribe runs the callable
            // synchronously on the caller's thread, so pDeviceId is set before the method returns.
            getDeviceIdentifiers = getDeviceIdentifiers
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // An error goes to the second consumer and leaves pDeviceId as it was.
        getDeviceIdentifiers.subscribe(new Consumer<String>() {
            @Override
            public void accept(String deviceId) throws Exception {
                Log.d(TAG, "get device id finish. " + deviceId);
                pDeviceId = deviceId;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, "get device id failed. " + throwable);
            }
        });
        // On the asynchronous path this returns whatever pDeviceId held before the lookup, which
        // is null on the first call; the new id appears only once the main-thread callback runs.
        return pDeviceId;
    }

}
