/*
 * Signals that a chat message's file finished preparing for upload, pairing the message with the
 * URI of the prepared media.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import android.net.Uri;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

@SuppressWarnings("PMD:NullAssignment")
public class FilePrepForUploadDoneEvent {
    public final ChatMessage chatMessage;
    public final Uri mediaUri;

    public FilePrepForUploadDoneEvent(ChatMessage chatMessage, Uri mediaUri) {
        this.chatMessage = chatMessage;
        this.mediaUri = mediaUri;
    }
}
