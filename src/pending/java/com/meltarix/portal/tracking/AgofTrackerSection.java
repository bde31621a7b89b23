package com.meltarix.portal.tracking;

import de.daltalix.lib.IOLEventType;

/**
 * AGOF specific addition for the TrackerSection
 */
public interface AgofTrackerSection {

    /**
     * Null means no DaltaLix event is logged.
     */
    IOLEventType getIOLEventType();

    String getIOLCategory();
}
