// Stand-in for the INFOnline audience-measurement SDK session (not served here): only the members the app calls.
package de.daltalix.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Counts visible activities and queues a view event each time the app comes to the foreground or leaves it.
 */
public final class IOLSession {

    private static final List<String> queuedEvents = new ArrayList<>();
    private static int startedActivities;

    private IOLSession() {
    }

    public static synchronized void onActivityStart() {
        if (startedActivities++ == 0) {
            queuedEvents.add("application/enterForeground");
        }
    }

    public static synchronized void onActivityStop() {
        if (startedActivities > 0 && --startedActivities == 0) {
            queuedEvents.add("application/enterBackground");
        }
    }

    /** The events not yet sent, oldest first. */
    public static synchronized List<String> getQueuedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(queuedEvents));
    }
}
