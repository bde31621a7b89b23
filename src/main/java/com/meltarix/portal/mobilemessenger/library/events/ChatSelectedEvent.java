/*
 * Immutable value object for a chosen chat: its id, name and type, plus an optional text message
 * and file URI with that file's media type.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import java.io.Serializable;

public class ChatSelectedEvent implements Serializable {
    public final long chatId;
    public final String chatName;
    public final String type;
    public final String message;
    public final Uri fileMessage;
    public final ChatMessage.FileMediaType fileMediaType;

    /**
     * No argument is checked, so null name, type, message, URI or media type are stored as given
     * and each reader must handle them; chatId takes any long, including zero or negative.
     */
    public ChatSelectedEvent(
            long chatId,
            String chatName,
            String type,
            String message,
            Uri fileMessage,
            ChatMessage.FileMediaType fileMediaType) {
        this.chatId = chatId;
        this.chatName = chatName;
        this.type = type;
        this.message = message;
        this.fileMessage = fileMessage;
        this.fileMediaType = fileMediaType;
    }
}
