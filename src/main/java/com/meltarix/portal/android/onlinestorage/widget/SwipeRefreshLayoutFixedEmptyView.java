package com.meltarix.portal.android.onlinestorage.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that takes pull detection from a RecyclerView set through setView, and delays
 * refreshing calls until it has been measured.
 */
public class SwipeRefreshLayoutFixedEmptyView extends SwipeRefreshLayout {

    private RecyclerView view;
    /**
     * View got measured already.
     */
    private boolean mMeasured = false;

    /**
     * Any call to {@link #setRefreshing(boolean)} prior
     * {@link #onMeasure(int, int)} is stashed in this variable.
     */
    private boolean mPreMeasureRefreshing = false;


    public SwipeRefreshLayoutFixedEmptyView(final Context context) {
        super(context);
    }

    public SwipeRefreshLayoutFixedEmptyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(final RecyclerView view) {
        this.view = view;
    }

    /**
     * Stashes the refreshing state until the view has been measured.
     */
    @Override
    public void setRefreshing(final boolean refreshing) {
        // Before the first measure the refresh indicator is only remembered; the last value passed
        // wins.
        if (mMeasured) {
            super.setRefreshing(refreshing);
        } else {
            mPreMeasureRefreshing = refreshing;
        }

    }

    /**
     * Mimic the original ListView child scroll detection
     */
    @Override
    public boolean canChildScrollUp() {
        final RecyclerView list = view;
        if (list == null) {
            // With no list set, this reports that the child can scroll, so the pull-to-refresh
            // gesture stays off.
            return true;
        }

        // A direction of -1 asks whether the list can still scroll toward its top.
        return list.canScrollVertically(-1);
    }

    /**
     * Applies a refreshing state stashed before the first measure.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure replays the stashed state; later calls go straight to the
        // superclass.
        if (!mMeasured) {
            mMeasured = true;
            setRefreshing(mPreMeasureRefreshing);
        }
    }

}
