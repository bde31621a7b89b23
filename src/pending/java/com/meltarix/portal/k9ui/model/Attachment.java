/*
 * Describes a locally stored attachment and loads a preview bitmap for it through the attachment
 * content provider. retrievePreviewIcon asks for a thumbnail about as wide as the screen and
 * decodes the returned stream. It returns null if anything fails.
 */
package com.meltarix.portal.k9ui.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.melletix.k9.Account;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.store.LocalStore;
import com.melletix.k9.provider.AttachmentProvider;

import java.io.IOException;
import java.io.InputStream;

public class Attachment {
    public static final String TAG = "Mail/Attachment";
    public LocalStore.LocalAttachmentBodyPart part;
    public String contentType;
    public String name;
    public long size;

    public Bitmap retrievePreviewIcon(Context context, Account account) throws MessagingException {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            int thumbnailMargin = 100;
            // Width is the screen width minus 100, with a floor of 200. A 1080-pixel screen asks
            // for 980, and a 240-pixel screen asks for 200.
            int thumbnailSize = context.getResources().getDisplayMetrics().widthPixels - thumbnailMargin;
            if (thumbnailSize < 200) {
                thumbnailSize = 200;
            }
            // height -1 lets the provider pick the height
            is = context.getContentResolver().openInputStream(
                    AttachmentProvider.getAttachmentThumbnailUri(account,
                            part.getAttachmentId(),
                            thumbnailSize,
                            -1));
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Log.d(TAG, "Exceptiong during loading preview thumbnail");
        } catch (OutOfMemoryError oome) {
            Log.w(TAG, "Can't retrieve attachment preview icon", oome);
        } finally {
            // The stream is closed whatever happened, and a failing close is ignored.
            if (is != null) {
            try {
                    is.close();
                } catch (IOException e) {
            }
            }
        }

        return bitmap;
    }

}
