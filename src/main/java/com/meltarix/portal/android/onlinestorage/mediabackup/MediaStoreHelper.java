package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class MediaStoreHelper {
    private final Context context;

    public MediaStoreHelper(Context applicationContext) {
        context = applicationContext;
    }

    /**
     * Returns DATE_TAKEN in milliseconds. It falls back to the current time for an unknown file
     * type, a missing row, or a date of 0 or less.
     */
    public Long getDateTakenFromDb(int fileType, long mediaId) {
        Uri contentUri = null;

        // 1 = image, 0 = video
        if (fileType == 1) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (fileType == 0) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        if (contentUri != null) {
            try (Cursor cr = context.getContentResolver().query(
                    contentUri,
                    new String[]{MediaStoreColumns.DATE_TAKEN},
                    BaseColumns._ID + " = ?",
                    new String[]{String.valueOf(mediaId)}, null)) {
                if (cr != null && cr.moveToFirst()) {
                    long dateTaken = new BetterCursor(cr).getLong(MediaStoreColumns.DATE_TAKEN);
                    if (dateTaken > 0) {
                        return dateTaken;
                    }
                }
            }
        }
        return System.currentTimeMillis();
    }

    public String getCloudDownloadDirectoryPath() {
        StringBuilder stringBuilder = new StringBuilder();
        // From Android Q on, this returns a path relative to the storage volume, such as
        // "Download/<name>/". Earlier versions return an absolute path. Both end with a separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            stringBuilder.append(Environment.DIRECTORY_DOWNLOADS);
            stringBuilder.append(File.separatorChar);
            stringBuilder.append(context.getString(R.string.cloud_sync_folder_name));
            stringBuilder.append(File.separatorChar);
        } else {
            stringBuilder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
            stringBuilder.append(File.separatorChar);
            stringBuilder.append(context.getString(R.string.cloud_sync_folder_name));
            stringBuilder.append(File.separatorChar);
        }
        return stringBuilder.toString();
    }

    /**
     * Determines the file size for content:// and file:// uris.
     *
     * @param uri uri of the file to determine size for
     * @return file size in bytes or null
     */
    public Long getFileSizeByUri(Uri uri) {

        if (uri.getScheme() != null) {
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                Long sizeFromColumn = getSizeFromContentProviderSizeColumn(uri);
                // If the SIZE column is missing or the query returns no row, the size is taken
                // from the file descriptor length, which may be UNKNOWN_LENGTH (-1).
                return sizeFromColumn == null ? getSizeFromContentProvidersDescriptor(uri) : sizeFromColumn;
            } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                return getSizeFromJavaFile(uri);
            }
        }
        return null;
    }

    /**
     * Try accessing data size property of content provider,
     * but there isn't always possibly to solve this way of evaluation of the size
     *
     * @param uri uri of the file
     * @return the supposed size or null
     */
    private Long getSizeFromContentProviderSizeColumn(Uri uri) {

        // The cursor is closed by try-with-resources. A provider that rejects the projection may
        // throw rather than return null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                if (column_index > -1) {
                    return cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                }
            }
        }
        return null;
    }

    /**
     * Tries to determine the size by the the content providers descriptor instead
     *
     * @param uri uri of the file
     * @return the supposed size or null
     */
    private Long getSizeFromContentProvidersDescriptor(Uri uri) {
        try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (descriptor != null) {
                long fileSize = descriptor.getLength();
                return fileSize;
            }
        } catch (IOException ioe) {
            Timber.w(ioe, "File for which size is looked up is not found");
        }
        return null;
    }

    /**
     * Tries to determine the size by the java.io.File object for the file
     *
     * @param uri uri of the file
     * @return the supposed size or null
     */
    private Long getSizeFromJavaFile(Uri uri) {
        File file = new File(uri.getPath());
        if (file.exists()) {
            return file.length();
        }
        return null;
    }
}
