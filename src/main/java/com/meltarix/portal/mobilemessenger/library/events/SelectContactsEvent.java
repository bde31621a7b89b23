/*
 * Requests a contact selection, optionally listing ids to leave out.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import java.util.Collections;
import java.util.List;

public class SelectContactsEvent {
    public final List<String> jidsToFilterOut;

    public SelectContactsEvent(List<String> jidsToFilterOut) {
        // Keeps the caller's list as is, with no copy and no null check.
        this.jidsToFilterOut = jidsToFilterOut;
    }

    /**
     * Uses the shared immutable empty list, so nothing is filtered out and readers never see null.
     */
    public SelectContactsEvent() {
        this.jidsToFilterOut = Collections.emptyList();
    }
}
