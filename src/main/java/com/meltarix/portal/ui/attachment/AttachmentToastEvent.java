package com.meltarix.portal.ui.attachment;

/**
 * Generated when the given {@link Attachment} requests a toast to be displayed.
 */
public class AttachmentToastEvent implements AttachmentEvent {
    /**
     * Both fields are final and are only set in the constructor. Neither is checked for null.
     */
    private final Attachment attachment;
    private final String toast;

    /**
     * Creates a {@link AttachmentToastEvent} instance.
     *
     * @param attachment The related attachment.
     * @param toast The message that needs to be displayed.
     */
    public AttachmentToastEvent(final Attachment attachment, final String toast) {
        this.attachment = attachment;
        this.toast = toast;
    }

    /**
     * Getter for the related attachment.
     *
     * @return The related attachment.
     */
    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Getter for the toast to be displayed.
     *
     * @return The message.
     */
    public String getToast() {
        return toast;
    }
}
