/*
 * Represents an attachment known by a remote path rather than by local content, carrying an
 * optional download URI, file name, content type and mail-storage flag, each set after
 * construction.
 */
package com.meltarix.portal.core.restmail;

import android.text.TextUtils;

import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.protocol.transfer.MimeUtility;
import com.meltarix.portal.core.store.LocalStore;

public class LocalAttachmentUriBodyPart extends LocalStore.LocalAttachmentBodyPart {
    private String remotePath;
    private String downloadUri;
    private String fileName;
    private boolean isMailStorageAttachment = false;
    private String contentType;

    public LocalAttachmentUriBodyPart(String remotePath, long size) throws MessagingException {
        // The parent is given null and -1; the size is narrowed to int, so values above
        // Integer.MAX_VALUE wrap.
        super(null, -1L);
        this.remotePath = remotePath;
        this.mSize = (int) size;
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
        // Falls back to a type guessed from the remote path's extension when no content type has
        // been set or it is empty.
        return (TextUtils.isEmpty(contentType)) ? MimeUtility.getMimeTypeByExtension(remotePath) : contentType;
    }

    public boolean isMailStorageAttachment() {
        return isMailStorageAttachment;
    }

    public void setMailStorageAttachment(boolean mailStorageAttachment) {
        isMailStorageAttachment = mailStorageAttachment;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String getContentType() {
        // Returns the stored value as is, which may be null, unlike getMimeType.
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
