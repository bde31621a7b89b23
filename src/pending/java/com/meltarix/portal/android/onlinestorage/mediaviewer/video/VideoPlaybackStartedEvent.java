/*
 * Holds the resource whose video playback has started; it is set once in the constructor and read
 * back through getItem.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

public class VideoPlaybackStartedEvent {
    private final Resource item;

    public VideoPlaybackStartedEvent(final Resource item) {
        this.item = item;
    }

    public Resource getItem() {
        return item;
    }
}
