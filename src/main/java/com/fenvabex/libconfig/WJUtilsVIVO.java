/*
 * Routes numbered requests from the game's native side to the shared vivo ad executor kept by
 * ModuleManager, and forwards activity lifecycle events to it. start must run first: it stores the
 * host activity passed to every getAdImp call here and registers this object with AdUtils. Message
 * and query handlers let the base class answer first, and then do ad work only when ModuleManager
 * reports ad support. Exiting goes through the purchase module's exit dialog. Purchase
 * registration, obb extraction and notification registration do nothing here.
 */
package com.fenvabex.libconfig;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.fenvabex.jni.AdUtils;
import com.fenvabex.jni.ChartboostLevel;
import com.fenvabex.jni.JNIAdHandler;
import com.fenvabex.libiap.IExitCallBack;
import com.fenvabex.utils.AppInfoUtils;
import com.fenvabex.utils.DeviceUtils;
import com.fenvabex.utils.LogUtils;

import wj.utils.WJUtils;
import wj.utils.WJUtilsInterface;

public class WJUtilsVIVO extends WJUtils implements JNIAdHandler {
    private static final String GOOGLE_PLAY_URL = "https://play.google.com/";
    /**
     * Set in start and passed to each getAdImp call; only the first such call decides which
     * activity the executor is built with.
     */
    private Activity mHostActivity;

    public WJUtilsVIVO() {
        super();
        LogUtils.D("INTO THIS WJUtilsVivoNative");
    }

    @Override
    public void start(WJUtilsInterface adapterInterface) {
        super.start(adapterInterface);
        this.mHostActivity = adapterInterface.getActivity();
        AdUtils.addAdJniListener(this);
        // The executor's onCreate runs only when the ad class was found when ModuleManager was
        // loaded.
        if(ModuleManager.isSupportAd()){
            ModuleManager.getInstance().getAdImp(mHostActivity).onCreate();
        }
    }

    @Override
    protected void onActivityCreate() {
    }

    @Override
    public void showChartboost(ChartboostLevel level) {
        if(!ModuleManager.isSupportAd()){
            return;
        }
        // A null level, or any level not listed below, shows nothing.
        if (level != null) {
            // Length in milliseconds of the last stay in the background, from timestamps kept by
            // the base class; for example, pausing at 10000 and resuming at 130000 gives 120000.
            long diffTime = onResumeTime - onPausedTime;
            switch (level) {
                case LEVEL_RESUME:
                    // A return within 90 seconds (90000 ms) shows no ad; a longer absence falls
                    // through to the interstitial cases below.
                    if (diffTime <= 90 * 1000) {
                        return;
                    }
                case LEVEL_LOADING_OUT_GAME:
                case LEVEL_PICTURE:
                case LEVEL_LOADING_IN_GAME:
                    ModuleManager.getInstance().getAdImp(mHostActivity).showInter();
                    return;
                case LEVEL_CLICK_PLAY_BUTTON:
                    // No ad on the game's first open, nor after a background stay of 90 seconds or
                    // less.
                    if (isFirstOpen()) {
                        return;
                    }
                    if (diffTime <= 90 * 1000) {
                        return;
                    }
                    ModuleManager.getInstance().getAdImp(mHostActivity).showInter();
                    return;
            }
        }
    }

    @Override
    protected boolean onHandleMessage(Message msg) {
        // The base class gets first claim on every message, so only messages it leaves unhandled
        // reach the switch below.
        if (super.onHandleMessage(msg)) {
            return true;
        }

        String param = msg.getData().getString("param");

        // Without ad support every remaining message, the mail request included, is reported as
        // unhandled.
        if(!ModuleManager.isSupportAd()){
            return false;
        }

        switch (msg.what) {
            case 2:
                sendMail(param);
                break;
            case 13:
                ModuleManager.getInstance().getAdImp(mHostActivity).hideBanner();
                break;
            case 12:
                // Passes the message argument to the executor before the banner is shown.
                ModuleManager.getInstance().getAdImp(mHostActivity).param(param);
                ModuleManager.getInstance().getAdImp(mHostActivity).showBanner();
                break;
            case 51:
                if (!TextUtils.isEmpty(param)) {
                    // A param with a second pipe-separated field, such as a|b, is only logged; a
                    // single field or an empty param shows a rewarded ad when nativeIsV2 is true,
                    // else an interstitial.
                    String[] params = param.split("\\|");
                    if (params.length >= 2) {
                        LogUtils.E("show rewared video,but current not support");
                        break;
                    } else {
                        if (nativeIsV2()) {
                            ModuleManager.getInstance().getAdImp(mHostActivity).showRewarded();
                        } else {
                            ModuleManager.getInstance().getAdImp(mHostActivity).showInter();
                        }
                    }
                } else {
                    if (nativeIsV2()) {
                        ModuleManager.getInstance().getAdImp(mHostActivity).showRewarded();
                    } else {
                        ModuleManager.getInstance().getAdImp(mHostActivity).showInter();
                    }
                }
                break;
            case 135:
                ModuleManager.getInstance().getAdImp(mHostActivity).showInter();
                break;
            case 31: {
                // A param of 1 or 2 is consumed without an ad; any other value, or none, shows an
                // interstitial.
                if (!TextUtils.isEmpty(param) && ("1".equals(param) || "2".equals(param))) {
                    LogUtils.D("skip chartboost home screen ad location");
                    return true;
                }
                ModuleManager.getInstance().getAdImp(mHostActivity).showInter();
            }
            break;
            case 35:
                ModuleManager.getInstance().getAdImp(mHostActivity).onDestroy();
                break;
            default:
                return false;
        }

        // Each case that breaks counts as handled.
        return true;
    }

    /**
     * Splits receiver|subject|content|attachment on pipes; missing trailing fields become null,
     * and an empty first field means no recipient.
     */
    public static void sendMail(String mailInfo) {
        String[] sendMailInfo = mailInfo.split("\\|");
        /** 收件人 */
        String receiver = "".equals(sendMailInfo[0]) ? null : sendMailInfo[0];
        /** 邮件主题 */
        String subject = sendMailInfo.length >= 2 ? sendMailInfo[1] : null;
        /** 内容 */
        String content = sendMailInfo.length >= 3 ? sendMailInfo[2] : null;
        /** 附件 */
        String attachment = sendMailInfo.length >= 4 ? sendMailInfo[3] : null;

        if (attachment != null) {
            if (content != null && content.contains(GOOGLE_PLAY_URL)) {
                content = content.substring(0, content.indexOf(GOOGLE_PLAY_URL)) + "请打开“软件商店”搜索 “" + AppInfoUtils.getAppName() + "”。";
            } else {
                content = (content != null ? content : "") + "请打开“软件商店”搜索 “" + AppInfoUtils.getAppName() + "”。";
            }
        }

        // Hands off to the four-argument sendMail overload, with a null recipient array when none
        // was given.
        sendMail(receiver != null ? new String[]{receiver} : null, subject, content, attachment);
    }

    @Override
    protected String onHandleRetStringMessage(int what, String param) {
        // Without ad support the base class answers every query.
        if(!ModuleManager.isSupportAd()){
            return super.onHandleRetStringMessage(what, param);
        }
        // When a case leaves this null, the base class answers instead.
        String ret = null;
        switch (what) {
            case 36:
                ret = ModuleManager.getInstance().getAdImp(mHostActivity).bannerIsShown();
                break;
            case 102:
                ret = ModuleManager.getInstance().getAdImp(mHostActivity).getBannerWH();
                break;
            case 105:
                ret = DeviceUtils.getDeviceIdV2();
                break;
            case 118:
                ret = ModuleManager.getInstance().getAdImp(mHostActivity).interIsLoaded();
                LogUtils.D("vivo Interstitial Status : " + ret);
                break;
            case 52:
                // When offline, rewarded readiness is reported as 0 without asking the executor.
                if (DeviceUtils.isNetworkConnected()) {
                    ret = ModuleManager.getInstance().getAdImp(mHostActivity).rewardedIsLoaded();
                } else {
                    ret = "0";
                }
                break;
            case 57:
                ret = ModuleManager.getInstance().getAdImp(mHostActivity).bannerIsShown();
                break;
            case 136:
                // Always answered with Y.
                ret = "Y";
                break;
            default:
                return super.onHandleRetStringMessage(what, param);
        }
        if (ret != null) {
            return ret;
        }
        return super.onHandleRetStringMessage(what, param);
    }

    @Override
    protected boolean canExitGame() {
        // The purchase module's exit dialog calls exitGame on confirm and does nothing on cancel;
        // this method itself returns false right away.
        ModuleManager.getInstance().getIapImp().exit(getActivity(), new IExitCallBack() {
            @Override
            public void onExit() {
                WJUtilsVIVO.this.exitGame();
            }

            @Override
            public void onCancel() {

            }
        });
        return false;
    }

    @Override
    protected void onActivityStart() {
        // This and the other lifecycle hooks below forward to the executor only when ads are
        // supported.
        if(ModuleManager.isSupportAd()) {
            ModuleManager.getInstance().getAdImp(mHostActivity).onStart();
        }
    }

    @Override
    protected void onActivityStop() {
        if(ModuleManager.isSupportAd()) {
            ModuleManager.getInstance().getAdImp(mHostActivity).onStop();
        }
    }

    @Override
    protected void onActivityPause() {
        if(ModuleManager.isSupportAd()) {
            ModuleManager.getInstance().getAdImp(mHostActivity).onPause();
        }
    }

    @Override
    protected void onActivityResume() {
        if(ModuleManager.isSupportAd()) {
            ModuleManager.getInstance().getAdImp(mHostActivity).onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unRegisterIap is empty in this class.
        unRegisterIap();
        if(ModuleManager.isSupportAd()) {
            ModuleManager.getInstance().getAdImp(mHostActivity).onDestroy();
        }
    }

    @Override
    public void extractObbFile() {

    }

    @Override
    protected String getPlatformMoreGameUrl() {
        return null;
    }

    @Override
    protected void requestIap(String param) {

    }

    @Override
    public void registerIap() {
    }

    @Override
    public void unRegisterIap() {

    }

    @Override
    public void registerNotification() {

    }

    @Override
    public String getPlatformName() {
        // Reports GooglePlay as the platform name, while the store name below is VIVO.
        return "GooglePlay";
    }

    @Override
    public String getStoreName() {
        return "VIVO";
    }

}
