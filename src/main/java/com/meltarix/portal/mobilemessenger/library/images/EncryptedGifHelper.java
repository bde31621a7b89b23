/*
 * Shows an encrypted GIF attached to a chat message in two stages. Picasso first loads a preview
 * bitmap through a custom image Uri built from the message id. GifHelper then reads the full
 * animation through a stream from PicassoEncrypted for that XFile. The file id labels the request
 * in logs, with the message id used when there is no file id.
 */
package com.meltarix.portal.mobilemessenger.library.images;

import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.io.IOException;
import java.io.InputStream;

public class EncryptedGifHelper extends GifHelper<XFile> {

    private final XFile gifFile;

    public EncryptedGifHelper(XFile gifFile, PicassoEncrypted picassoEncrypted, GifTarget<XFile> target) {
        super(picassoEncrypted, target);
        this.gifFile = gifFile;
    }

    @Override
    public GifHelper load() {
        Uri fileUri = getFileUri();

        LogUtils.d(LOG_TAG, "Loading thumbnail for chat message: " + fileUri);

        // Picasso holds Target objects only weakly, so the caller must keep this helper referenced
        // until the callbacks arrive.
        picassoEncrypted.getPicasso()
                .load(fileUri)
                .into(this);
        return this;
    }

    @Override
    protected InputStream getGifInputStream() throws IOException {
        // Opens a stream for the full GIF, which GifHelper reads on an IO thread. A null stream is
        // turned into an exception that ends up in GifHelper's error log.
        InputStream inputStream = picassoEncrypted.getEncryptedGifDecryptingInputStream(gifFile);
        if (inputStream == null) {
            throw new IllegalStateException("Failed to obtain stream for gif image");
        }

        return inputStream;
    }

    @Override
    protected XFile getSource() {
        return gifFile;
    }

    @Override
    protected String getLoadRequestId() {
        // Falls back to the message id as text when the file has no file id yet.
        String fileId = gifFile.getFileId();
        return fileId != null ? fileId : String.valueOf(gifFile.getMessageId());
    }

    @VisibleForTesting
    Uri getFileUri() {
        // Always requests the ORIGINAL type for the message, and EncryptedRequestHandler resolves
        // that Uri into a file.
        return PicassoEncrypted.createImageUri(gifFile.getMessageId(), XFile.FileType.ORIGINAL);
    }

}
