/*
 * Immutable event carrying the attachment and mail ids of a finished attachment download. Its
 * constructor takes the attachment id first.
 */
package com.meltarix.portal.event;

public class AttachmentDownloadedEvent {

    private final long attachmentId;

    private final long mailId;

    public AttachmentDownloadedEvent(long attachmentId, long mailId) {
        this.attachmentId = attachmentId;
        this.mailId = mailId;
    }

    public long getMailId() {
        return mailId;
    }

    public long getAttachmentId() {
        return attachmentId;
    }
}
