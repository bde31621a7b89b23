/*
 * Carries an integer pager state through the event bus; VideoPreviewFragment pauses playback when
 * it equals 1.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

public class ViewPagerSwipeEvent {
    private int state;

    public ViewPagerSwipeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
