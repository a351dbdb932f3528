/*
 * Collects launch, install or active, session, purchase, custom and ad events on Android and posts
 * each one through HttpUtils. The constructor runs in a fixed order: it validates the app key,
 * reads the package version and channel, loads the stored session number, sends the launch event,
 * and only then registers for activity callbacks. Each event bean is filled with device id,
 * package name, channel, version and local time before it is sent. The callbacks turn AppActivity
 * creation into an install or active event and its resume and pause into session events. The
 * SharedPreferences file "track" keeps the session number and the first-play flag across launches.
 */
package com.fenvabex.statistics.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenvabex.network.callback.StringCallback;
import com.fenvabex.network.http.HttpRequest;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.statistics.FenvabexTracking;
import com.fenvabex.statistics.bean.AdTrackReqBean;
import com.fenvabex.statistics.bean.UserTrackReqBean;
import com.fenvabex.statistics.exception.FenvabexTrackException;
import com.fenvabex.utils.DeviceUtils;
import com.fenvabex.utils.JacksonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import retrofit2.HttpException;

/**
 * Builds the user and ad events and posts them as JSON to HOST, with an MD5 sign header. Sessions
 * are counted from the resume and pause callbacks of com.fenvabex.AppActivity only.
 */
public class TrackingService implements Application.ActivityLifecycleCallbacks{

    private static final String TAG = "fenvabex-statistics";

    private static final String KEY_SESSION_FLAG = "sessionId";
    private static final String KEY_FIRST_PLAY = "first_play";

    private static final String DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final String CHANNEL_KEY = "FENVABEX_CHANNEL";
    private static final String KEY_APP_TRACK_KEY = "app_track_key";
    private static final String KEY_SIGN = "sign";

    private static final String JOIN_PRE = "/event_pre";
    private static final String JOIN_CUSTOM = "/event_custom";
    private static final String JOIN_PROMO = "/promo";

    private static final String HOST = "https://tracker.example/v2";

    /**
     * Session number sent only with sessionIn and sessionOut events; every other user event sends
     * -1 instead. It starts at -1 and is loaded from preferences in the constructor.
     */
    private int mSessionFlag = -1;
    private String mVersion;
    private String mChannel;
    private String mTimeZone;
    /**
     * Stays 0 until the first pause, so on the first resume curTime - 0 is larger than any normal
     * continue time and a new session number is always taken.
     */
    private long mPauseTime;
    /**
     * Holds the last id read from DeviceUtils; getDeviceId and the Google Play callable both write
     * it, and the async retry copies it into the bean.
     */
    private String mDeviceId;
    private final String mAppKey;
    private Context mContext;
    private String mAppId;
    /**
     * In-memory copy of the first_play preference; it is true until the first AppActivity creation
     * has been tracked on this install.
     */
    private boolean mFirstPlay;
    /**
     * Longest gap in milliseconds between an AppActivity pause and the next resume that still
     * keeps the same session number.
     */
    private long mSessionContinueMillis = 60000L;

    private SharedPreferences mSharedPreference;
    private SimpleDateFormat mTimeFormat;

    public TrackingService(Context context, String appKey){
        mAppKey = appKey;
        mContext = context.getApplicationContext();

        // Short zone name without daylight time. It is computed once, so later changes to the
        // device zone are not picked up until a new service is built.
        mTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        mTimeFormat = new SimpleDateFormat(DATA_FORMAT, Locale.getDefault());

        // Private preferences file shared by the session counter and the first-play flag, so both
        // values survive process restarts.
        mSharedPreference = mContext.getSharedPreferences("track", Context.MODE_PRIVATE);
        mFirstPlay = mSharedPreference.getBoolean(KEY_FIRST_PLAY, true);

        // checkAppKey runs first so an empty key throws before anything is sent. getAppParam must
        // run before trackLauncher, because the launch bean reads mAppId, mChannel and mVersion.
        checkAppKey();
        getAppParam();
        getSessionFlag();
        // The launch event is queued before the lifecycle callbacks are registered, so it is built
        // before any install, active or session event of this service.
        trackLauncher();

        ((Application) mContext).registerActivityLifecycleCallbacks(this);
    }

    /**
     * Stops the lifecycle callbacks, so no more active or session events are sent.
     */
    public void destroy() {
        ((Application) mContext).unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * There is no range check. With 0, any positive gap between pause and resume starts a new
     * session; a very large value keeps one session number for the whole process.
     */
    public void setSessionContinueMillis(long millis) {
        mSessionContinueMillis = millis;
    }

    /**
     * Purchase events go to the same endpoint as launch and session events. They carry session
     * flag -1 and send the cost unchanged as a double.
     */
    public void trackPurchase(String currency, double cost, String purchaseItem) {
        UserTrackReqBean trackReqBean = new UserTrackReqBean();
        trackReqBean.setUdid(getDeviceId());
        trackReqBean.setAppId(mAppId);
        trackReqBean.setChannel(mChannel);
        trackReqBean.setLocalTime(mTimeFormat.format(new Date()));
        trackReqBean.setLocalTimeZone(mTimeZone);
        trackReqBean.setDeviceType("Android");
        trackReqBean.setVersion(mVersion);
        trackReqBean.setSessionFlag(-1);

        trackReqBean.setActionType("purchase");
        trackReqBean.setCurrency(currency);
        trackReqBean.setPurchaseCost(cost);
        trackReqBean.setPurchaseItem(purchaseItem);
        track(JOIN_PRE, trackReqBean);
    }

    /**
     * Values are mapped in order to setV1 to setV7 by reflection. For example ("a", "b") calls
     * setV1("a") and setV2("b"), and an eighth value is dropped. A value that fails to set is only
     * printed, and the event is still sent with that field unset.
     */
    public void trackCustomEvent(String event, String... values) {
        UserTrackReqBean trackReqBean = new UserTrackReqBean();
        trackReqBean.setUdid(getDeviceId());
        trackReqBean.setAppId(mAppId);
        trackReqBean.setChannel(mChannel);
        trackReqBean.setLocalTime(mTimeFormat.format(new Date()));
        trackReqBean.setLocalTimeZone(mTimeZone);
        trackReqBean.setDeviceType("Android");
        trackReqBean.setVersion(mVersion);
        trackReqBean.setSessionFlag(-1);

        trackReqBean.setActionType("custom");
        trackReqBean.setCustomEvent(event);
        if (values != null && values.length > 0) {
            for (int index = 0; index < values.length && index < 7; index++) {
                String value = values[index];
                try {
                    // The setter name is built from index + 1, so index 0 becomes setV1. A null
                    // value is passed through to the setter as null.
                    Method method = trackReqBean.getClass().getMethod("setV" + (index + 1), String.class);
                    method.invoke(trackReqBean, value);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

            }
        }
        track(JOIN_CUSTOM, trackReqBean);
    }

    /**
     * Only launch and install/active beans carry the device model and OS release; session,
     * purchase and custom beans leave them unset.
     */
    private void trackLauncher() {
        UserTrackReqBean trackReqBean = new UserTrackReqBean();
        trackReqBean.setUdid(getDeviceId());
        trackReqBean.setAppId(mAppId);
        trackReqBean.setChannel(mChannel);
        trackReqBean.setLocalTime(mTimeFormat.format(new Date()));
        trackReqBean.setLocalTimeZone(mTimeZone);
        trackReqBean.setDeviceType("Android");
        trackReqBean.setDeviceModel(android.os.Build.MODEL);
        trackReqBean.setOsVersion(android.os.Build.VERSION.RELEASE);
        trackReqBean.setVersion(mVersion);

        trackReqBean.setActionType("launch");
        trackReqBean.setSessionFlag(-1);
        track(JOIN_PRE, trackReqBean);
    }

    /**
     * The in-memory flag is cleared before apply() writes it in the background, so a second
     * AppActivity creation in the same process already sends "active".
     */
    private void trackActive() {
        UserTrackReqBean trackReqBean = new UserTrackReqBean();
        trackReqBean.setUdid(getDeviceId());
        trackReqBean.setAppId(mAppId);
        trackReqBean.setChannel(mChannel);
        trackReqBean.setLocalTime(mTimeFormat.format(new Date()));
        trackReqBean.setLocalTimeZone(mTimeZone);
        trackReqBean.setDeviceType("Android");
        trackReqBean.setDeviceModel(android.os.Build.MODEL);
        trackReqBean.setOsVersion(android.os.Build.VERSION.RELEASE);
        trackReqBean.setVersion(mVersion);
        trackReqBean.setSessionFlag(-1);
        if (mFirstPlay) {
            trackReqBean.setActionType("install");
            mFirstPlay = false;
            mSharedPreference.edit().putBoolean(KEY_FIRST_PLAY, false).apply();
        } else {
            trackReqBean.setActionType("active");
        }
        track(JOIN_PRE, trackReqBean);
    }

    private void trackSession(boolean isSessionIn) {
        UserTrackReqBean trackReqBean = new UserTrackReqBean();
        trackReqBean.setUdid(getDeviceId());
        trackReqBean.setAppId(mAppId);
        trackReqBean.setChannel(mChannel);
        trackReqBean.setLocalTime(mTimeFormat.format(new Date()));
        trackReqBean.setLocalTimeZone(mTimeZone);
        trackReqBean.setDeviceType("Android");
        trackReqBean.setVersion(mVersion);
        // Uses the current session number, which onActivityResumed may have just increased before
        // calling this.
        trackReqBean.setSessionFlag(mSessionFlag);

        trackReqBean.setActionType(isSessionIn ? "sessionIn" : "sessionOut");
        track(JOIN_PRE, trackReqBean);
    }

    /**
     * For GOOGLE_PLAY, getDeviceId always returns null, so every event first takes the async
     * branch. The callable stores the Google Play id in mDeviceId, and the success handler copies
     * it into the bean and calls track again, where the same empty check applies.
     */
    private void track(final String joinUrl, final UserTrackReqBean trackReqBean) {
        //GOOGLE_PLAY 需要获取 google play id
        if ("GOOGLE_PLAY".equals(mChannel) && TextUtils.isEmpty(trackReqBean.getUdid())) {
            // The id lookup runs on the io scheduler, and the retry is delivered on the main
            // thread. If the lookup fails, only the error is logged and the event is not sent.
            createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    trackReqBean.setUdid(mDeviceId);
                    track(joinUrl, trackReqBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e(TAG, "get google ads id failed." + throwable);
                }
            });
            return;
        }
        Log.d(TAG, "track device id " + trackReqBean.getUdid());
        final String url = HOST + joinUrl;
        String bodyString = JacksonUtils.beanAsString(trackReqBean);
        // The sign is computed over the exact JSON string that is sent as the body, so the body
        // must not be changed or serialized again after this line.
        String sign = signParam(bodyString);

        HttpRequest request = new HttpRequest.ClientBuilder()
                .addHeaderParams(KEY_SIGN, sign)
                .addBodyParams(bodyString)
                .build();
        HttpUtils.getInstance().post(this, url, request, new StringCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                // The HTTP status code is used for HttpException and toString() for any other
                // throwable. If the throwable is null, the logged value stays null.
                String errorCode = null;
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    errorCode = String.valueOf(httpException.code());
                } else if (throwable != null) {
                    errorCode = throwable.toString();
                }
                Log.e(TAG, "statistics error." + "{" + "url:"+url + ",errorMsg: " + errorCode + "}");
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "statistics finish " + "{" + "url:"+url + ",response: " + s + "}");
            }
        });
    }

    /**
     * Outer ad events always use source "outer" and leave the promoted app id, picture id and
     * location unset.
     */
    public void trackOuterAdEvent(String actionType, String adShowType) {
        AdTrackReqBean trackReqBean = new AdTrackReqBean();
        trackReqBean.setUdid(getDeviceId());
        trackReqBean.setAppId(mAppId);
        trackReqBean.setDeviceType("Android");
        trackReqBean.setChannel(mChannel);
        trackReqBean.setVersion(mVersion);
        trackReqBean.setActionType(actionType);
        trackReqBean.setAdSource(FenvabexTracking.SOURCE_OUTER);
        trackReqBean.setAdShowType(adShowType);
        trackReqBean.setLocalTime(mTimeFormat.format(new Date()));
        trackReqBean.setLocalTimeZone(mTimeZone);
        trackPromo(trackReqBean);
    }

    /**
     * Every argument is copied into the bean unchanged. The public wrapper has already replaced
     * adShowType with "inter" when the source is "inner".
     */
    public void trackInnerPromo(String promoAppId, String adSource, String actionType, String pictureId
            , String adShowType, String adLocation) {
        AdTrackReqBean trackReqBean = new AdTrackReqBean();
        trackReqBean.setUdid(getDeviceId());
        trackReqBean.setAppId(mAppId);
        trackReqBean.setDeviceType("Android");
        trackReqBean.setChannel(mChannel);
        trackReqBean.setVersion(mVersion);
        trackReqBean.setPromotedAppId(promoAppId);
        trackReqBean.setAdSource(adSource);
        trackReqBean.setActionType(actionType);
        trackReqBean.setAdShowType(adShowType);
        trackReqBean.setPictureId(pictureId);
        trackReqBean.setAdLocation(adLocation);
        trackReqBean.setLocalTime(mTimeFormat.format(new Date()));
        trackReqBean.setLocalTimeZone(mTimeZone);
        trackPromo(trackReqBean);
    }

    /**
     * Follows the same Google Play deferral and signing as track, but always posts to the promo
     * endpoint.
     */
    private void trackPromo(final AdTrackReqBean trackReqBean) {
        //GOOGLE_PLAY 需要获取 google play id
        if ("GOOGLE_PLAY".equals(mChannel) && TextUtils.isEmpty(trackReqBean.getUdid())) {
            createObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    trackReqBean.setUdid(mDeviceId);
                    trackPromo(trackReqBean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Log.e(TAG, "get google ads id failed." + throwable);
                }
            });
            return;
        }
        final String url = HOST + JOIN_PROMO;
        String bodyString = JacksonUtils.beanAsString(trackReqBean);
        String sign = signParam(bodyString);

        HttpRequest request = new HttpRequest.ClientBuilder()
                .addHeaderParams(KEY_SIGN, sign)
                .addBodyParams(bodyString)
                .build();
        HttpUtils.getInstance().post(this, url, request, new StringCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                String errorCode = null;
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    errorCode = String.valueOf(httpException.code());
                } else if (throwable != null) {
                    errorCode = throwable.toString();
                }
                Log.e(TAG, "statistics error." + "{" + "url:"+url + ",errorMsg: " + errorCode + "}");
            }

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "statistics finish " + "{" + "url:"+url + ",response: " + s + "}");
            }
        });
    }

    /**
     * An empty key throws from the constructor, so the static wrapper keeps its previous instance.
     */
    private void checkAppKey() {
        // A null appKey throws a NullPointerException here, not a FenvabexTrackException.
        if (mAppKey.isEmpty()) {
            throw new FenvabexTrackException("appKey is invalid.");
        }
        Log.d(TAG, "app key set.");
    }

    /**
     * If NameNotFoundException is thrown, it is only printed, and mVersion and mChannel stay null
     * and are sent as null in every event.
     */
    private void getAppParam() {
        mAppId = mContext.getPackageName();
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(mAppId, 0);
            ApplicationInfo applicationInfo = pm.getApplicationInfo(mAppId, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                mVersion = packageInfo.versionName;
            }
            // Needs the FENVABEX_CHANNEL meta-data. If the manifest has no meta-data at all, metaData
            // is null and this throws. If the key is missing, the channel is null.
            mChannel = applicationInfo.metaData.getString(CHANNEL_KEY);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: the stored value is 4, so the constructor loads 4; the first resume finds the gap
     * too large and stores 5. The -1 branch reloads the stored value before the increment.
     */
    private void updateSessionFlag(){
        if (mSessionFlag == -1) {
            getSessionFlag();
        }
        mSessionFlag = mSessionFlag + 1;
        mSharedPreference.edit().putInt(KEY_SESSION_FLAG, mSessionFlag).apply();
    }

    private void getSessionFlag() {
        // Returns 0 when no session number has been stored yet, so the first session on a new
        // install is numbered 1.
        mSessionFlag = mSharedPreference.getInt(KEY_SESSION_FLAG, 0);
    }

    private String getDeviceId() {
        // Returns null for GOOGLE_PLAY so that track and trackPromo fetch the id asynchronously.
        // For other channels it reads a fresh id on every call and also caches it in mDeviceId.
        if ("GOOGLE_PLAY".equals(mChannel)) return null;
        return mDeviceId = DeviceUtils.getDeviceIdentifiers();
    }

    private Observable<String> createObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The field is assigned as a side effect because the success handlers read
                // mDeviceId, not the emitted value.
                return mDeviceId = DeviceUtils.getDeviceIdByGooglePlay(mContext);
            }
        });
    }

    /**
     * Computes the MD5 of the body followed by the app key and writes it as lowercase hex, two
     * characters per byte, 32 in all. Example: byte -1 becomes 0xFF, giving "ff"; byte 10 gives
     * "a", which is padded to "0a". If MD5 is unavailable, it returns null.
     */
    private String signParam(String param) {
        try {
            param = param + mAppKey;
            // getBytes() uses the platform default charset, so the server must hash the same byte
            // encoding for the sign to match.
            byte[] digest = MessageDigest.getInstance("MD5").digest(param.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte data : digest) {
                int value = data & 0xFF;
                String hexString = Integer.toHexString(value);
                if (hexString.length() == 1) {
                    builder.append(0);
                }
                builder.append(hexString);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Only creation of AppActivity itself sends the install or active event; other activities
        // are ignored.
        if (isAppActivity(activity)) trackActive();
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isAppActivity(activity)) {
            long curTime = System.currentTimeMillis();
            //从最后一次 activity pause 到现在的时间差大于 session 持续时间，则 session 翻时
            if (curTime - mPauseTime > mSessionContinueMillis) {
                // Example with the default 60000: pause at t and resume at t+90000 takes a new
                // number, while resume at t+30000 keeps the current one.
                updateSessionFlag();
            }
            trackSession(true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isAppActivity(activity)) {
            // The pause time is stored before the sessionOut event, so the next resume measures
            // its gap from this moment.
            mPauseTime = System.currentTimeMillis();
            trackSession(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Matches the exact class only, so subclasses of AppActivity do not count. The class is looked
     * up on every callback; if it is absent, false is returned and no install, active or session
     * events are sent.
     */
    private boolean isAppActivity(Object activity) {
        try {
            Class<?> activityClass = Class.forName("com.fenvabex.AppActivity");
            return activity.getClass() == activityClass;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
