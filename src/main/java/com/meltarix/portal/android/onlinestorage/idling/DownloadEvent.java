package com.meltarix.portal.android.onlinestorage.idling;

/**
 * Immutable signal carrying whether a UI download is running or finished.
 */
public class DownloadEvent {

    private final boolean isIdleNow;

    DownloadEvent(boolean isIdleNow) {
        this.isIdleNow = isIdleNow;
    }

    /**
     * Returns true if the reported UI download has finished, false if it has just started.
     */
    public boolean isIdleNow() {
        return isIdleNow;
    }
}
