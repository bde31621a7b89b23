/*
 * Event reporting that an attachment could not be opened or downloaded, tagged with one of the two
 * int codes below. The code is stored as given and is not checked against these constants.
 */
package com.meltarix.portal.ui.attachment;

public class AttachmentErrorEvent implements AttachmentEvent {

    public static final int OPEN_ATTACHMENT_ERROR = 1;
    public static final int DOWNLOAD_ATTACHMENT_ERROR = 2;

    private final int errorEventCode;
    private final Attachment attachment;

    public AttachmentErrorEvent(int errorEventCode, Attachment attachment) {
        this.errorEventCode = errorEventCode;
        this.attachment = attachment;
    }

    public int getErrorEventCode() {
        return errorEventCode;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }
}
