/*
 * Event that carries an attachment and, depending on which constructor was used, either a local
 * file or cloud drive credentials. Each constructor sets at most one of the two optional fields,
 * so the other getter returns null. Consumers must know which kind of event they received.
 */
package com.meltarix.portal.ui.attachment;

import com.meltarix.portal.cloud.SmartDriveCredentials;

import java.io.File;

public class AttachmentActionEvent implements AttachmentEvent {

    private final Attachment attachment;
    private File file;
    private SmartDriveCredentials credentials;

    public AttachmentActionEvent(Attachment attachment) {
        this.attachment = attachment;
    }

    public AttachmentActionEvent(Attachment attachment, File file) {
        this.attachment = attachment;
        this.file = file;
    }

    /**
     * The parameter is named as a delegate, but it is stored as the credentials, and
     * getSmartDriveRetrieverDelegate returns this same object.
     */
    public AttachmentActionEvent(Attachment attachment, SmartDriveCredentials smartDriveRetrieverDelegate) {
        this.attachment = attachment;
        this.credentials = smartDriveRetrieverDelegate;
    }

    public File getFile() {
        return file;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    public SmartDriveCredentials getSmartDriveRetrieverDelegate() {
        return credentials;
    }
}
