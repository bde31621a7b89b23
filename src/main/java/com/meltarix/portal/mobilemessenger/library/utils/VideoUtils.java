package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;

/**
 * Opens a video for reading: a content uri through its provider, a file uri (or path) directly.
 */
public final class VideoUtils {

    private VideoUtils() {
    }

    /** @return the descriptor, or null when the video can't be opened */
    public static FileDescriptor getFileDescriptorFromFile(Context context, Uri videoUri) {
        try {
            ParcelFileDescriptor descriptor = "content".equals(videoUri.getScheme())
                    ? context.getContentResolver().openFileDescriptor(videoUri, "r")
                    : ParcelFileDescriptor.open(new File(videoUri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
            return descriptor == null ? null : descriptor.getFileDescriptor();
        } catch (FileNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
