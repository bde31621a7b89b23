package com.meltarix.portal.tracking;

import java.util.Map;

/**
 * Abstraction for different implementations of Google Analytics.
 */
public interface AnalyticsTracker {

    /**
     * Determines whether or not this implementation is required or not.
     *
     * @return true if this implementation is required.
     */
    boolean isRequired();

    /**
     * Creates an event from the data provided.
     *
     * @param category Defines the analytics category.
     * @param action   Defines the analytics action.
     * @return A map containing the data of the analytics event.
     */
    Map<String, String> createEvent(String category, String action);

    /**
     * Creates an event from the data provided.
     *
     * @param category Defines the analytics category.
     * @param action   Defines the analytics action.
     * @param label    Defines the analytics label.
     * @return A map containing the data of the analytics event.
     */
    Map<String, String> createEvent(String category, String action, String label);

    /**
     * Creates a screen event from the data provided.
     *
     * @return A map containing the data of the analytics screen event.
     */
    Map<String, String> createScreenEvent();

    /**
     * Sets the name of the current screen.
     *
     * @param screenName Unique screen identifier.
     */
    void setScreenName(String screenName);

    /**
     * Sends the created event to a log or an analytics impl.
     *
     * @param event A map containing the information passed to an analytics tracker.
     */
    void send(Map<String, String> event);
}
