/*
 * Announces a read-only mode change, carrying the new state.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class ReadOnlyModeStateChangedEvent {

    public final boolean isReadOnly;

    public ReadOnlyModeStateChangedEvent(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }
}
