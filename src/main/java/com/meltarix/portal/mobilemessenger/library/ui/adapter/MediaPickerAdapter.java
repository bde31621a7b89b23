/*
 * Shows media items as thumbnails in a RecyclerView and reports taps to an
 * OnMediaItemSelectedListener. Each bind loads the thumbnail, GIFs straight into the GifImageView
 * and other types through Picasso with fit and centerCrop, then sets the tap handler and applies
 * the shared gifPlaying flag to any GifDrawable in the view. onViewRecycled calls
 * ViewHolder.cleanup, which cancels pending Picasso work and releases the drawable before the view
 * is reused.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.MediaItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * This adapter renders the thumbnail image of a {@link MediaItem} into a {@link GifImageView}.
 *
 * Gifs are loaded directly into the view, other images using Picasso. The playing state of
 * gifs is set via setGifPlaying and applied when an item is bound.
 *
 * When the item is being recycled, the {@link ViewHolder#cleanup(Picasso)} is being called.
 */
public class MediaPickerAdapter extends RecyclerView.Adapter<MediaPickerAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final Picasso picasso;

    private final MimeTypeHandler mimeTypeHandler;

    private final List<MediaItem> mediaItems;

    private OnMediaItemSelectedListener callback;

    /**
     * Read when holders are created and bound; setGifPlaying only stores it, so rows already on
     * screen keep their state until they are bound again.
     */
    private boolean gifPlaying = true;

    public MediaPickerAdapter(
            Context context, LayoutInflater layoutInflater, Picasso picasso, MimeTypeHandler mimeTypeHandler) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.picasso = picasso;
        this.mediaItems = new ArrayList<>();
        this.mimeTypeHandler = mimeTypeHandler;
    }

    public void setMediaItems(Collection<MediaItem> items) {
        int existingItems = this.mediaItems.size();
        this.mediaItems.clear();
        // Everything is reported removed and then re-inserted from 0 rather than diffed: 3 old
        // items and 4 new send a removal of 3 and an insertion of 4.
        notifyItemRangeRemoved(0, existingItems);
        this.mediaItems.addAll(items);
        notifyItemRangeInserted(0, items.size());
    }

    public void setOnMediaItemSelectedListener(OnMediaItemSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View thumbnailView = layoutInflater.inflate(R.layout.row_media_thumbnail, parent, false);
        return new ViewHolder(thumbnailView, gifPlaying);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MediaItem item = mediaItems.get(position);
        loadAndRenderThumbnail(item.data, holder.thumbnail, item.mimeType);
        holder.itemView.setOnClickListener(view -> {
            if (callback != null) {
                // The MIME check runs at tap time, so unsupported items still show a thumbnail and
                // only the callback differs; with no listener set, taps do nothing.
                if (mimeTypeHandler.canHandleThisMimeType(item.mimeType)) {
                    callback.onMediaItemSelected(item, item.mimeType);
                } else {
                    callback.onMediaSelectedNotSupportedError(item);
                }
            }
        });

        // Applied after the thumbnail load so it acts on the drawable the view now holds.
        holder.setPlayingState(this.gifPlaying);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        holder.cleanup(picasso);
    }

    private void loadAndRenderThumbnail(final Uri contentUri, final GifImageView container,
            final String mimeType) {
        if (mimeTypeHandler.isGifMimeType(mimeType)) {
            container.setImageURI(contentUri);
        } else {
            picasso.load(contentUri).fit().centerCrop().into(container);
        }
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    public void setGifPlaying(boolean playing) {
        this.gifPlaying = playing;
    }

    public interface OnMediaItemSelectedListener {
        /**
         * Denotes that a {@link MediaItem} with a supported mime type has been selected.
         */
        void onMediaItemSelected(MediaItem item, String mimeType);

        /**
         * Denotes that an unsupported asset has been selected.
         */
        void onMediaSelectedNotSupportedError(MediaItem item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final GifImageView thumbnail;

        ViewHolder(View itemView, boolean gifPlaying) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.media_thumbnail);
            setPlayingState(gifPlaying);
        }

        public void setPlayingState(boolean playingState) {
            Drawable d = this.thumbnail.getDrawable();
            // Only GifDrawable content can be started or stopped; any other drawable, or none, is
            // left alone.
            if (d instanceof GifDrawable) {
                GifDrawable gif = ((GifDrawable) d);
                if (playingState) {
                    gif.start();
                } else {
                    gif.stop();
                }
            }
        }

        public void cleanup(Picasso picasso) {
            // Cancelling first stops an earlier Picasso load from landing in this view after it
            // has been reused for another item.
            picasso.cancelRequest(this.thumbnail);
            Drawable d = this.thumbnail.getDrawable();
            if (d instanceof GifDrawable) {
                GifDrawable gif = ((GifDrawable) d);
                // recycle frees the GIF's native frame memory; the drawable cannot be shown again
                // afterwards, so the view's drawable is cleared right after.
                gif.recycle();
            }
            this.thumbnail.setImageDrawable(null);
            this.thumbnail.setBackground(null);
        }
    }
}
