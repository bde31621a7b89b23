/*
 * Immutable event that carries a pager scroll state to subscribers such as the video preview.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video;

public class ViewPagerSwipeEvent {

    private final int state;

    public ViewPagerSwipeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
