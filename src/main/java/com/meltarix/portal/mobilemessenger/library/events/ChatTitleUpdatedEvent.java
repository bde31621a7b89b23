/*
 * Event carrying one chat title string in a final field that is set once when the event is
 * constructed.
 */
package com.meltarix.portal.mobilemessenger.library.events;

public class ChatTitleUpdatedEvent {
    public final String updatedChatTitle;

    public ChatTitleUpdatedEvent(String updatedChatTitle) {
        this.updatedChatTitle = updatedChatTitle;
    }
}
