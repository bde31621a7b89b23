package com.meltarix.portal.android.onlinestorage.adapter;

import android.view.View;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.adapter.selection.ExplorerItemDetails;
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup;
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen;

/**
 * Base holder for explorer rows: keeps the bound Resource so clicks and selection lookups report
 * the item currently shown, not the one it was created for.
 */
public abstract class AbstractResourceViewHolder extends RecyclerView.ViewHolder implements OnRecycleListener,
        SelectionItemDetailsLookup.ItemDetailsExtractor {

    private final String folder;

    private final ListGlideRequestBuilderProvider glideRequestBuilderProvider;

    protected IconHelper iconHelper;

    private Resource explorerItem;

    private final View.OnClickListener onItemClickedListener;

    private FileOpenScreen fileOpenScreen;

    public AbstractResourceViewHolder(View itemView, ListGlideRequestBuilderProvider glideRequestBuilderProvider,
                               final OnItemClickListener listener, final FileOpenScreen fileOpenScreen) {
        super(itemView);
        // Injection runs in the constructor, so iconHelper is already set before bind() is ever
        // called on a subclass.
        ComponentProvider.getApplicationComponent().inject(this);

        folder = itemView.getContext().getString(R.string.cloud_scroll_indicator_folder);

        this.glideRequestBuilderProvider = glideRequestBuilderProvider;

        // The listener is built once and kept in a field so bind() can detach and reattach the
        // same instance as selection changes.
        onItemClickedListener = view -> {
            int adapterPosition = getBindingAdapterPosition();
            // NO_POSITION occurs while the holder is being removed or rebound; explorerItem is
            // null until the first bind. Either case drops the click.
            if (adapterPosition != RecyclerView.NO_POSITION && explorerItem != null) {
                listener.onItemClicked(adapterPosition, explorerItem, false);
            }
        };
        itemView.setOnClickListener(onItemClickedListener);
        this.fileOpenScreen = fileOpenScreen;
    }

    /**
     * binding data into views
     * @param explorerItem the data to be bound
     * @param isSelected if the item was selected or not
     * @param isInSelectionMode if the view holder is in selection mode
     * @param isSharingExperience2026Enabled if the sharing experience feature flag was enabled
     */
    public void bind(Resource explorerItem, boolean isSelected, boolean isInSelectionMode, boolean isSharingExperience2026Enabled) {
        this.explorerItem = explorerItem;
        // Must run on every bind, because a recycled holder may still carry a null listener from a
        // previously selected item.
        fixSelectionLibBugPassingThroughClicksInSelectionMode(isSelected);
    }

    /**
     * The selection library has a bug where the OnClick is still called even when selection mode is on. Leading to issues such as opening the
     * share view when the user expects that tapping on an item in selection mode should select it. To overcome this, we only respond to a
     * click if the item is not selected.
     */
    private void fixSelectionLibBugPassingThroughClicksInSelectionMode(boolean isSelected) {
        itemView.setOnClickListener(isSelected ? null : onItemClickedListener);
    }

    @Override
    public ItemDetailsLookup.ItemDetails<String> extractItemDetails() {
        // The position may be NO_POSITION and the item null if this is asked for before bind or
        // during removal.
        return new ExplorerItemDetails(getBindingAdapterPosition(), explorerItem);
    }

    public String getContentDescriptionForFolder(Resource resource) {
        return String.format("%s %s", folder, resource.getName());
    }

    public ListGlideRequestBuilderProvider getGlideRequestBuilderProvider() {
        return glideRequestBuilderProvider;
    }

    public Resource getExplorerItem() {
        return explorerItem;
    }

    /**
     * Click listener for explorerItem list
     */
    public interface OnItemClickListener {
        void onItemClicked(int position, Resource explorerItem, boolean extraLongClick);
    }
}
