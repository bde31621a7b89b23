/*
 * Base class for the adapter's row holders, adding selection state to the multiselector's
 * SwappingHolder. Activation is stored on the item view itself, while selectability is a field on
 * the holder. The three-argument constructor attaches a click handler that passes on the holder's
 * adapter position at click time. Subclasses draw an item in update, which SelectableAdapter calls
 * on every bind.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.meltarix.portal.android.onlinestorage.module.R;

public abstract class SelectableViewHolder<T> extends SwappingHolder {

    /**
     * Localized folder label, read once per holder and used to build content descriptions.
     */
    private final String folder;

    private boolean isSelectable;

    public SelectableViewHolder(@NonNull final View itemView,
                                @NonNull final MultiSelector multiSelector) {
        super(itemView, multiSelector);
        this.folder = itemView.getContext().getString(R.string.scroll_indicator_folder);
    }

    public SelectableViewHolder(@NonNull final View itemView,
                                @NonNull final MultiSelector multiSelector,
                                @NonNull final OnItemClickListener onItemClickListener) {
        this(itemView, multiSelector);
        itemView.setOnClickListener(view -> {
            // The position is read when the click happens, not at bind, so it stays correct after
            // items move; during a removal it is NO_POSITION and the click is dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(position);
            }
        });
    }

    /**
     * This provides the means for holder updates at each call.
     * <p>
     * pre-condition:  getAdapter().getItem(getPosition) equals the passed item
     * </p>
     */
    public abstract void update(@NonNull final T item);

    @Override
    public boolean isActivated() {
        // Activation lives on itemView, so the selector and the view share one state.
        return itemView.isActivated();
    }

    @Override
    public void setActivated(final boolean activated) {
        itemView.setActivated(activated);
    }

    @Override
    public boolean isSelectable() {
        return isSelectable;
    }

    @Override
    public void setSelectable(final boolean selectable) {
        isSelectable = selectable;
    }

    String getContentDescriptionForFolder(final SelectableItem item) {
        // With a folder label of "Folder" and an item named "Photos", the result is "Folder
        // Photos".
        return String.format("%s %s", folder, item.getName());
    }

    public interface OnItemClickListener {
        /**
         * @param position adapter position
         */
        void onItemClicked(final int position);
    }
}
