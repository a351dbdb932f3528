/*
 * Full-screen "more games" dialog that lists promoted games in a vertical RecyclerView. Its
 * adapter gets a banner list, a games list and the banner refresh interval. The adapter reports
 * item clicks as a type (banner or games) and a position. These are resolved against the matching
 * list to handle that game's link, then forwarded to the optional MgmStatListener along with item
 * impressions. PromoAdActionListener hears show and dismiss. Both lists and the interval are saved
 * as JSON so a recreated fragment can rebuild the adapter.
 */
package com.fenvabex.libpromo.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.bean.PromoMgmGameInfo;
import com.fenvabex.libpromo.view.base.BasePromoDialogFragment;
import com.fenvabex.libpromo.view.base.PromoAdActionListener;
import com.fenvabex.libpromo.view.widget.Banner;
import com.fenvabex.utils.JacksonUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * 推广more more game布局文件
 *
 */

public class PromoMgmDialogFragment extends BasePromoDialogFragment {

    private static final String TAG = "fenvabexPromoMgm";

    private static final String KEY_BANNERS = "banners";
    private static final String KEY_GAMES = "games";
    private static final String KEY_INTERVAL = "interval";

    /**
     * Neither listener is saved in the instance state, so after recreation both are null and their
     * callbacks are skipped.
     */
    private PromoAdActionListener listener;
    private Banner mMgmBanner;
    RecyclerView mgmRecyclerView;
    private List<PromoMgmGameInfo> mBannerData;
    private List<PromoMgmGameInfo> mGamesData;
    private PromoMgmRecyclerAdapter mMgmAdapter;
    private MgmStatListener mMgmStatListener;
    private int bannerInterval;

    /**
     * setData stores the lists by reference, so the caller's later changes show up once
     * notifyDataChange is called.
     */
    public static PromoMgmDialogFragment newInstance(List<PromoMgmGameInfo> bannerGameData,
                                                     List<PromoMgmGameInfo> gameInfoList,
                                                     int refreshInterval,
                                                     MgmStatListener statListener,
                                                     PromoAdActionListener listener) {
        PromoMgmDialogFragment fragment = new PromoMgmDialogFragment();
        fragment.setData(bannerGameData, gameInfoList, refreshInterval);
        fragment.setShowAndDismissListener(listener);
        fragment.setStatListener(statListener);
        return fragment;
    }

    private void setStatListener(MgmStatListener statListener) {
        mMgmStatListener = statListener;
    }

    private void setData(List<PromoMgmGameInfo> mBannerData, List<PromoMgmGameInfo> mGamesData, int bannerInterval) {
        this.mBannerData = mBannerData;
        this.mGamesData = mGamesData;
        this.bannerInterval = bannerInterval;
    }

    public void notifyDataChange() {
        // mMgmAdapter exists only after onCreateView, so this must not be called before the view
        // is created.
        mMgmAdapter.notifyDataSetChanged();
    }

    private void setShowAndDismissListener(PromoAdActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog_full_screen);
        // A fragment that the system recreates gets the lists back from its saved state.
        if (savedInstanceState != null) {
            try {
                // Arrays.asList wraps each parsed array in a fixed-size list, so adding to or
                // removing from the restored lists throws UnsupportedOperationException.
                PromoMgmGameInfo[] banners = JacksonUtils.stringAsBean(savedInstanceState.getString(KEY_BANNERS), PromoMgmGameInfo[].class);
                PromoMgmGameInfo[] games = JacksonUtils.stringAsBean(savedInstanceState.getString(KEY_GAMES), PromoMgmGameInfo[].class);
                setData(Arrays.asList(banners), Arrays.asList(games), savedInstanceState.getInt(KEY_INTERVAL));
            } catch (IOException e) {
                // After a failed restore the lists keep their default null.
                Log.e(TAG, "restore game lists failed." + e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The lists are written as JSON arrays, which onCreate parses back as PromoMgmGameInfo
        // arrays.
        outState.putString(KEY_BANNERS, JacksonUtils.beanAsString(mBannerData));
        outState.putString(KEY_GAMES, JacksonUtils.beanAsString(mGamesData));
        outState.putInt(KEY_INTERVAL, bannerInterval);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.promo_mgm_dialog, container, false);

        View close = view.findViewById(R.id.im_mgm_close);
        mgmRecyclerView = view.findViewById(R.id.rv_mgm);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses; onDismiss then notifies the listener.
                dismiss();
            }
        });

        // The adapter gets the same list instances, so the positions it reports index straight
        // into mBannerData and mGamesData.
        mMgmAdapter = new PromoMgmRecyclerAdapter(getActivity(), mBannerData, mGamesData);
        mMgmAdapter.setMgmItemEventListener(mMgmItemEventListener);
        mMgmAdapter.setBannerRefreshInterval(bannerInterval);
        mgmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mgmRecyclerView.setAdapter(mMgmAdapter);

        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (PromoMgmDialogFragment.this.listener != null) {
                    PromoMgmDialogFragment.this.listener.onShow();
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * MGM 事件监听,种类：
     * {@link MgmStatListener#ITEM_TYPE_BANNER},{@link MgmStatListener#ITEM_TYPE_GAMES}
     */
    private PromoMgmRecyclerAdapter.MgmItemEventListener mMgmItemEventListener =
            new PromoMgmRecyclerAdapter.MgmItemEventListener() {
                // Adapter events arrive here as an item type and a position within the matching
                // list.
                @Override
                public void onClick(int type, int pos) {
                    // Catching everything keeps a bad position or link from skipping the stat
                    // callback. For example, pos 3 on a three-item list throws
                    // IndexOutOfBoundsException, which is caught, and the click is still reported.
                    try {
                        if (type == MgmStatListener.ITEM_TYPE_BANNER) {
                            PromoMgmGameInfo info = mBannerData.get(pos);
                            handleIntent(info.getLinkType(), info.getLink());
                        } else if (type == MgmStatListener.ITEM_TYPE_GAMES) {
                            PromoMgmGameInfo info = mGamesData.get(pos);
                            handleIntent(info.getLinkType(), info.getLink());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached whether or not the link was handled; an unknown type handles no link
                    // but is still reported.
                    if (mMgmStatListener != null) {
                        mMgmStatListener.onClick(type, pos);
                    }
                }

                @Override
                public void onShow(int type, int pos) {
                    // Impressions are passed through unchanged, with no list lookup.
                    if (mMgmStatListener != null) {
                        mMgmStatListener.onShow(type, pos);
                    }
                }
            };

    /**
     * Callback for per-item statistics. The type is one of the two constants below, 0 for a banner
     * and 1 for the games list, and pos indexes that list.
     */
    public interface MgmStatListener {

        int ITEM_TYPE_BANNER = 0;
        int ITEM_TYPE_GAMES = 1;

        void onClick(int type, int pos);

        void onShow(int type, int pos);
    }
}
