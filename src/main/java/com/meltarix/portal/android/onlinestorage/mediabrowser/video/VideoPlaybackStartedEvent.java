/*
 * Immutable event carrying the Resource whose video is starting; VideoPreviewFragment posts it on
 * the default EventBus.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

public class VideoPlaybackStartedEvent {

    private final Resource item;

    public VideoPlaybackStartedEvent(Resource item) {
        this.item = item;
    }

    public Resource getItem() {
        return item;
    }
}
