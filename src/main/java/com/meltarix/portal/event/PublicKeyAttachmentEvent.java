/*
 * Pairs a Uri with an Attachment; both fields are final and set once in the constructor.
 */
package com.meltarix.portal.event;

import android.net.Uri;

import com.meltarix.portal.ui.attachment.Attachment;

public class PublicKeyAttachmentEvent {

    private final Uri uri;
    final Attachment attachment;

    /**
     * Neither argument is checked for null, so the getters can return null.
     */
    public PublicKeyAttachmentEvent(Uri uri, Attachment attachment) {
        this.uri = uri;
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public Uri getUri() {
        return uri;
    }
}
