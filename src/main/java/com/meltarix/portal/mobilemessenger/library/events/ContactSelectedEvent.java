/*
 * Immutable value object naming one chosen user by id, together with an optional text message and
 * file URI plus the file's media type.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import java.io.Serializable;

public class ContactSelectedEvent implements Serializable {
    public final String userId;
    public final String message;
    public final Uri fileMessage;
    public final ChatMessage.FileMediaType fileMediaType;

    /**
     * Nothing is validated, so any of the four values may arrive as null and is stored unchanged.
     */
    public ContactSelectedEvent(
            String userId,
            String message,
            Uri fileMessage,
            ChatMessage.FileMediaType fileMediaType) {
        this.userId = userId;
        this.message = message;
        this.fileMessage = fileMessage;
        this.fileMediaType = fileMediaType;
    }
}
