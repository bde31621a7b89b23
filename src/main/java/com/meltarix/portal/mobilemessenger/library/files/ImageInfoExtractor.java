/*
 * Produces encrypted cache files for still images by scaling them with Picasso and re-encoding
 * them as JPEG. A thumbnail is bounded at a smaller width than a full file, and both go through
 * createXFileImage. If decoding runs out of memory, the unscaled source bytes are encrypted
 * instead.
 */
package com.meltarix.portal.mobilemessenger.library.files;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

public class ImageInfoExtractor extends FileInfoExtractor {
    /**
     * Thumbnails are bounded to a square of this many pixels on a side.
     */
    static final int MAX_THUMBNAIL_WIDTH = 500;
    /**
     * Full files are bounded to a square of this many pixels on a side.
     */
    static final int MAX_ORIGINAL_WIDTH = 1334;

    private static final String LOG_TAG = "ImageInfoExtractor";

    private Picasso picasso;
    private Context context;

    public ImageInfoExtractor(Context context, CryptoHelper cryptoHelper, LocalCacheManager localCacheManager, Picasso picasso) {
        super(cryptoHelper, localCacheManager);
        this.context = context;
        this.picasso = picasso;
    }

    @Override
    public XFile getThumbnail(Uri contentUri) throws IOException, GeneralSecurityException {
        return createXFileImage(contentUri, XFile.FileType.THUMBNAIL, MAX_THUMBNAIL_WIDTH);
    }

    @Override
    public XFile getFullFile(Uri contentUri) throws IOException, GeneralSecurityException {
        return createXFileImage(contentUri, XFile.FileType.ORIGINAL, MAX_ORIGINAL_WIDTH);
    }

    private XFile createXFileImage(Uri filePath, XFile.FileType fileType, int maxWidth) throws GeneralSecurityException, IOException {
        // Both callers pass positive constants, so this only trips for a new caller passing zero
        // or a negative width.
        if (maxWidth <= 0) {
            throw new IllegalArgumentException("Illegal size: " + maxWidth);
        }

        XFile xFile;
        String mimeType = "image/jpeg";
        try {
            // Fits the image inside a maxWidth by maxWidth square, keeping its aspect ratio and
            // never enlarging it. A 3000x2000 photo becomes about 1334x889 as a full file, while a
            // 400x300 image stays 400x300. Picasso's get() loads synchronously and refuses to run
            // on the main thread.
            xFile = createEncryptedXFileForBitmap(fileType, picasso.load(filePath).resize(maxWidth, maxWidth).centerInside().onlyScaleDown().get());
        }
        catch (OutOfMemoryError e) {
            LogUtils.w(LOG_TAG, "OutOfMemoryError when rotating image. Using original size as a fallback");
            final InputStream inputStream = context.getContentResolver().openInputStream(filePath);
            // Fallback keeps the unscaled source bytes, which may not be JPEG, so the MIME
            // type is taken from the source when it is known.
            xFile = encryptStreamToFile(localCacheManager.getDirectoryCachedFiles(), inputStream, fileType, null);
            final String sourceType = context.getContentResolver().getType(filePath);
            if (sourceType != null) {
                mimeType = sourceType;
            }
        }

        // Applies to both paths: JPEG after scaling, or the fallback's source type when one was
        // found.
        xFile.setMimeType(mimeType);

        return xFile;
    }
}
