/*
 * Supplies the photo list for MediaPickerFragment. It queries external-storage images other than
 * GIFs, newest first, and turns each cursor row into a MediaItem with its content URI.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.MediaItem;

public class MediaPhotosPickerFragment extends MediaPickerFragment {

    private static final long MAX_GIF_SIZE = 6 * 1024 * 1024;

    @Override
    protected CursorLoader createCursorLoader() {
        final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE};
        // The placeholder is bound to "image/gif". Under SQL comparison rules, rows whose MIME
        // type is NULL also fail this test and are left out.
        final String selection = MediaStore.Images.Media.MIME_TYPE + " != ?";
        final String[] selectionArgs =  {"image/gif"};
        // Sorting by DATE_TAKEN descending puts the most recently taken photos first.
        final String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
    }

    @Override
    protected int getEmptyViewText() {
        return R.string.msg_mediapicker_photos_empty;
    }

    @Override
    protected MediaItem createMediaItem(Cursor cursor) {
        // Both columns are in the projection, so getColumnIndex finds them here.
        final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
        final String type = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));

        // An id of 42 gives the external images content URI with "/42" appended, which identifies
        // that single image.
        final Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

        return new MediaItem(id, uri, type);
    }
}
