/*
 * Produces encrypted cache files for GIF sources. The thumbnail is the first frame re-encoded as
 * JPEG, and the full file keeps the GIF bytes unchanged.
 */
package com.meltarix.portal.mobilemessenger.library.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import pl.droidsonroids.gif.GifDrawable;

public class GifInfoExtractor extends FileInfoExtractor {
    private Context context;

    public GifInfoExtractor(Context context, CryptoHelper cryptoHelper, LocalCacheManager localCacheManager) {
        super(cryptoHelper, localCacheManager);
        this.context = context;
    }

    @Override
    public XFile getThumbnail(Uri contentUri) throws IOException, GeneralSecurityException {
        // Decodes straight from the content resolver, and the finally block recycles the drawable
        // whether encoding succeeds or throws.
        final GifDrawable gifDrawable = new GifDrawable(context.getContentResolver(), contentUri);
        try {
            // Frame 0 is the first frame, so every thumbnail is a still image of where the
            // animation starts.
            final Bitmap thumbnail = gifDrawable.seekToFrameAndGet(0);
            final XFile thumbXFile = createEncryptedXFileForBitmap(XFile.FileType.THUMBNAIL, thumbnail);
            // The frame went through the JPEG path, so the thumbnail's type is JPEG, not GIF.
            thumbXFile.setMimeType("image/jpeg");
            return thumbXFile;
        } finally {
            gifDrawable.recycle();
        }
    }

    @Override
    public XFile getFullFile(Uri contentUri) throws IOException, GeneralSecurityException {
        final InputStream stream = context.getContentResolver().openInputStream(contentUri);
        // Encrypts the source bytes as they are, so the animation survives; encryptStreamToFile
        // closes the stream.
        final XFile thumbXFile = encryptStreamToFile(localCacheManager.getDirectoryCachedFiles(), stream, XFile.FileType.ORIGINAL, null);
        thumbXFile.setMimeType("image/gif");
        return thumbXFile;
    }
}
