/*
 * Feeds a RecyclerView with Resource items, binding each to a holder from a pluggable creator
 * along with its selection state and a feature flag. New lists go through setList, which diffs
 * them against the current list with ResourceDiff and forwards the changes to an optional external
 * callback and to the adapter itself. The same list backs fast-scroll section labels, chosen by
 * the sort order, and Glide thumbnail preloading. The thumbnail request builder provider must be
 * set before the view holder creator and before any holder is created, or IllegalStateException is
 * thrown.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker;
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.file.FileSizeFormatter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class ResourceAdapter extends RecyclerView.Adapter<AbstractResourceViewHolder>
        implements SectionTitleProvider, ListPreloader.PreloadModelProvider<Resource> {

    private final SelectionChecker<Resource> selectionChecker;
    /**
     * Localized folder label, used as the fast-scroll title for folders when sorting by size or
     * type.
     */
    private final String folderString;

    private ViewHolderCreator viewHolderCreator;
    private ListGlideRequestBuilderProvider requestBuilderProvider;
    private ListUpdateCallback listUpdateCallback;
    /**
     * setList stores the caller's list itself rather than a copy, and getItems hands this same
     * list back out.
     */
    private List<Resource> items = new ArrayList<>();
    private final LayoutInflater layoutInflater;
    private SortOrder sortOrder = SortOrder.getDEFAULT_SORT_ORDER();
    private boolean isSharingExperience2026Enabled = false;

    public ResourceAdapter(Context context, SelectionChecker<Resource> selectionChecker) {
        folderString = context.getResources().getString(R.string.cloud_scroll_indicator_folder);
        layoutInflater = LayoutInflater.from(context);
        this.selectionChecker = selectionChecker;
    }

    /**
     * The diff is computed while items still holds the old list; items is then swapped before
     * dispatching to this adapter so the item counts seen during the update match the new list.
     */
    public void setList(List<Resource> updatedItems) {
        DiffUtil.Callback callback = new ResourceDiff(items, updatedItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);

        // The external callback is optional and receives the same insert, remove, move and change
        // events, ahead of the adapter.
        if (listUpdateCallback != null) {
            result.dispatchUpdatesTo(listUpdateCallback);
        }
        items = updatedItems;
        result.dispatchUpdatesTo(this);
        notifyDataSetChanged();
    }

    /**
     * Picks the fast-scroll label by sort order: first character by name, month and year for
     * either date, size by size, extension by type, and an empty string for any other order.
     */
    @Override
    public String getSectionTitle(int position) {
        if (sortOrder.isByName()) {
           return getFirstCharacter(position);
        } else if (sortOrder.isByModificationDate() || sortOrder.isByCreationDate()) {
            return getDateString(position, sortOrder);
        } else if (sortOrder.isBySize()) {
            return getSize(position);
        } else if (sortOrder.isByType()) {
            return getExtension(position);
        }
        return "";
    }

    private String getSize(int position) {
        // Out-of-range positions, including NO_POSITION (-1), give an empty label; a folder gives
        // the folder label instead of a size.
        if (getItemCount() <= position || position == -1) {
            return "";
        }

        try {
            Resource resource = getItem(position);
            if (resource.isFile()) {
                return FileSizeFormatter.formatWholeSizeIgnoringFraction(resource.getSize());
            }
            return folderString;
        } catch (Exception e) {
            Timber.d(e, "Got some problem while forming the Size fast scroll label");
            return "";
        }
    }

    private String getExtension(int position) {
        if (getItemCount() <= position || position == -1) {
            return "";
        }
        try {
            Resource resource = getItem(position);
            if (resource.isFile()) {
                // For example, a file whose normalized name is notes.txt gives txt, and a name
                // without a dot gives an empty string.
                return FilenameUtils.getExtension(resource.getNormalizedName());
            }
            return folderString;
        } catch (Exception e) {
            Timber.d(e, "Got some problem while forming the type fast scroll label");
            return "";
        }
    }

    private String getDateString(int position, SortOrder sortOrder) {
        long dateTime;
        String pattern = "MMM yyyy";
        Date date = new Date();
        // For an out-of-range position the label shows the current month and year, because date
        // starts as now.
        if (getItemCount() <= position || position == -1) {
            return DateFormat.format(pattern, date).toString();
        }
        try {
            Resource resource = getItem(position);
            // Creation time is read only for creation-date order, modification time otherwise; if
            // reading fails, date stays at now.
            dateTime = sortOrder.isByCreationDate() ? resource.getCreationMillis() : resource.getModificationMillis();
            date = new Date(dateTime);
        } catch (Exception e) {
            Timber.d(e, "Got some problem while forming the Date fast scroll label");
        }

        return DateFormat.format(pattern, date).toString();
    }

    private String getFirstCharacter(int position) {
        // Defaults to a space, which is returned for out-of-range positions, empty or null names
        // and failures; a name such as Report.pdf gives R.
        char firstCharacter = ' ';
        if (getItemCount() <= position || position == -1) {
            return String.valueOf(firstCharacter);
        }
        try {
            Resource explorerItem = getItem(position);
            String resourceName = explorerItem.getName();
            if (!TextUtils.isEmpty(resourceName)) {
                firstCharacter = resourceName.charAt(0);
            }
        } catch (Exception e) {
            Timber.d(e, "Got some problem while forming the Alphabetical fast scroll label");
        }
        return String.valueOf(firstCharacter);
    }

    @NonNull
    @Override
    public AbstractResourceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every holder comes from the same creator.
        if (requestBuilderProvider != null) {
            return viewHolderCreator.createViewHolder(layoutInflater, viewGroup, requestBuilderProvider);
        }
        throw new IllegalStateException("requestBuilderProvider is not initialized. " +
                "setThumbnailRequestBuilderProvider() should be called first");
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractResourceViewHolder viewHolder, int position) {
        // Selection state is read from the checker at bind time, so a holder shows a selection
        // change only once it is rebound.
        viewHolder.bind(
            getItem(position),
            selectionChecker.isSelected(getItem(position)),
            selectionChecker.isInSelectionMode(),
            isSharingExperience2026Enabled
        );
    }

    public void setSharingExperience2026Enabled(boolean isSharingExperience2026Enabled) {
        this.isSharingExperience2026Enabled = isSharingExperience2026Enabled;
    }

    /**
     * Returns the list element which is at the position of this adapter
     */
    public Resource getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        // The old size is captured before the list is replaced so the removal notice covers every
        // previous row; an empty list notifies a range of zero.
        int itemCount = items.size();
        items = new ArrayList<>();
        notifyItemRangeRemoved(0, itemCount);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<Resource> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setViewHolderCreator(ViewHolderCreator viewHolderCreator) {
        // Enforces call order: the thumbnail request builder provider must be set first, or this
        // throws and leaves the creator unchanged.
        if (requestBuilderProvider != null) {
            this.viewHolderCreator = viewHolderCreator;
        } else {
            throw new IllegalStateException("requestBuilderProvider is not initialized. setThumbnailRequestBuilderProvider() should be called first");
        }
    }

    public void setThumbnailRequestBuilderProvider(ListGlideRequestBuilderProvider requestBuilderProvider) {
        this.requestBuilderProvider = requestBuilderProvider;
    }

    @Override
    public void onViewRecycled(@NonNull AbstractResourceViewHolder holder) {
        // Hands the same request builder provider to the holder's recycle hook before the base
        // class handles the recycled view.
        holder.onRecycle(requestBuilderProvider);
        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public List<Resource> getPreloadItems(int position) {
        // Returns at most one item, the one at position, and only when it has a non-empty
        // thumbnail URI; an empty list yields an empty result.
        List<Resource> explorerItems = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            Resource explorerItem = items.get(position);
            if (!StringUtils.isEmpty(explorerItem.getThumbnailUri())) {
                explorerItems.add(explorerItem);
            }
        }
        return explorerItems;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull Resource item) {
        if (!StringUtils.isEmpty(item.getThumbnailUri())) {
            return requestBuilderProvider.provideGlideRequestBuilder(item);
        }

        return null;
    }

    /**
     * Gets the position of the explorerItem with the given id
     * @return the position or -1 if the explorerItem wasn't found
     */
    public int getPosition(String id){
        // Linear scan comparing resource ids: with ids a, b, c, looking up c returns 2, and an id
        // not present returns NO_POSITION, which is -1.
        int position = 0;
        for(Resource explorerItem : items){
            if(id.equals(explorerItem.getResourceId())) {
                return position;
            }
            position++;
        }
        return RecyclerView.NO_POSITION;
    }

    public void setListUpdateCallback(ListUpdateCallback listUpdateCallback) {
        this.listUpdateCallback = listUpdateCallback;
    }
}
