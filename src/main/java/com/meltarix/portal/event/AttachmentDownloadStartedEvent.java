/*
 * Immutable event carrying the mail and attachment ids of an attachment download that has begun.
 */
package com.meltarix.portal.event;

public class AttachmentDownloadStartedEvent {

    private final long mailId;

    private final long attachmentId;

    /**
     * The attachment id comes first and the mail id second, even though the fields are declared
     * the other way round.
     */
    public AttachmentDownloadStartedEvent(long attachmentId, long mailId) {
        this.mailId = mailId;
        this.attachmentId = attachmentId;
    }

    public long getMailId() {
        return mailId;
    }

    public long getAttachmentId() {
        return attachmentId;
    }
}
