/*
 * Builds analytics events as string maps and writes them to the debug log. Nothing is sent
 * anywhere. Each event takes the screen name set last at the moment it is created, so
 * setScreenName has to come first for an event to carry it. Until then the screen value is null.
 */
package com.meltarix.portal.tracking;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * The analytics tracker of the program: no analytics service is linked in, so its events go to the log.
 */
public class LogAnalyticsTracker implements AnalyticsTracker {

    private String screenName;

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public Map<String, String> createEvent(String category, String action) {
        Map<String, String> event = new HashMap<>();
        event.put("type", "event");
        event.put("screen", screenName);
        event.put("category", category);
        event.put("action", action);
        return event;
    }

    @Override
    public Map<String, String> createEvent(String category, String action, String label) {
        // Builds on the two-argument event, so both forms share type, screen, category and action,
        // and the label is added on top.
        Map<String, String> event = createEvent(category, action);
        event.put("label", label);
        return event;
    }

    @Override
    public Map<String, String> createScreenEvent() {
        Map<String, String> event = new HashMap<>();
        event.put("type", "screenview");
        event.put("screen", screenName);
        return event;
    }

    @Override
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public void send(Map<String, String> event) {
        Timber.d("Analytics event %s", event);
    }
}
