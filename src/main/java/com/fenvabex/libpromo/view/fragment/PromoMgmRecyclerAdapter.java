/*
 * Maps two shared lists onto RecyclerView positions. Position 0 is a Banner carousel when banners
 * exist, and the remaining positions are game rows, found by subtracting that one row. Each bound
 * game row and each centred banner reports onShow, and each click reports onClick, to the
 * MgmItemEventListener with an index in its own list. setMgmItemEventListener has to be called
 * before any row is bound or clicked, because the listener is used without a null check.
 */
package com.fenvabex.libpromo.view.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.bean.PromoMgmGameInfo;
import com.fenvabex.libpromo.view.transform.RoundBitmapTransform;
import com.fenvabex.libpromo.view.widget.Banner;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * MGM list: one banner carousel row on top (while there are banners), then one row a game.
 * Both lists are shared and filtered in place by the owner, so sizes are read on every call.
 */
public class PromoMgmRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns BANNER only for position 0, and only while banners exist.
     */
    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_GAME = 1;

    private final Context mContext;
    private final List<PromoMgmGameInfo> mBanners;
    private final List<PromoMgmGameInfo> mGames;
    private MgmItemEventListener mListener;
    private int mBannerInterval;

    /**
     * The lists are kept by reference, not copied; after the owner changes them it must notify
     * this adapter for the RecyclerView to redraw.
     */
    public PromoMgmRecyclerAdapter(Context context, List<PromoMgmGameInfo> banners, List<PromoMgmGameInfo> games) {
        mContext = context;
        mBanners = banners;
        mGames = games;
    }

    public void setMgmItemEventListener(MgmItemEventListener listener) {
        mListener = listener;
    }

    /**
     * @param seconds time each banner stays centred before the carousel moves on
     */
    public void setBannerRefreshInterval(int seconds) {
        // Read only in onBindViewHolder, so a new value takes effect the next time the banner row
        // is bound.
        mBannerInterval = seconds;
    }

    private int bannerRowCount() {
        // One row holds the whole carousel, however many banners there are. For example, 3 banners
        // and 5 games give 1 + 5 = 6 items, while no banners and 5 games give 5.
        return mBanners.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return bannerRowCount() + mGames.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < bannerRowCount() ? VIEW_TYPE_BANNER : VIEW_TYPE_GAME;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == VIEW_TYPE_BANNER) {
            // Inflated with the parent for its layout params but not attached; the layout's root
            // must be a Banner for this cast to hold.
            Banner banner = (Banner) inflater.inflate(R.layout.promo_mgm_item_banner, parent, false);
            banner.setBannerListener(new Banner.BannerListener() {
                @Override
                public void onShow(int position) {
                    // Banner reports positions in its own list, and they are passed on unchanged.
                    mListener.onShow(PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_BANNER, position);
                }

                @Override
                public void onClick(int position) {
                    mListener.onClick(PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_BANNER, position);
                }
            });
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the banner row
            // needs no extra fields.
            return new RecyclerView.ViewHolder(banner) {
            };
        }
        // holder is final so the click listener reads its position at click time rather than one
        // fixed at creation.
        final GameHolder holder = new GameHolder(inflater.inflate(R.layout.promo_mgm_item_game, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is NO_POSITION while the row is being removed or a data change
                // awaits layout; such clicks are dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Subtracting the banner row makes the index point into the games list, so
                    // adapter position 3 with banners is game 2.
                    mListener.onClick(PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_GAMES,
                            position - bannerRowCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameHolder) {
            // Uses the same offset as the click: position 1 is game 0 with banners and game 1
            // without.
            int gamePos = position - bannerRowCount();
            PromoMgmGameInfo info = mGames.get(gamePos);
            GameHolder gameHolder = (GameHolder) holder;
            gameHolder.name.setText(info.getName());
            // Picasso loads asynchronously. fit() waits for the ImageView to be measured, and
            // centerCrop() needs fit or resize. The corner radius is a dimension resolved to
            // pixels.
            Picasso.get().load(info.getIconUrl())
                    .placeholder(R.drawable.promo_placeholder)
                    .fit()
                    .centerCrop()
                    .transform(new RoundBitmapTransform(mContext.getResources().getDimension(R.dimen.qb_px_16)))
                    .into(gameHolder.icon);
            // Reported on every bind, so a row scrolled out and back is reported again.
            mListener.onShow(PromoMgmDialogFragment.MgmStatListener.ITEM_TYPE_GAMES, gamePos);
        } else {
            Banner banner = (Banner) holder.itemView;
            // The interval is set before the data because setData schedules the next move with the
            // interval already stored.
            banner.setInterval(mBannerInterval);
            // Banner copies the list, so changes to mBanners reach the carousel only when this row
            // is bound again. Each bind also restarts the carousel at banner 0.
            banner.setData(mBanners);
        }
    }

    private static class GameHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView name;

        GameHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder rather than on every bind.
            icon = itemView.findViewById(R.id.iv_game_icon);
            name = itemView.findViewById(R.id.tv_game_name);
        }
    }

    /**
     * Item events; type is {@link PromoMgmDialogFragment.MgmStatListener#ITEM_TYPE_BANNER} or
     * {@link PromoMgmDialogFragment.MgmStatListener#ITEM_TYPE_GAMES}, pos the index in that list.
     */
    public interface MgmItemEventListener {

        void onClick(int type, int pos);

        void onShow(int type, int pos);
    }
}
