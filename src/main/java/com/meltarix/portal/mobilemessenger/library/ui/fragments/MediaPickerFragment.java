/*
 * Shows media store rows as a grid and returns the picked item to the hosting activity as its
 * result. Subclasses supply the cursor loader, the per-row conversion and the empty text.
 * onViewCreated builds the grid, spacing and adapter. onActivityCreated then shows the spinner and
 * restarts the loader, whose cursor reaches onLoadFinished and becomes either the empty view or a
 * list of items for the adapter. GIF playback follows the shared scrolling flag, which the scroll
 * listener sets and the attach listener reads, so animations pause while the grid moves.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.data.MediaItem;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.MediaPickerAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.misc.MediaGridItemDecoration;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment showing a grid of media items
 * loaded from the media store
 * for the user to pick from.
 */
public abstract class MediaPickerFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        MediaPickerAdapter.OnMediaItemSelectedListener {

    /**
     * Protected so that subclasses log under the same tag.
     */
    protected static final String LOG_TAG = "MediaPickerFragment";

    /**
     * Loader id passed to restartLoader; this is the only loader the fragment starts, so the value
     * only has to stay the same within its LoaderManager.
     */
    private static final int REQ_CODE_LOAD_MEDIA = 7;

    private static final String STATE_SELECTED_MEDIA_ITEM_DATA = "selected_media_item_data";

    /**
     * Assigned in initAdapter during onViewCreated; the scroll listener and onLoaderReset use it
     * without a null check, so it must exist before either runs.
     */
    MediaPickerAdapter mediaPickerAdapter;

    RecyclerView recyclerView;

    private TextView emptyView;
    private View progress;

    /**
     * Read from the saved state bundle in onCreate and written back in onSaveInstanceState.
     */
    private Uri selectedMediaItemData;

    /**
     * True while the grid's scroll state is anything but idle; the attach listener reads it so
     * cells that appear mid-scroll start paused.
     */
    boolean scrolling = false;


    /**
     * Creates instance of fragment to show photos only.
     * @return fragment
     */
    public static MediaPickerFragment forPhotos() {
        return new MediaPhotosPickerFragment();
    }

    /**
     * Creates instance of fragment to show videos only.
     * @return fragment
     */
    public static MediaPickerFragment forVideos(final long maxSize) {
        // maxSize is passed on unchanged to the video subclass.
        return MediaVideosPickerFragment.newInstance(maxSize);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null on first creation, so the field keeps its default until state is restored.
        if (savedInstanceState != null) {
            selectedMediaItemData = savedInstanceState.getParcelable(STATE_SELECTED_MEDIA_ITEM_DATA);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_picker, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner and empty view are looked up here because onActivityCreated and
        // onLoadFinished use them.
        initRecyclerView(view);
        progress = view.findViewById(R.id.media_progress);
        emptyView = view.findViewById(R.id.media_empty_view);
        // getEmptyViewText returns a string resource id, which setText(int) resolves.
        emptyView.setText(getEmptyViewText());
    }

    private void initRecyclerView(final View view) {
        recyclerView = view.findViewById(R.id.media_recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and settling count as scrolling, so a fling keeps GIFs paused
                // until the grid comes to rest.
                boolean isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                // Acts only on changes, so a step from dragging to settling toggles nothing.
                if (isScrolling != scrolling) {
                    scrolling = isScrolling;
                    // Visible holders are switched directly, and the adapter is told as well so
                    // holders it binds later get the same state.
                    changeGifPlayingState(recyclerView, !scrolling);
                    mediaPickerAdapter.setGifPlaying(!scrolling);
                }
            }
        });
        // The column count comes from resources, so it can differ per configuration; the spacing
        // decoration gets the same value.
        int columnCount = getResources().getInteger(R.integer.media_picker_column_count);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnCount));
        // Keeps cells that attach during a scroll in step with the current play state.
        recyclerView.addOnChildAttachStateChangeListener(new OnMediaGridElementAttachStateChangeListener());
        initGridSpacingDecoration(recyclerView, columnCount);
        initAdapter(recyclerView);
    }

    void changeGifPlayingState(final RecyclerView recyclerView, boolean playingState) {
        // getChildCount covers only the children attached now, so holders bound later depend on
        // the adapter flag and the attach listener.
        for (int i = 0, totalCount = recyclerView.getChildCount(); i < totalCount; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            // Holders of any other type are skipped.
            if (holder instanceof MediaPickerAdapter.ViewHolder) {
                ((MediaPickerAdapter.ViewHolder) holder).setPlayingState(playingState);
            }
        }
    }

    private void initGridSpacingDecoration(final RecyclerView recyclerView,
                                           final int columnCount) {
        // The margin is converted to pixels before it is given to the decoration.
        int spacing = getResources().getDimensionPixelSize(R.dimen.media_picker_thumbnail_margin);
        recyclerView.addItemDecoration(
                new MediaGridItemDecoration(spacing, columnCount));
    }

    private void initAdapter(final RecyclerView recyclerView) {
        // Picasso and the MIME type handler come from the module-wide component.
        Picasso picasso = MessengerModule.INSTANCE.getLibComponent().getPicassoEncrypted().getPicasso();
        MimeTypeHandler mimeTypeHandler = MessengerModule.INSTANCE.getLibComponent().getMimeTypeHandler();
        mediaPickerAdapter = new MediaPickerAdapter(
                getActivity(), // context
                LayoutInflater.from(getActivity()), // inflater
                picasso, // picasso
                mimeTypeHandler); // mime type handler
        // The fragment itself receives both the selection callback and the unsupported-format
        // callback.
        mediaPickerAdapter.setOnMediaItemSelectedListener(this);
        // With a cache size of zero, views that scroll out go straight to the recycled pool, so
        // items that come back are always rebound.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(mediaPickerAdapter);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The empty view stays hidden and the spinner shows until onLoadFinished decides.
        emptyView.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        // restartLoader discards any earlier loader with this id, so the query runs again each
        // time the activity is created.
        getLoaderManager().restartLoader(REQ_CODE_LOAD_MEDIA, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // id and args are ignored because this fragment starts only one loader.
        return createCursorLoader();
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        // The spinner is hidden whatever the result; a null or closed cursor leaves the empty view
        // hidden and the adapter unchanged.
        progress.setVisibility(View.INVISIBLE);
        if (cursor != null && !cursor.isClosed()) {
            LogUtils.d(LOG_TAG, "Data count: " + cursor.getCount());
            // With zero rows the empty view is shown and the adapter keeps its previous items.
            if (cursor.getCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // extractMediaItems closes the cursor once it has read it.
                List<MediaItem> mediaItems = extractMediaItems(cursor);
                mediaPickerAdapter.setMediaItems(mediaItems);
            }
        }
    }

    private List<MediaItem> extractMediaItems (final Cursor cursor) {
        try {
            List<MediaItem> mediaItems = new ArrayList<>();
            if (cursor != null) {
                // The cursor starts before the first row, so moveToNext visits each row once, and
                // the subclass reads the current row.
                while (cursor.moveToNext()) {
                    MediaItem mediaItem = createMediaItem (cursor);
                    mediaItems.add(mediaItem);
                }
            }
            return mediaItems;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // Empties the grid when the loader is reset.
        mediaPickerAdapter.setMediaItems(Collections.emptyList());
    }

    @Override
    public void onMediaItemSelected(final MediaItem mediaItem,
                                    final String mediaType) {
        // The result carries the item URI as the intent data and the type under the "media_type"
        // extra; finishing the activity delivers it to the caller.
        Intent data = new Intent();
        data.setData(mediaItem.data);
        data.putExtra(
                "media_type",
                mediaType);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onMediaSelectedNotSupportedError(final MediaItem mediaItem) {
        // The snackbar is anchored to the grid and shown through Utils with the activity.
        final Snackbar snackbar = Snackbar.make(
                recyclerView,
                R.string.msg_mediapicker_media_not_supported,
                Snackbar.LENGTH_LONG
        );
        LogUtils.d(LOG_TAG, "Media format not supported:" + mediaItem.mimeType);
        Utils.showCustomSnackbar(snackbar, getActivity());
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelable accepts null, so nothing is checked before saving.
        outState.putParcelable(STATE_SELECTED_MEDIA_ITEM_DATA, selectedMediaItemData);
    }

    /** Create media item from the current cursor row. */
    protected abstract MediaItem createMediaItem (final Cursor mediaCursor);

    /** Text to show when nothing was found in media store. */
    protected abstract int getEmptyViewText();

    /** Return loader used to load data from media store */
    protected abstract CursorLoader createCursorLoader();

    /**
     * An inner class, so it reads the outer scrolling flag and recyclerView.
     */
    class OnMediaGridElementAttachStateChangeListener implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public void onChildViewAttachedToWindow(final View view) {
            MediaPickerAdapter.ViewHolder gifViewHolder = extractGifHolder(view);
            if (gifViewHolder != null) {
                // A cell attached during a scroll gets false and stays paused; once idle, it gets
                // true.
                boolean nextPlayState = !scrolling;
                gifViewHolder.setPlayingState(nextPlayState);
            }
        }

        private MediaPickerAdapter.ViewHolder extractGifHolder(final View view) {
            // findContainingViewHolder gives null for views outside the grid; instanceof is then
            // false and the method returns null.
            RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
            MediaPickerAdapter.ViewHolder gifViewHolder = null;
            if (viewHolder instanceof MediaPickerAdapter.ViewHolder) {
                gifViewHolder = (MediaPickerAdapter.ViewHolder) viewHolder;
            }
            return gifViewHolder;
        }

        @Override
        public void onChildViewDetachedFromWindow(final View view) {
            // Detach applies the same rule as attach, setting the state from the scrolling flag.
            MediaPickerAdapter.ViewHolder gifViewHolder = extractGifHolder(view);
            if (gifViewHolder != null) {
                boolean nextPlayState = !scrolling;
                gifViewHolder.setPlayingState(nextPlayState);
            }
        }
    }
}
