/*
 * Turns UI download start and finish calls into DownloadEvent posts on the default EventBus, with
 * idle false on start and true on finish.
 */
package com.meltarix.portal.android.onlinestorage.idling;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a {@link DownloadEvent} when a UI download starts or finishes.
 */
public class IdlingHelper {

    private IdlingHelper() {
    }

    public static void onUiDownloadStarted() {
        postDownloadEvent(false);
    }

    public static void onUiDownloadFinished() {
        postDownloadEvent(true);
    }

    private static void postDownloadEvent(boolean isIdle) {
        DownloadEvent event = new DownloadEvent(isIdle);

        // Nothing is posted while no subscriber listens for DownloadEvent.
        if (EventBus.getDefault().hasSubscriberForEvent(DownloadEvent.class)) {
            EventBus.getDefault().post(event);
        }
    }
}
