/*
 * Runs the "more games" panel: it loads a list of games and banners from the server, filters them
 * against the installed packages, and shows them through a floating MgmButton and a dialog
 * fragment. mGamesData is one list shared with the button, so every clear, add or filter of it
 * changes what the button sees, and notifyDataChange is then called. A change in the package pool
 * filters both lists again and refreshes the button and any open dialog. The two listeners feed
 * show, click and dismiss events to tracking, showing each game only once per dialog opening, and
 * then pass them to the registered action listeners.
 */
package com.fenvabex.libpromo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvabex.libpromo.bean.PromoInterReqBean;
import com.fenvabex.libpromo.bean.PromoMgmGameInfo;
import com.fenvabex.libpromo.bean.PromoMgmResBean;
import com.fenvabex.libpromo.track.PromoAdTrackManager;
import com.fenvabex.libpromo.utils.PackagesPool;
import com.fenvabex.libpromo.view.base.BasePromoAd;
import com.fenvabex.libpromo.view.base.PromoAdActionListener;
import com.fenvabex.libpromo.view.fragment.PromoMgmDialogFragment;
import com.fenvabex.libpromo.view.widget.MgmButton;
import com.fenvabex.network.callback.BeanCallback;
import com.fenvabex.network.callback.Callback;
import com.fenvabex.network.http.HttpRequest;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.utils.JacksonUtils;

import java.util.ArrayList;
import java.util.List;

public class FenvabexPromoMgm extends BasePromoAd {

    private static final String TAG = "FenvabexPromoMgm";
    private static final String URL_MGM = "https://moregame.promo.example/moregame_manage/app/an/ad_manage_info/v0827";
    private static final String URL_MGM_DEBUG = "http://192.168.0.23:9090/moregame_manage/app/an/ad_manage_info/v0827";

    /**
     * The horizontal and vertical constants share the values 1 and 2. Any value other than LEFT or
     * TOP is treated as right or bottom.
     */
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_TOP = 1;
    public static final int ALIGN_BOTTOM = 2;

    private static final int EVENT_SHOW = 0;
    private static final int EVENT_CLICK = 1;

    /**
     * Prefixes for the tracked position label, followed by the item index, for example "banner_3".
     */
    private static final String STR_GAMES = "table_";
    private static final String STR_BANNER = "banner_";

    /**
     * 存储广告主页面列表、横幅图片的数据
     */
    private List<PromoMgmGameInfo> mGamesData;
    private List<PromoMgmGameInfo> mBannerData;

    /**
     * True、False代表是否使用MoreGame相关功能，此参数不影响load数据
     */
    private boolean moreGameEnabled;

    private PromoMgmDialogFragment mMgmDialogFragment;

    /**
     * 请求到的服务器数据本体，供显示时使用
     */
    private PromoMgmResBean mPromoData;

    private MgmButton mMgmButton;

    /**
     * This is the banner interval from the last enabled response. A disabled response leaves it
     * unchanged.
     */
    private int bannerInterval;

    /**
     * Index of the banner last reported as shown, taken as the centred one when a click is
     * checked.
     */
    private int currentPos;

    /**
     * Packages whose game-list show event was already tracked in the current dialog opening; it is
     * cleared on dismiss.
     */
    private List<String> mAlreadyTrackedGames;

    /**
     * Set by the button just before it calls show, so that show can credit the opening to the
     * entry button rather than a direct call.
     */
    private boolean isMgmButtonClicked;

    public FenvabexPromoMgm(Context context) {
        super(context);
        mGamesData = new ArrayList<>();
        mBannerData = new ArrayList<>();
        mAlreadyTrackedGames = new ArrayList<>();
        // The button gets the same mGamesData instance, so later changes to the list show up in it
        // after notifyDataChange.
        mMgmButton = new MgmButton(context, mGamesData);
        mMgmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMgmButtonClicked = true;
                show();
            }
        });
        // This listener is registered in the constructor and removed only in destroy.
        PackagesPool.addPackagePoolChangedListener(mPackagePoolChangedListener);
    }

    private PackagesPool.PackagePoolChangedListener mPackagePoolChangedListener = new PackagesPool.PackagePoolChangedListener() {
        @Override
        public void onChange() {
            updateData();
        }
    };

    @Override
    public boolean isLoaded() {
        return mPromoData != null;
    }

    /**
     * @return true 表示MGM启用并且存在游戏数据
     */
    public boolean isAvailable() {
        // Both lists are emptied whenever the server disables the panel, so disabled always means
        // unavailable.
        return moreGameEnabled && !mGamesData.isEmpty();
    }

    @Override
    public void load() {
        PromoInterReqBean promoReq = new PromoInterReqBean();
        promoReq.setUdid(getDeviceId());
        promoReq.setAppId(pAppId);
        promoReq.setChannel(pChannel);
        promoReq.setLanguage(pLanguage);
        promoReq.setDeviceType(DEVICE_TYPE_ANDROID);
        promoReq.setInstallList(PackagesPool.getInstalledGame());

        String propValues = JacksonUtils.beanAsString(promoReq);

        HttpRequest httpReq = new HttpRequest.ClientBuilder()
                .addBodyParams(propValues).build();

        // The request is tagged with this instance so that destroy can cancel it.
        HttpUtils.getInstance().post(this, pUrl, httpReq, mOnAdCallback);

        PromoAdTrackManager.trackPromoGet(true);
    }

    private Callback<PromoMgmResBean> mOnAdCallback = new BeanCallback<PromoMgmResBean>() {

        @Override
        public void onFailure(Throwable t) {
            Log.e(TAG, "load promo mgm failed. " + t);
        }

        @Override
        public void onSuccess(PromoMgmResBean promoData) {
            if (promoData.getAct() == 0) {
                Log.d(TAG, "load promo mgm success. ");
                mPromoData = promoData;
                initData();
                PromoAdTrackManager.trackPromoGetSuccess(true);
            } else {
                Log.w(TAG, "load promo mgm failed. {act:" + promoData.getAct() + "msg:" + promoData.getMsg() + "}");
            }
        }
    };

    /**
     * The lists are cleared on every response, so a disabled response removes games shown earlier.
     * They are filled only when the panel is enabled, then filtered against the package pool, and
     * only after that is the button told to redraw.
     */
    private void initData() {
        PromoMgmResBean.DataBean data = mPromoData.getData();
        moreGameEnabled = data.isMgmOpened();

        mGamesData.clear();
        mBannerData.clear();
        if (moreGameEnabled) {
            bannerInterval = data.getBannerInterval();
            mGamesData.addAll(data.getGameListData());
            mBannerData.addAll(data.getBannerData());
        } else {
            Log.d(TAG, "moregame is disable.");
        }
        PackagesPool.filter(mGamesData, 0);
        PackagesPool.filter(mBannerData, 2);
        mMgmButton.notifyDataChange();
    }

    /**
     * The open dialog is refreshed only while it is actually showing; a fragment whose dialog is
     * gone is left alone.
     */
    private void updateData() {
        PackagesPool.filter(mGamesData, 0);
        PackagesPool.filter(mBannerData, 2);
        if (mMgmDialogFragment != null) {
            Dialog dialog = mMgmDialogFragment.getDialog();
            if (dialog != null && dialog.isShowing()) {
                mMgmDialogFragment.notifyDataChange();
            }
        }
        mMgmButton.notifyDataChange();
    }

    public void showButton(ViewGroup container, int marginX, int marginY, int alignX, int alignY) {
        Log.i("MoreGameButton", "marginX: " + marginX + " marginY: " + marginY + " alignX: " + alignX +
                " alignY: " + alignY);
        // The button is added only once per container, so repeated calls just move it.
        if (container.indexOfChild(mMgmButton) == -1) {
            container.addView(mMgmButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The container must create margin layout params, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMgmButton.getLayoutParams();
        changeLayoutParams(params, marginX, marginY, alignX, alignY);
        mMgmButton.setLayoutParams(params);

        // The button is made visible and the entry shown event is tracked only when data is
        // available, and that happens on every such call; when it is not available, the visibility
        // stays as it was.
        if (isAvailable()) {
            mMgmButton.setVisibility(View.VISIBLE);
            PromoAdTrackManager.trackPromoShown(null, true, null, PromoAdTrackManager.POSITION_MGM_ENTRY, null);
        }
    }

    /**
     * For RelativeLayout, the sum of the left and right verbs minus the chosen verb gives the
     * opposite verb, which is then set to 0 to clear it. For example, when horizontalRule is
     * ALIGN_PARENT_RIGHT, the expression gives ALIGN_PARENT_LEFT. If the chosen rule is already
     * TRUE, neither rule is changed.
     */
    private void changeLayoutParams(ViewGroup.MarginLayoutParams params, int marginX, int marginY, int alignX, int alignY) {
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rsParams = (RelativeLayout.LayoutParams) params;
            int horizontalRule = alignX == ALIGN_LEFT ? RelativeLayout.ALIGN_PARENT_LEFT :
                    RelativeLayout.ALIGN_PARENT_RIGHT;
            int verticalRule = alignY == ALIGN_TOP ? RelativeLayout.ALIGN_PARENT_TOP :
                    RelativeLayout.ALIGN_PARENT_BOTTOM;
            // set the chosen rule and clear the opposite one
            if (rsParams.getRules()[horizontalRule] != RelativeLayout.TRUE) {
                rsParams.addRule(horizontalRule);
                rsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT + RelativeLayout.ALIGN_PARENT_RIGHT - horizontalRule, 0);
            }
            if (rsParams.getRules()[verticalRule] != RelativeLayout.TRUE) {
                rsParams.addRule(verticalRule);
                rsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP + RelativeLayout.ALIGN_PARENT_BOTTOM - verticalRule, 0);
            }
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) params;
            // Linear and frame layouts take a gravity made of one vertical and one horizontal
            // side.
            lParams.gravity = (alignY == ALIGN_TOP ? Gravity.TOP : Gravity.BOTTOM)
                    | (alignX == ALIGN_LEFT ? Gravity.START : Gravity.END);
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) params;
            fParams.gravity = (alignY == ALIGN_TOP ? Gravity.TOP : Gravity.BOTTOM)
                    | (alignX == ALIGN_LEFT ? Gravity.START : Gravity.END);
        }

        // Negative margins become 0, and the margin goes only on the sides the button is aligned
        // to. With right/top alignment, marginX 20 and marginY -5, the margins are left 0, top 0,
        // right 20, bottom 0.
        marginX = marginX >= 0 ? marginX : 0;
        marginY = marginY >= 0 ? marginY : 0;
        params.setMargins(alignX == ALIGN_LEFT ? marginX : 0,
                alignY == ALIGN_TOP ? marginY : 0,
                alignX == ALIGN_LEFT ? 0 : marginX,
                alignY == ALIGN_TOP ? 0 : marginY);
    }

    public void hideButton() {
        // The null check covers calls made after destroy, which drops the button.
        if (mMgmButton != null) {
            mMgmButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // A new fragment is created on each call, and availability is not checked here. It gets
        // the live lists, so later filtering affects what an open dialog shows.
        mMgmDialogFragment = PromoMgmDialogFragment.newInstance(
                mBannerData, mGamesData, bannerInterval, mgmStatListener, adActionListener);
        mMgmDialogFragment.show(mFragmentManager, TAG);
        PromoAdTrackManager.trackPromoClicked(null, true, null,
                isMgmButtonClicked ? PromoAdTrackManager.POSITION_MGM_ENTRY : PromoAdTrackManager.POSITION_MGM_SELF, null);
        isMgmButtonClicked = false;
    }

    private PromoMgmDialogFragment.MgmStatListener mgmStatListener = new PromoMgmDialogFragment.MgmStatListener() {

        @Override
        public void onShow(int itemType, int position) {
            Log.d(TAG, "item shown .{ itemType:" + itemType + ", position: " + position + " }");
            // Only banner shows move currentPos. Game-list shows leave it unchanged.
            if (itemType == PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_BANNER) {
                currentPos = position;
            }
            trackEvent(EVENT_SHOW, itemType, position);
        }

        @Override
        public void onClick(int itemType, int position) {
            // A banner click away from the last shown position is taken as a click on a banner
            // that was never reported as shown. A show event is therefore tracked first, so each
            // click has a matching show.
            boolean notCenter = position != currentPos;
            Log.d(TAG, "item click .{ itemType:" + itemType + ", position: " + position + ", notCenter: " + notCenter + " }");
            // 点击非中间位置的Banner时，先补记一次展示
            if (itemType == PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_BANNER && notCenter) {
                trackEvent(EVENT_SHOW, itemType, position);
            }
            trackEvent(EVENT_CLICK, itemType, position);
        }
    };

    private PromoAdActionListener.EmptyListener adActionListener = new PromoAdActionListener.EmptyListener() {
        @Override
        public void onShow() {
            super.onShow();
            PromoAdTrackManager.trackPromoMgmShown();
            // The show is tracked for the panel as a whole and then passed to each registered
            // listener.
            for (PromoAdActionListener listener : mPromoAdActionListeners) {
                listener.onShow();
            }
        }

        @Override
        public void onClick() {
            super.onClick();
            for (PromoAdActionListener listener : mPromoAdActionListeners) {
                listener.onClick();
            }
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            // Clearing the tracked set lets each game's show event be tracked again the next time
            // the panel opens.
            mAlreadyTrackedGames.clear();
            PromoAdTrackManager.trackPromoMgmDismiss();
            for (PromoAdActionListener listener : mPromoAdActionListeners) {
                listener.onDismiss();
            }
        }
    };

    /**
     * 记录 MGM 事件，游戏列表中每个游戏的展示在一次弹窗内只记录一次
     *
     * @param eventType 事件类型
     * @param itemType  子项类型，0 为 Banner，1 为游戏列表
     * @param position  子项所在position
     */
    private void trackEvent(int eventType, int itemType, int position) {
        String positionInfo = "";
        String pPackage = "";
        // position must be a valid index into the list for its item type. Only game-list shows are
        // deduplicated by package; banner shows and all clicks are tracked every time.
        if (itemType == PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_BANNER) {
            PromoMgmGameInfo gameInfo = mBannerData.get(position);
            positionInfo += STR_BANNER;
            pPackage = gameInfo.getAppId();
        } else if (itemType == PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_GAMES) {
            PromoMgmGameInfo gameInfo = mGamesData.get(position);
            positionInfo += STR_GAMES;
            pPackage = gameInfo.getAppId();
            if (eventType == EVENT_SHOW) {
                if (mAlreadyTrackedGames.contains(pPackage)) {
                    return;
                } else {
                    mAlreadyTrackedGames.add(pPackage);
                }
            }
        }
        // An unknown item type leaves positionInfo empty, so nothing is tracked.
        if (TextUtils.isEmpty(positionInfo)) {
            Log.w(TAG, "track event failed. unKnow item type.");
            return;
        }
        positionInfo += position;

        if (eventType == EVENT_SHOW) {
            PromoAdTrackManager.trackPromoShown(pPackage, true, null, PromoAdTrackManager.POSITION_MGM_ADS, positionInfo);
        } else if (eventType == EVENT_CLICK) {
            PromoAdTrackManager.trackPromoClicked(pPackage, true, null, PromoAdTrackManager.POSITION_MGM_ADS, positionInfo);
        }
    }

    @Override
    public void destroy() {
        Log.w(TAG, "destroy: ");
        // The listener is removed and pending requests cancelled before the views are dropped, so
        // a late package change or response does not reach a destroyed panel through these paths.
        PackagesPool.removePackagePoolChangedListener(mPackagePoolChangedListener);
        HttpUtils.getInstance().cancelRequestByTag(this);
        mMgmButton = null;
        mMgmDialogFragment = null;
    }

    @Override
    protected String getUrl() {
        return URL_MGM;
    }
}
