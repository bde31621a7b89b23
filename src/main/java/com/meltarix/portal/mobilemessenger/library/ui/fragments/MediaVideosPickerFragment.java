/*
 * Supplies the video-specific parts of a media picker: a loader query over the external video
 * store, the empty-list text, and the mapping from a cursor row to a MediaItem. The size limit
 * comes from the arguments, so the fragment must be created through newInstance before the loader
 * is created.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.MediaItem;

/**
 * The device's videos up to a size limit, newest first.
 */
public class MediaVideosPickerFragment extends MediaPickerFragment {

    static final String ARG_MAX_SIZE = "max_size";

    public static MediaVideosPickerFragment newInstance(long maxSize) {
        MediaVideosPickerFragment fragment = new MediaVideosPickerFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_MAX_SIZE, maxSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CursorLoader createCursorLoader() {
        final String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.MIME_TYPE};
        // The limit is passed as a bound selection argument, not joined into the SQL. Videos
        // exactly at maxSize are included.
        final String selection = MediaStore.Video.Media.SIZE + " <= ?";
        final String[] selectionArgs = {String.valueOf(requireArguments().getLong(ARG_MAX_SIZE))};
        // Sorts by capture date, newest first.
        final String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";

        return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, sortOrder);
    }

    @Override
    protected int getEmptyViewText() {
        return R.string.msg_mediapicker_videos_empty;
    }

    @Override
    protected MediaItem createMediaItem(Cursor cursor) {
        // Reads only the two columns in the projection; getColumnIndex would return -1 for any
        // column left out of it.
        final long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        final String type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        // Builds the content URI from the row id; for example, id 42 gives the external video URI
        // with "/42" appended.
        final Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        return new MediaItem(id, uri, type);
    }
}
