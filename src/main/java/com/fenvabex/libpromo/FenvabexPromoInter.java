/*
 * Fetches one cross-promotion interstitial from the server, keeps the response, and shows it in a
 * dialog fragment on request. load posts a request built from the base class's identity fields and
 * the installed-game list, and mOnAdCallback stores the result only when its act code is 0. show
 * opens the dialog, and adActionListener reports show and click events to tracking before passing
 * them to the registered listeners. Dismissing the dialog drops the stored data and starts a new
 * load, so each ad is shown at most once.
 */
package com.fenvabex.libpromo;

import android.content.Context;
import android.util.Log;

import com.fenvabex.libpromo.bean.PromoInterGameInfo;
import com.fenvabex.libpromo.bean.PromoInterReqBean;
import com.fenvabex.libpromo.bean.PromoInterResBean;
import com.fenvabex.libpromo.track.PromoAdTrackManager;
import com.fenvabex.libpromo.utils.PackagesPool;
import com.fenvabex.libpromo.view.base.BasePromoAd;
import com.fenvabex.libpromo.view.base.PromoAdActionListener;
import com.fenvabex.libpromo.view.fragment.PromoInterDialogFragment;
import com.fenvabex.network.callback.BeanCallback;
import com.fenvabex.network.http.HttpRequest;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.utils.JacksonUtils;

import java.util.List;

/**
 * 插屏广告
 */
public class FenvabexPromoInter extends BasePromoAd {
    private static final String TAG = "FenvabexPromoInter";
    /** Inter线上广告接口地址 */
    private static final String URL_INTER = "https://cpm.promo.example/cross_promote_manage/app/an/ad_manage_info";
    /** Inter线下广告接口地址 */
    private static final String URL_INTER_DEBUG = "http://192.168.0.23:9090/cross_promote_manage/app/an/ad_manage_info";

    private PromoInterDialogFragment mInterDialog;
    private List<PromoAdActionListener> mPromoActionListeners;
    private PromoInterResBean mPromoData;

    /**
     * The constructor adds nothing of its own; the request fields come from the base class.
     */
    public FenvabexPromoInter(Context context) {
        super(context);

    }

    @Override
    public boolean isLoaded() {
        // This is true only between a successful response (act 0) and the next dismiss or destroy,
        // which clear mPromoData.
        return mPromoData != null;
    }

    @Override
    public void load() {
        // The request carries the app identity, the device id, the launch time recorded in
        // FenvabexPromo and the games already installed.
        PromoInterReqBean promoReq = new PromoInterReqBean();
        promoReq.setAppId(pAppId);
        promoReq.setChannel(pChannel);
        promoReq.setLanguage(pLanguage);
        promoReq.setUdid(getDeviceId());
        promoReq.setDeviceType(DEVICE_TYPE_ANDROID);
        promoReq.setLaunchTime(FenvabexPromo.sInitTime);
        promoReq.setInstallList(PackagesPool.getInstalledGame());

        String propValues = JacksonUtils.beanAsString(promoReq);

        HttpRequest httpReq = new HttpRequest.ClientBuilder()
                .addBodyParams(propValues)
                .build();

        // The request is tagged with this instance so that destroy can cancel it.
        HttpUtils.getInstance().post(this, pUrl, httpReq, mOnAdCallback);

        PromoAdTrackManager.trackPromoGet(false);
    }

    @Override
    public void show() {
        // When no data has been loaded, show does nothing and logs nothing, so callers should
        // check isLoaded first.
        if (mPromoData != null) {
            PromoInterGameInfo gameInfo = mPromoData.getData();
            if (gameInfo == null) {
                Log.w(TAG, "show failed. Ad detail data is null.");
                return;
            }

            // The server can return data but mark the ad as closed; the dialog is then not shown.
            if (!gameInfo.isIfAdOpen()) {
                Log.w(TAG, "show failed. Ad is restricted with server.");
                return;
            }
            mInterDialog = PromoInterDialogFragment.newInstance(gameInfo, adActionListener);
            mInterDialog.show(mFragmentManager, TAG);
        }
    }

    @Override
    public void destroy() {
        // Clearing mPromoData makes isLoaded return false and makes show do nothing from here on.
        mPromoData = null;
        mContext = null;
        HttpUtils.getInstance().cancelRequestByTag(this);
    }

    public void dismiss() {
        if (mInterDialog != null) {
            mInterDialog.dismiss();
            mInterDialog = null;
        }
    }

    /**
     * Both image URLs go to the tracker on show and click. Both handlers read mPromoData, which
     * show has already checked is set.
     */
    private PromoAdActionListener adActionListener = new PromoAdActionListener.EmptyListener() {

        @Override
        public void onShow() {
            super.onShow();
            PromoInterGameInfo gameInfo = mPromoData.getData();
            PromoInterGameInfo.ImageBean imageBean = gameInfo.getImage();
            PromoAdTrackManager.trackPromoShown(gameInfo.getAppId(), false,
                    new String[]{imageBean.getLandscapeUrl(), imageBean.getPortraitUrl()}, null, null);

            for (PromoAdActionListener listener : mPromoAdActionListeners) {
                listener.onShow();
            }
        }

        @Override
        public void onClick() {
            super.onClick();
            PromoInterGameInfo gameInfo = mPromoData.getData();
            PromoInterGameInfo.ImageBean imageBean = gameInfo.getImage();
            PromoAdTrackManager.trackPromoClicked(gameInfo.getAppId(), false,
                    new String[]{imageBean.getLandscapeUrl(), imageBean.getPortraitUrl()}, null, null);

            for (PromoAdActionListener listener : mPromoAdActionListeners) {
                listener.onClick();
            }
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            // The data is cleared before the reload, so isLoaded stays false until the new
            // response arrives.
            mPromoData = null;
            load();
            for (PromoAdActionListener listener : mPromoAdActionListeners) {
                listener.onDismiss();
            }
        }
    };

    private BeanCallback<PromoInterResBean> mOnAdCallback = new BeanCallback<PromoInterResBean>() {

        @Override
        public void onFailure(Throwable t) {
            Log.e(TAG, "load promo inter failed. " + t);
        }

        @Override
        public void onSuccess(PromoInterResBean promoData) {
            // Any act other than 0 counts as a failure: earlier data stays as it was, and the
            // get-success event is not tracked.
            if (promoData.getAct() == 0) {
                mPromoData = promoData;
                PromoAdTrackManager.trackPromoGetSuccess(false);
            } else {
                Log.w(TAG, "load promo inter failed. {act:" + promoData.getAct() + "msg:" + promoData.getMsg() + "}");
            }
        }
    };

    @Override
    protected String getUrl() {
        return URL_INTER;
    }

}
