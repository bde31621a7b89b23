/*
 * Requests starting a new chat of a given chat type.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

public class StartNewChatEvent {
    public final ChatMessage.ChatType chatType;

    public StartNewChatEvent(ChatMessage.ChatType chatType) {
        // Rejects UNKNOWN up front so readers always get a concrete type; null is not rejected and
        // is stored.
        if (chatType == ChatMessage.ChatType.UNKNOWN) {
            throw new IllegalArgumentException("Can't use UNKNOWN type here!");
        }
        this.chatType = chatType;
    }
}
