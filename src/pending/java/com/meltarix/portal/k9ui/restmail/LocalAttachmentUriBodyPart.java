/*
 * Describes an attachment known by a remote path and size rather than by local content. Callers
 * set the download URI, file name and content type after construction. Every instance carries a
 * Content-Disposition of attachment. The MIME type comes from the explicit content type when one
 * is set, and otherwise from the remote path's extension.
 */
package com.meltarix.portal.k9ui.restmail;

import android.text.TextUtils;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.internet.MimeUtility;
import com.melletix.k9.mail.store.LocalStore;

public class LocalAttachmentUriBodyPart extends LocalStore.LocalAttachmentBodyPart {

    private boolean isMailStorageAttachment = false;
    private String downloadUri;
    private String remotePath;
    private String fileName;
    private String contentType;

    private LocalAttachmentUriBodyPart(Body body, long attachmentId) throws MessagingException {
        super(body, attachmentId);
        setHeader("Content-Disposition", "attachment");
    }

    public LocalAttachmentUriBodyPart(String remotePath, long size) throws MessagingException {
        // No body and attachment id -1, so the content is reached through remotePath or
        // downloadUri rather than the local store.
        super(null, -1);
        this.remotePath = remotePath;
        // The long size is narrowed to int to fit the inherited field.
        mSize = (int) size;

        setHeader("Content-Disposition", "attachment");
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    @Override
    public String getMimeType() throws MessagingException {
        // A null or empty content type sends the lookup to remotePath, so "x/y.pdf" is typed by
        // its ".pdf" extension.
        return TextUtils.isEmpty(contentType) ? MimeUtility.getMimeTypeByExtension(remotePath) : contentType;
    }

    public boolean isMailStorageAttachment() {
        return isMailStorageAttachment;
    }

    public void setMailStorageAttachment(boolean isMailStorageAttachment) {
        this.isMailStorageAttachment = isMailStorageAttachment;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
