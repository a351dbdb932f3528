/*
 * Full-screen interstitial dialog for one promoted game. It loads the landscape or portrait image
 * through Picasso with rounded corners. Tapping the image, the bottom bar or the download button
 * sends the game's link through handleIntent and then reports a click. The close button or a
 * failed image load dismisses the dialog. An optional PromoAdActionListener hears onShow, onClick
 * and onDismiss, and the game info is saved as JSON so a recreated fragment can rebuild its view.
 */
package com.fenvabex.libpromo.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.bean.PromoInterGameInfo;
import com.fenvabex.libpromo.view.base.BasePromoDialogFragment;
import com.fenvabex.libpromo.view.base.PromoAdActionListener;
import com.fenvabex.libpromo.view.transform.RoundBitmapTransform;
import com.fenvabex.utils.JacksonUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * 推广插屏广告布局文件
 *
 */

public class PromoInterDialogFragment extends BasePromoDialogFragment {

    private static final String TAG = "fenvabexPromoInter";

    /**
     * Private codes for intentHandle; any other value does nothing.
     */
    private static final int INTENT_LINK = 0x01;
    private static final int INTENT_DISMISS = 0x02;

    private static final String KEY_PARAM = "param";

    /**
     * This listener is not saved in the instance state, so a fragment the system recreates has
     * none and sends no callbacks.
     */
    private PromoAdActionListener listener;

    private PromoInterGameInfo mParam;
    private ImageView mViewImage;

    /**
     * onCreateView dereferences param and its image, so param must be non-null.
     */
    public static PromoInterDialogFragment newInstance(PromoInterGameInfo param, PromoAdActionListener listener) {
        PromoInterDialogFragment fragment = new PromoInterDialogFragment();
        fragment.setArguments(param);
        fragment.setShowAndDismissListener(listener);
        return fragment;
    }

    private void setShowAndDismissListener(PromoAdActionListener listener) {
        this.listener = listener;
    }

    /**
     * Despite the name, this overload only stores the game info in a field; nothing goes into the
     * fragment's arguments Bundle.
     */
    public void setArguments(PromoInterGameInfo mParam) {
        this.mParam = mParam;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.dialog_full_screen);
        // A fragment that the system recreates gets the game info back from its saved state.
        if (savedInstanceState != null) {
            try {
                // If parsing fails, mParam stays null in the recreated fragment.
                mParam = JacksonUtils.stringAsBean(savedInstanceState.getString(KEY_PARAM), PromoInterGameInfo.class);
            } catch (IOException e) {
                Log.e(TAG, "restore game info failed." + e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this JSON back under the same key.
        outState.putString(KEY_PARAM, JacksonUtils.beanAsString(mParam));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.promo_inter_dialog, container, false);

        View bottomView = view.findViewById(R.id.fm_bottom_view);
        View download = view.findViewById(R.id.ib_dowload);
        View close = view.findViewById(R.id.ib_close);
        mViewImage = view.findViewById(R.id.im_bg);

        // One handler is shared by the image, the bottom bar and the download button.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is handled first and the click reported after; the dialog stays open.
                intentHandle(INTENT_LINK);
                if (PromoInterDialogFragment.this.listener != null) {
                    PromoInterDialogFragment.this.listener.onClick();
                }
            }
        };

        PromoInterGameInfo.ImageBean promoImage = mParam.getImage();
        String imageUrl = mIsLandscape ? promoImage.getLandscapeUrl() : promoImage.getPortraitUrl();
        // fit() waits until mViewImage has been measured, and the corner radius comes from the
        // qb_px_16 dimension in pixels.
        Picasso.get().load(imageUrl)
                .fit()
                .transform(new RoundBitmapTransform(getResources().getDimension(R.dimen.qb_px_16)))
                .into(mViewImage, new Callback.EmptyCallback() {
                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "fill image failed." + e);
                        // A failed image dismisses the dialog instead of showing an empty frame,
                        // and onDismiss then reports it.
                        intentHandle(INTENT_DISMISS);
                    }
                });

        mViewImage.setOnClickListener(listener);
        bottomView.setOnClickListener(listener);
        download.setOnClickListener(listener);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentHandle(INTENT_DISMISS);
            }
        });
        // The dialog already exists while the view is created, so the show callback can be
        // attached here, before it is shown.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (PromoInterDialogFragment.this.listener != null) {
                    PromoInterDialogFragment.this.listener.onShow();
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called for every dismissal, whether by close, a failed image or any other route.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void intentHandle(int type) {
        if (type == INTENT_LINK) {
            handleIntent(mParam.getLinkType(), mParam.getAppLink());
        } else if (type == INTENT_DISMISS) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending Picasso request is cancelled along with the view, so its error callback
        // cannot dismiss a fragment whose view is gone.
        mParam = null;
        Picasso.get().cancelRequest(mViewImage);
    }
}
