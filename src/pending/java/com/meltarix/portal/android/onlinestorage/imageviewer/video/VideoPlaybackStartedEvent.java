package com.meltarix.portal.android.onlinestorage.imageviewer.video;

import com.meltarix.portal.android.onlinestorage.adapter.SelectableItem;

/**
 * Event carrying the item whose video playback has started.
 */
public class VideoPlaybackStartedEvent {

    private SelectableItem item;

    /**
     * The item may be null; it is stored without checks.
     */
    public VideoPlaybackStartedEvent(SelectableItem selectableItem) {
        this.item = selectableItem;
    }

    public SelectableItem getItem() {
        return item;
    }
}
