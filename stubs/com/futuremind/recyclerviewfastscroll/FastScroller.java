// Stand-in for com.futuremind.recyclerfastscroll:fastscroll (not served here): a vertical scroll bar beside a
// RecyclerView; the handle follows the list, dragging it scrolls the list and the bubble shows the adapter's
// section title (SectionTitleProvider).
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

public class FastScroller extends LinearLayout {
    private ScrollerViewProvider viewProvider;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View handle;
    private View bubble;
    private TextView bubbleTextView;
    private boolean manuallyChangingPosition;
    private final java.util.List<ScrollerListener> scrollerListeners = new java.util.ArrayList<>();

    /** Told each time the user moves the list with the handle. */
    public interface ScrollerListener {
        void onScroll(float relativePos);
    }

    public void addScrollerListener(ScrollerListener listener) {
        scrollerListeners.add(listener);
    }

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setOrientation(HORIZONTAL);
    }

    /**
     * Always true in this stub, which only tracks and drags the handle vertically; the library's
     * FastScroller answers from its set orientation, which can also be horizontal.
     */
    public boolean isVertical() {
        return true;
    }

    public void setViewProvider(ScrollerViewProvider viewProvider) {
        removeAllViews();
        this.viewProvider = viewProvider;
        viewProvider.setFastScroller(this);
        bubble = viewProvider.provideBubbleView(this);
        handle = viewProvider.provideHandleView(this);
        bubbleTextView = viewProvider.provideBubbleTextView();
        addView(bubble);
        addView(handle);
    }

    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (viewProvider == null || manuallyChangingPosition) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) viewProvider.onScrollFinished();
                else viewProvider.onScrollStarted();
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (handle == null || manuallyChangingPosition) return;
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                setScrollerPosition(range <= 0 ? 0f : rv.computeVerticalScrollOffset() / (float) range);
            }
        });
        if (handle != null) {
            handle.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return onHandleTouch(event);
                }
            });
        }
    }

    private boolean onHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                manuallyChangingPosition = true;
                viewProvider.onHandleGrabbed();
                // fall through
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY() - getLocationY();
                float position = Math.max(0f, Math.min(1f, y / Math.max(1, getHeight() - handle.getHeight())));
                setScrollerPosition(position);
                scrollListTo(position);
                for (ScrollerListener listener : scrollerListeners) listener.onScroll(position);
                return true;
            default:
                manuallyChangingPosition = false;
                viewProvider.onHandleReleased();
                return true;
        }
    }

    private float getLocationY() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    private void scrollListTo(float position) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        int target = Math.min(adapter.getItemCount() - 1, (int) (position * adapter.getItemCount()));
        if (layoutManager != null) layoutManager.scrollToPositionWithOffset(target, 0);
        else recyclerView.scrollToPosition(target);
        if (adapter instanceof SectionTitleProvider && bubbleTextView != null) {
            bubbleTextView.setText(((SectionTitleProvider) adapter).getSectionTitle(target));
        }
    }

    private void setScrollerPosition(float position) {
        float handleY = position * (getHeight() - handle.getHeight());
        handle.setY(handleY);
        bubble.setY(Math.max(0, handleY + viewProvider.getBubbleOffset()));
    }
}
