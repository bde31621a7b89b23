/*
 * Passes the messenger's tracker calls to BrainTracker. Events and page impressions are sent only
 * while MessengerSettings reports brain tracking as enabled. forceSend() and clear() act whatever
 * that setting says.
 */
package com.meltarix.portal.mobilemessenger.library.analytics;

import com.meltarix.portal.androidbraintracker.BrainEvent;
import com.meltarix.portal.androidbraintracker.BrainTracker;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import java.io.IOException;

/**
 * Sends the messenger's analytics events to the brain tracker, only while the user allows brain tracking.
 */
public class BrainTrackerAdapter implements AnalyticsTrackerInstance.Tracker {

    private final BrainTracker brainTracker;
    private final MessengerSettings messengerSettings;

    public BrainTrackerAdapter(BrainTracker brainTracker, MessengerSettings messengerSettings) {
        this.brainTracker = brainTracker;
        this.messengerSettings = messengerSettings;
    }

    @Override
    public void trackEvent(String... nameAndKeyValues) {
        // An empty array carries no event name, so nothing can be built.
        if (!messengerSettings.isBrainTrackingEnabled() || nameAndKeyValues.length == 0) {
            return;
        }
        BrainEvent event = BrainEvent.create(nameAndKeyValues[0]);
        // The values after the name are read as key/value pairs. For (name, k1, v1, k2), only
        // k1=v1 is added, and a trailing key with no value is dropped.
        for (int i = 1; i + 1 < nameAndKeyValues.length; i += 2) {
            event.addParam(nameAndKeyValues[i], nameAndKeyValues[i + 1]);
        }
        brainTracker.trackEvent(event);
    }

    @Override
    public void trackPI(String page) {
        if (messengerSettings.isBrainTrackingEnabled()) {
            // A page impression becomes a "pi" event that carries the page.
            brainTracker.trackEvent(BrainEvent.create("pi", page));
        }
    }

    @Override
    public void forceSend() {
        brainTracker.flush();
    }

    /**
     * Swallows the IOException from clearData, so callers have no checked exception to handle.
     */
    public void clear() {
        try {
            brainTracker.clearData();
        } catch (IOException ignored) {
            // nothing queued is left to send
        }
    }
}
