/*
 * Read-only content provider that exposes stored attachments by numeric id under the authority
 * "<package>.attachmentprovider". getAttachmentUri builds a URI whose first path segment is the
 * id. getType, openFile and query parse that segment and look the attachment up in the repository
 * reached through the application component. query answers with a one-row MatrixCursor and
 * openFile opens the local file read-only, while insert, update and delete change nothing. clear
 * is a separate utility that empties the app cache directory.
 */
package com.meltarix.portal.database.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.core.AttachmentInfo;
import com.meltarix.portal.android.mimeutils.MimeUtility;
import com.meltarix.portal.helper.UiPackageInfo;
import com.meltarix.portal.injection.ComponentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class AttachmentProvider extends ContentProvider {

    public static class AttachmentProviderColumns {

        /**
         * This is used as the display name for the attachment.
         */
        public static final String DISPLAY_NAME = "_display_name";

        /**
         * This is the size in bytes.
         */
        public static final String SIZE = "_size";

        public static final String DATA = "_data";

        public static final String ID = "_id";

        private AttachmentProviderColumns(){
            //does nothing, just hiding the implicit public one
        }
    }

    /**
     * The authority is taken from the app's package name; if reading it throws SecurityException,
     * a fixed package name is used so that a URI can still be built.
     */
    public static Uri getContentURI() {
        String packageName;
        try {
            packageName = UiPackageInfo.fromContext(
                    ComponentProvider.getApplicationComponent().getApplicationContext()
            ).getPackageName();
        } catch (SecurityException e) {
            Timber.e(e, "SecurityException in introspecting R.class");
            packageName =  "com.meltarix.portal.mail";
        }
        return Uri.parse("content://" + packageName + ".attachmentprovider");
    }

    public static Uri getAttachmentUri(Account account, long id) {
        return getContentURI()
                .buildUpon()
                .appendPath(Long.toString(id))
                .build();
    }

    /**
     * Only entries directly inside the cache directory are deleted, and File.delete fails on a
     * non-empty directory. A failure on one file is logged and the loop moves on, and a null
     * listing deletes nothing.
     */
    public static void clear(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    Timber.d("Deleting file %s", file.getCanonicalPath());
                    if (!file.delete()) {
                        Timber.e("Was not able to delete the file %s", file);
                    }
                } catch (Exception e) {
                    Timber.e(e, "Was not able to delete the file %s", file);
                }
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }


    @Override
    public String getType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // A missing or non-numeric first segment throws here rather than returning null.
        long id = Long.parseLong(segments.get(0));
        return ComponentProvider.getApplicationComponent()
                .getAttachmentRepository()
                .getAttachmentContentType(id);
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode)
            throws FileNotFoundException {
        long id = Long.parseLong(uri.getPathSegments().get(0));
        Uri attachmentUri = ComponentProvider.getApplicationComponent().getAttachmentRepository().getAttachmentLocalPathUri(id);

        // A missing local path is reported as FileNotFoundException, the exception content
        // provider callers handle when a file can't be opened.
        if (attachmentUri == null || attachmentUri.getPath() == null) {
            throw new FileNotFoundException("attachmentUri or its path is null");
        } else {
            // The requested mode is not consulted; the file is always opened read-only.
            return ParcelFileDescriptor.open(new File(attachmentUri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /**
     * Writes are not supported: update and delete report zero rows changed, and insert returns
     * null.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String where, String[] whereArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, String where, String[] whereArgs) {
        return 0;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri,
                        String[] projection,
                        String whereCause,
                        String[] arguments,
                        String order) {
        Cursor returnCursor = null;
        String[] columns;

        // With no projection, all four columns are returned. Otherwise the requested columns plus
        // _data, _display_name and _size are returned, deduplicated through a HashSet, so the
        // column order is not the caller's order and _id appears only if it was asked for.
        if (projection == null) {
            columns = new String[] {
                    AttachmentProviderColumns.ID,
                    AttachmentProviderColumns.DATA,
                    AttachmentProviderColumns.DISPLAY_NAME,
                    AttachmentProviderColumns.SIZE
            };
        } else {

            //We need to always answer for the following columns
            Set<String> set = new HashSet<>(Arrays.asList(projection));
            set.add(AttachmentProviderColumns.DATA);
            set.add(AttachmentProviderColumns.DISPLAY_NAME);
            set.add(AttachmentProviderColumns.SIZE);
            columns = set.toArray(new String[0]);
        }
        AttachmentInfo attachmentInfo;


        String id = uri.getPathSegments().get(0);
        try {
            // A non-numeric id is logged and yields a null cursor instead of an exception.
            int identifier = Integer.parseInt(id);

            attachmentInfo = ComponentProvider
                    .getApplicationComponent()
                    .getAttachmentRepository()
                    .getAttachmentInfo(identifier);
        } catch (NumberFormatException e) {
            Timber.e(e, "NumberFormatException for id when querying uri %s", uri);
            return null;
        }

        // An id with no stored attachment also yields a null cursor.
        if (attachmentInfo == null) {
            Timber.e("No attachmentInfo for id %s", id);
            return null;
        }
        returnCursor = new MatrixCursor(columns);

        // Cells are filled in the same order as columns, so each value lines up with its header;
        // for example, projection {"_id"} gives four cells: the id string, the request URI, the
        // decoded name and the size.
        Object[] row = new Object[columns.length];
        int i = 0;

        for (String column : columns) {
            row[i] = setValue(uri, column, attachmentInfo, id);
            i++;
        }
        ((MatrixCursor) returnCursor).addRow(row);
        return returnCursor;
    }

    @Nullable
    private Object setValue(Uri uri, String column, AttachmentInfo attachmentInfo, String id) {
        if (AttachmentProviderColumns.ID.equals(column)) {
            return id;
        }
        else if (AttachmentProviderColumns.DATA.equals(column)) {
            return uri.toString();
        }
        else if (AttachmentProviderColumns.DISPLAY_NAME.equals(column)) {
            return MimeUtility.decode(attachmentInfo.getName());
        }
        else if (AttachmentProviderColumns.SIZE.equals(column)) {
            return attachmentInfo.getSize();
        }

        return null;
    }
}
