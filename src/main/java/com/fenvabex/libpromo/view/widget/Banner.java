package com.fenvabex.libpromo.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvabex.libpromo.R;
import com.fenvabex.libpromo.bean.PromoMgmGameInfo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: one banner image a page, centred by a snap helper. With side padding and
 * clipToPadding off (see the layout) the neighbouring banners stay partly in view. Moves on to the
 * next banner every interval while attached and wraps to the first after the last.
 */
public class Banner extends RecyclerView {

    /**
     * Reports of the banner carousel; positions are indices in the list given to {@link #setData(List)}.
     */
    public interface BannerListener {

        /** A banner became the centred one (also the first one once the carousel is in view). */
        void onShow(int position);

        /** A banner, centred or a partly visible neighbour, was clicked. */
        void onClick(int position);
    }

    /**
     * Margin each side of a page. At density 2.0: 8 px each side, 16 px between neighbouring
     * banners.
     */
    private static final int PAGE_GAP_DP = 4;

    private final List<PromoMgmGameInfo> mData = new ArrayList<>();
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final int mPageGap;
    private BannerListener mListener;
    /**
     * Seconds; 0 until set, so there is no automatic move.
     */
    private int mInterval;
    /**
     * Index of the centred page; setData resets it to 0.
     */
    private int mCurrent;

    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last: with 3 banners, (2 + 1) % 3 = 0. Only posted by scheduleNext
            // with two or more banners, and setData reschedules, so size is never 0 here.
            scrollToPage((mCurrent + 1) % mData.size());
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Truncated to whole pixels.
        mPageGap = (int) (PAGE_GAP_DP * getResources().getDisplayMetrics().density);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new BannerAdapter());
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // An idle state after a drag reschedules through selectPage.
                if (newState == SCROLL_STATE_DRAGGING) {
                    // no automatic move while the user drags
                    removeCallbacks(mNextRunnable);
                } else if (newState == SCROLL_STATE_IDLE) {
                    // Null while no page is laid out, e.g. with no banners.
                    View centred = mSnapHelper.findSnapView(getLayoutManager());
                    if (centred != null) {
                        // NO_POSITION is filtered out in selectPage.
                        selectPage(getChildAdapterPosition(centred));
                    }
                }
            }
        });
    }

    public void setBannerListener(BannerListener listener) {
        mListener = listener;
    }

    /**
     * @param seconds time each banner stays centred; 0 or less turns the automatic move off
     */
    public void setInterval(int seconds) {
        mInterval = seconds;
        // When detached, onAttachedToWindow schedules with this value.
        if (isAttachedToWindow()) {
            scheduleNext();
        }
    }

    /**
     * Shows the given banners from the first one. The list is copied, so the pages only change
     * on the next call.
     */
    public void setData(List<PromoMgmGameInfo> banners) {
        mData.clear();
        mData.addAll(banners);
        getAdapter().notifyDataSetChanged();
        // Jumps without animation, so no idle state follows; mCurrent is set by hand.
        scrollToPosition(0);
        mCurrent = 0;
        // When detached, the first banner is reported on attach.
        if (isAttachedToWindow()) {
            reportCurrent();
            scheduleNext();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach reports the centred page again, so coming back into view counts as a new
        // show.
        reportCurrent();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No automatic move while detached.
        removeCallbacks(mNextRunnable);
    }

    private void selectPage(int position) {
        // The same page is not reported twice in a row.
        if (position != NO_POSITION && position != mCurrent) {
            mCurrent = position;
            reportCurrent();
        }
        // Always rescheduled, so the timer restarts after every idle state, even when a drag ends
        // on the same page.
        scheduleNext();
    }

    private void reportCurrent() {
        // Guards the empty carousel: mCurrent 0 with no banners reports nothing. mListener has no
        // null check, so set it before attaching with data.
        if (mCurrent < mData.size()) {
            mListener.onShow(mCurrent);
        }
    }

    private void scheduleNext() {
        // Cleared first so at most one move is pending.
        removeCallbacks(mNextRunnable);
        if (mInterval > 0 && mData.size() > 1) {
            // Seconds to milliseconds as a long, so a large interval cannot overflow int: 5
            // becomes 5000 ms.
            postDelayed(mNextRunnable, mInterval * 1000L);
        }
    }

    /**
     * Smoothly scrolls until the page at position is centred; the scroll's idle state then selects it.
     */
    private void scrollToPage(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Centres the page in the box instead of aligning its start. E.g. box 0..1000,
                // page 1100..2100: 500 - 1600 = -1100.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        // When the scroll stops, the idle state calls selectPage, which reports and schedules the
        // next move.
        getLayoutManager().startSmoothScroll(scroller);
    }

    private class BannerAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // full width inside the padding, so one page is centred and its neighbours peek in
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Half the gap on each side of every page.
            params.leftMargin = mPageGap;
            params.rightMargin = mPageGap;
            image.setLayoutParams(params);
            final ViewHolder holder = new ViewHolder(image) {
            };
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time; neighbours partly in view are clickable too.
                    int position = holder.getAdapterPosition();
                    if (position != NO_POSITION) {
                        mListener.onClick(position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Bound from mData, the copy made in setData.
            Picasso.get().load(mData.get(position).getBannerUrl())
                    .placeholder(R.drawable.promo_placeholder)
                    .fit()
                    .centerCrop()
                    .into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
