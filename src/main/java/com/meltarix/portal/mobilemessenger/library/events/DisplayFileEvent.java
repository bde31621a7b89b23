/*
 * Event pairing an ImageView with the message id and chat id of the file to show in it; all three
 * fields are public and final.
 */
package com.meltarix.portal.mobilemessenger.library.events;

import android.widget.ImageView;

public class DisplayFileEvent {
    public final ImageView imageView;
    public final long messageId;
    public final String chatId;

    public DisplayFileEvent(ImageView imageView, long messageId, String chatId) {
        this.imageView = imageView;
        this.messageId = messageId;
        this.chatId = chatId;
    }
}
