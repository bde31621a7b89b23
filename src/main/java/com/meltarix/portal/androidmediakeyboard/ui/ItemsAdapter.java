/*
 * RecyclerView adapter that shows each Item's icon as a square image cell, loading the icon
 * through the loader ImageLoaderFactory picks for its type. The owner fills it with setItems and
 * sets the selection listener. A recents page also registers it with a RecentsManager; each change
 * is mapped back into items through RecentsMapper and replaces the whole list. A click reports the
 * item with a null category, leaving the listener to work out the category.
 */
package com.meltarix.portal.androidmediakeyboard.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.androidmediakeyboard.Item;
import com.meltarix.portal.androidmediakeyboard.MediaKeyboardFragment.OnMediaKeyboardItemSelectedListener;
import com.meltarix.portal.androidmediakeyboard.loaders.ImageLoader;
import com.meltarix.portal.androidmediakeyboard.loaders.ImageLoaderFactory;
import com.meltarix.portal.androidmediakeyboard.util.RecentsManager;
import com.meltarix.portal.androidmediakeyboard.util.RecentsManager.Entry;
import com.meltarix.portal.androidmediakeyboard.util.RecentsManager.OnRecentsChangedListener;

import java.util.ArrayList;
import java.util.List;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> implements OnRecentsChangedListener {

    /**
     * The adapter's own list; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    private final List<Item> items;
    private final RecentsMapper recentsMapper;

    private OnMediaKeyboardItemSelectedListener listener;

    public ItemsAdapter(RecentsMapper recentsMapper) {
        this.items = new ArrayList<>();
        this.recentsMapper = recentsMapper;
    }

    public void setItems(List<Item> itemList) {
        // Removal is reported for the old count before insertion for the new one; for example,
        // replacing 5 items with 3 gives remove(0, 5) then insert(0, 3), so every cell rebinds.
        int oldSize = this.items.size();
        this.items.clear();
        doNotifyItemRangeRemoved(0, oldSize);

        this.items.addAll(itemList);
        doNotifyItemRangeInserted(0, itemList.size());
    }

    /**
     * Helper method used to make {@link #setItems(List)} testable
     */
    @VisibleForTesting
    void doNotifyItemRangeRemoved(int startIndex, int count) {
        notifyItemRangeRemoved(startIndex, count);
    }

    /**
     * Helper method used to make {@link #setItems(List)} testable
     */
    @VisibleForTesting
    void doNotifyItemRangeInserted(int startIndex, int count) {
        notifyItemRangeInserted(startIndex, count);
    }

    public void setOnMediaKeyboardItemSelectedListener(OnMediaKeyboardItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent.getContext()));
    }

    /**
     * Helper method for testing {@link #onCreateViewHolder(ViewGroup, int)}
     */
    @VisibleForTesting
    SquareImageView createView(Context context) {
        return new SquareImageView(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Item item = items.get(position);

        // The loader is chosen by the icon's runtime type; the factory caches loaders, so binding
        // does not create a new one each time.
        ImageLoader<Object> imageLoader = getImageLoader(item.icon, holder.itemView.getContext());

        // Synchronous load, so the drawable is set before binding returns.
        holder.icon.setImageDrawable(imageLoader.load(item.icon));

        // A new click listener on each bind makes a recycled cell report the item it now shows;
        // the adapter's listener is read at click time, not at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMediaKeyboardItemSelected(null, item);
            }
        });
    }

    /**
     * Helper method for testing {@link #onBindViewHolder(ViewHolder, int)}
     */
    @VisibleForTesting
    <T> ImageLoader getImageLoader(T image, Context context) {
        return ImageLoaderFactory.forImage(image, context);
    }

    @Override
    public void onRecentsChanged(RecentsManager sender, List<Entry> recentsList) {
        setItems(recentsMapper.mapRecentsIntoItems(recentsList));
    }

    public void registerAsRecentsChangedListener(RecentsManager recentsManager) {
        // The manager holds a single listener, so this replaces whichever adapter registered
        // before.
        recentsManager.setOnRecentsChangedListener(this);
    }

    public void unregisterAsRecentsChangedListener(RecentsManager recentsManager) {
        // The identity check avoids clearing a listener that another adapter registered after this
        // one.
        if (recentsManager.getOnRecentsChangedListener() == this) {
            recentsManager.setOnRecentsChangedListener(null);
        }
    }

    interface RecentsMapper {
        /**
         * Turns stored recents entries into the Items to display.
         */
        List<Item> mapRecentsIntoItems(List<Entry> unmappedRecents);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds because createView returns a SquareImageView, which is an ImageView.
            this.icon = ((ImageView) itemView);
        }
    }
}
