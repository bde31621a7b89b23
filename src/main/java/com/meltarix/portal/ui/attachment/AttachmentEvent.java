/*
 * Common type for attachment events, each exposing the attachment it concerns.
 */
package com.meltarix.portal.ui.attachment;

public interface AttachmentEvent {
    /**
     * An interface field is implicitly static and final, so this is always null and is not what
     * getAttachment returns.
     */
    Attachment attachment = null;

    Attachment getAttachment();
}
