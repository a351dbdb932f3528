package com.fenvabex.libpromo.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.bean.PromoMgmGameInfo;
import com.fenvabex.libpromo.view.transform.RoundBitmapTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * "More games" entry button. Its face is the first game's icon, or a placeholder with the word
 * "More" while the shared game list is empty.
 */
public class MgmButton extends FrameLayout {

    private static final int SIZE_DP = 56;

    private final List<PromoMgmGameInfo> mGames;
    private final ImageView mIcon;
    private final TextView mLabel;
    private final int mSize;

    /**
     * @param games the game list shared with the caller; read again on every {@link #notifyDataChange()}
     */
    public MgmButton(Context context, List<PromoMgmGameInfo> games) {
        super(context);
        mGames = games;
        // 56 dp in whole pixels, e.g. 168 px at density 3.0.
        mSize = (int) (SIZE_DP * getResources().getDisplayMetrics().density);

        mIcon = new ImageView(context);
        mIcon.setImageResource(R.drawable.promo_placeholder);
        addView(mIcon, new LayoutParams(mSize, mSize));

        mLabel = new TextView(context);
        mLabel.setText(R.string.promo_label_more);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setGravity(Gravity.CENTER);
        // Added after the icon, so the FrameLayout draws it on top at the same size.
        addView(mLabel, new LayoutParams(mSize, mSize));

        // Starts hidden; notifyDataChange never changes this, so the caller must show it.
        setVisibility(GONE);
    }

    /**
     * Redraws the face from the current content of the shared game list.
     */
    public void notifyDataChange() {
        if (mGames.isEmpty()) {
            // Cancels a pending load, so a late icon cannot replace the placeholder.
            Picasso.get().cancelRequest(mIcon);
            mIcon.setImageResource(R.drawable.promo_placeholder);
            mLabel.setVisibility(VISIBLE);
        } else {
            mLabel.setVisibility(GONE);
            // Only the first game shows. Resized to the exact button size in pixels, rounded like
            // the list icons.
            Picasso.get().load(mGames.get(0).getIconUrl())
                    .placeholder(R.drawable.promo_placeholder)
                    .resize(mSize, mSize)
                    .centerCrop()
                    .transform(new RoundBitmapTransform(getResources().getDimension(R.dimen.qb_px_16)))
                    .into(mIcon);
        }
    }
}
