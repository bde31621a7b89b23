/*
 * Event that carries a list of ChatMessage objects to its subscribers.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class HistoryMessagesStoredEvent {
    public final List<ChatMessage> storedMessages;

    public HistoryMessagesStoredEvent(List<ChatMessage> storedMessages) {
        // Copying into a new ArrayList means later changes to the caller's list do not show in the
        // event, and a null list throws NullPointerException.
        this.storedMessages = new ArrayList<>(storedMessages);
    }
}
