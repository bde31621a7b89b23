package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

/**
 * Event comes when ViewPager has scrolled.
 * Used to stop the video when user swipes to the other picture.
 */
public class ViewPagerSwipeEvent {

    /**
     * Holds a ViewPager scroll state, compared against ViewPager.SCROLL_STATE_DRAGGING by
     * subscribers.
     */
    private final int state;

    public ViewPagerSwipeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
