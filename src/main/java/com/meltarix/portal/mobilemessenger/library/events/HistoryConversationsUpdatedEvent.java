/*
 * Event holding one boolean flag, fixed at construction, that subscribers read through
 * updatedData.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class HistoryConversationsUpdatedEvent {
    public final boolean updatedData;

    public HistoryConversationsUpdatedEvent(boolean updatedData) {
        this.updatedData = updatedData;
    }
}
