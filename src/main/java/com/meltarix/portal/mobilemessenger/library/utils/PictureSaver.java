/*
 * Saves the original picture of a message to the shared image collection. It loads the message's
 * files, takes the first original, and decodes it through the encrypted Picasso. It then inserts
 * the picture as a JPEG through the content resolver and emits the new content uri.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltarix.portal.mobilemessenger.data.XFile;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;

/**
 * Saves the decrypted original picture of a message to the device's gallery.
 */
public class PictureSaver {

    private final Context context;
    private final PicassoEncrypted picassoEncrypted;
    private final AndroidClock clock;

    public PictureSaver(Context context, PicassoEncrypted picassoEncrypted, AndroidClock clock) {
        this.context = context;
        this.picassoEncrypted = picassoEncrypted;
        this.clock = clock;
    }

    /** Emits the gallery uri of the saved picture; fails when the message has no original picture. */
    public Observable<Uri> saveToExternalStorage(long messageId, String chatId) {
        // No scheduler is set here, and Picasso's synchronous get() blocks and refuses the main
        // thread, so callers must subscribe on a background scheduler.
        return picassoEncrypted.loadMessageFiles(messageId).toObservable()
                .flatMapIterable(files -> files)
                .filter(file -> file.getType() == XFile.FileType.ORIGINAL)
                .first()
                .map(file -> {
                    try {
                        return save(picassoEncrypted.getPicasso()
                                .load(PicassoEncrypted.createImageUri(file.getId(), file.getType())).get(), chatId);
                    } catch (IOException e) {
                        // The lambda cannot throw a checked exception, so the IOException is
                        // wrapped and reaches subscribers through onError.
                        throw new IllegalStateException(e);
                    }
                });
    }

    private Uri save(Bitmap bitmap, String chatId) throws IOException {
        ContentValues values = new ContentValues();
        // The name carries the clock's milliseconds, for example IMG_12345.jpg at 12345 ms, and
        // the description holds the chat id.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + clock.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DESCRIPTION, chatId);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The resolver returns null when the row cannot be created, and that becomes an
        // IOException.
        if (uri == null) {
            throw new IOException("Gallery refused the picture");
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // JPEG quality is 95 of 100, and try-with-resources closes the stream even if
            // compressing throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return uri;
    }
}
