package com.meltarix.portal.android.onlinestorage.transfer.network;

/**
 * Helps decide if there is enough time between two subsequent notifications.
 * Should be created per transfer (upload or download).
 */
class NotificationDecider {

    /**
     * Progress updates are limited to at most one per this many milliseconds.
     */
    private static final int TIME_SPAN_FOR_NEXT_NOTIFY_MS = 250;

    private long lastNotificationTime;

    public NotificationDecider() {
        // Starts one span in the past so the first call is never throttled.
        this.lastNotificationTime = -TIME_SPAN_FOR_NEXT_NOTIFY_MS;
    }

    public boolean shouldNotify(int currentProgress) {
        long currentTime = getCurrentTimeMillis();

        // Reaching 100 is always reported, even inside the span, so the final state is not
        // dropped.
        if ((currentTime < (lastNotificationTime + TIME_SPAN_FOR_NEXT_NOTIFY_MS)) && (currentProgress != 100)) {
            return false;
        }

        lastNotificationTime = currentTime;
        return true;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
