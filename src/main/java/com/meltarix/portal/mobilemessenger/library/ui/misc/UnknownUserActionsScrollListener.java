package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

/**
 * Listens for RV scrolling and accordingly hides/ shows the unknown user actions view overlay.
 */
public class UnknownUserActionsScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = UnknownUserActionsScrollListener.class.getSimpleName();
    private final View unknownUserActionsView;
    private final Callbacks callbacks;
    private final ScrollingContainerStateHolder scrollingPublisher;

    /**
     * C'tor.
     *
     * @param unknownUserActionsView view that houses the unknown user actions
     * @param callbacks              action callbacks
     * @param scrollingPublisher     publisher of RV scrolling
     */
    public UnknownUserActionsScrollListener(View unknownUserActionsView, Callbacks callbacks, ScrollingContainerStateHolder scrollingPublisher) {
        this.unknownUserActionsView = unknownUserActionsView;
        this.callbacks = callbacks;
        this.scrollingPublisher = scrollingPublisher;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        // Both DRAGGING and SETTLING count as scrolling, so a fling still reports true until it
        // comes to rest at IDLE.
        boolean isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING;
        LogUtils.d(TAG, "Scrolling set to " + isScrolling);
        scrollingPublisher.publish(isScrolling);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // Calls with dy == 0, such as a horizontal scroll or the call after a layout pass, leave
        // the overlay unchanged.
        if (dy != 0) {
            boolean up = dy < 0;
            // Scrolling up (dy < 0) passes true, which hides the overlay; scrolling down shows it
            // again.
            updateUnknownUserActionsViewVisibility(up);
        }
    }

    /**
     * The parameter is inverted: true sets the view INVISIBLE. It stays INVISIBLE rather than
     * GONE, so the layout does not shift.
     */
    private void updateUnknownUserActionsViewVisibility(boolean visible) {
        // When the callback returns false, the view keeps whatever visibility it already had.
        if (callbacks.shouldDisplayUnknownUserActions()) {
            unknownUserActionsView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Callbacks interface object that reacts on screen actions.
     */
    public interface Callbacks {

        /**
         * Check if unknown user actions should be displayed.
         *
         * @return true if unknown user actions should be displayed
         */
        boolean shouldDisplayUnknownUserActions();
    }

}
