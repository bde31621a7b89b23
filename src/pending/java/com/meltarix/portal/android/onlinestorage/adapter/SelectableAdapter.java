/*
 * Backs a RecyclerView of SelectableItems with multi-selection, optional header rows and
 * fast-scroll labels. setList diffs the old and new lists with SelectableItemsDiff and dispatches
 * only the changes. View types depend on whether a header is shown and on the layout manager given
 * to setLayoutManager. Holders come from a ViewHolderCreator, which must be set before the first
 * onCreateViewHolder call. They share the adapter's PowerMultiSelector, so selection, action mode
 * and saved selection state all live in that one object. The three fast-scroll getters read the
 * name, creation time or size of the item at a position, with fallbacks for positions outside the
 * list.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.turingtechnologies.materialscrollbar.ICustomAdapter;
import com.turingtechnologies.materialscrollbar.IDateableAdapter;
import com.turingtechnologies.materialscrollbar.INameableAdapter;
import com.meltarix.portal.android.lib.file.FileSizeFormatter;
import com.meltarix.portal.android.onlinestorage.module.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class SelectableAdapter extends RecyclerView.Adapter<SelectableViewHolder>
    implements ICustomAdapter, IDateableAdapter, INameableAdapter {

    /**
     * One selector shared by every holder this adapter creates; the constructor makes it
     * selectable from the start.
     */
    private final PowerMultiSelector multiSelector = new PowerMultiSelector();

    private final LayoutInflater layoutInflater;
    /**
     * setList replaces this reference with the caller's list rather than copying it, so later
     * changes to that list are seen here directly.
     */
    private List<SelectableItem> items = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private boolean isHeaderDisplayed;
    private ViewHolderCreator viewHolderCreator;
    private final String folderString;

    public enum ViewType {
        HEADER,
        ITEM
    }

    private SelectableAdapter(
            @NonNull final Context context,
            @Nullable final ViewHolderCreator viewHolderCreator,
            final boolean displayHeader) {
        this.viewHolderCreator = viewHolderCreator;
        this.folderString = context.getResources().getString(R.string.scroll_indicator_folder);
        this.layoutInflater = LayoutInflater.from(context);
        multiSelector.setSelectable(true);
        this.isHeaderDisplayed = displayHeader;
    }

    public SelectableAdapter(@NonNull final Context context, final boolean displayHeader) {
        this(context, null, displayHeader);
    }

    public void setList(final List<SelectableItem> newItems) {
        DiffUtil.DiffResult result =
                DiffUtil.calculateDiff(new SelectableItemsDiff(items, newItems));
        // The field must point at newItems before dispatch, because the dispatched notifications
        // make RecyclerView read getItemCount and bind rows from the new list.
        items = newItems;
        result.dispatchUpdatesTo(this);
    }

    public void setLayoutManager(final LinearLayoutManager layoutManager) {
        this.linearLayoutManager = layoutManager;
    }

    @Override
    public int getItemViewType(final int position) {
        // Without a header, every position is an ITEM.
        if (isHeaderDisplayed) {
            if (isGridAdapter()) {
                return getGridItemViewType(position);
            } else {
                return getListItemViewType(position);
            }
        }
        return ViewType.ITEM.ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private int getGridItemViewType(final int position) {
        // Every cell of the first grid row counts as a header: with a span count of 3, positions
        // 0, 1 and 2 report HEADER and position 3 onward reports ITEM.
        if (position >= 0 && position < ((GridLayoutManager) linearLayoutManager).getSpanCount()) {
            return ViewType.HEADER.ordinal();
        } else {
            return ViewType.ITEM.ordinal();
        }
    }

    private int getListItemViewType(final int position) {
        // In a list, only the first row is the header.
        return position == 0 ? ViewType.HEADER.ordinal() : ViewType.ITEM.ordinal();
    }

    public boolean isGridAdapter() {
        // GridLayoutManager extends LinearLayoutManager, which is why one field can hold either; a
        // null manager counts as a list.
        return linearLayoutManager instanceof GridLayoutManager;
    }

    public void setViewHolderCreator(final ViewHolderCreator viewHolderCreator) {
        this.viewHolderCreator = viewHolderCreator;
    }

    @Override
    public final SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are enum ordinals, so HEADER arrives as 0 and ITEM as 1.
        boolean isHeader = viewType == ViewType.HEADER.ordinal();
        // Throws if no creator has been set, since the two-argument constructor passes null.
        return viewHolderCreator.createViewHolder(layoutInflater, parent, multiSelector, isHeader);
    }

    @Override
    public void onBindViewHolder(SelectableViewHolder holder, int position) {
        // Header positions are bound from the items list too, so the list must hold an entry at
        // every position, headers included.
        holder.update(getItem(position));
    }

    public void setIsInActionMode(final boolean isInActionMode) {
        if (multiSelector.isInActionMode() != isInActionMode) {
            // only act on an actual change of the current state
            multiSelector.setIsInActionMode(isInActionMode);

            // this will tell all ViewHolders to rebind, so they can react on the new state
            notifyDataSetChanged();
        }
    }

    public boolean isInActionMode() {
        return multiSelector.isInActionMode();
    }

    public void setSelectable(final boolean selectable) {
        multiSelector.setSelectable(selectable);
    }

    public List<Integer> getSelectedPositions() {
        return multiSelector.getSelectedPositions();
    }

    public Bundle saveSelectionStates() {
        return multiSelector.saveSelectionStates();
    }

    public void restoreSelectionStates(final Bundle savedStates) {
        multiSelector.restoreSelectionStates(savedStates);
    }

    public void setSelected(final int position, final long id, final boolean selected) {
        multiSelector.setSelected(position, id, selected);
    }

    public boolean tapSelection(final int position, final long id) {
        return multiSelector.tapSelection(position, id);
    }

    public Set<SelectableItem> getSelectedItems() {
        // Selected positions are mapped back to items through getItem, so the result is correct
        // only while those positions still match the current list. The HashSet merges entries with
        // the same resource key, because SelectableItem.equals compares only that key.
        HashSet<SelectableItem> selectedItems = new HashSet<>();
        List<Integer> selectedPositions = getSelectedPositions();
        if (!isEmpty() && !selectedPositions.isEmpty()) {
            for (Integer key : selectedPositions) {
                selectedItems.add(getItem(key));
            }
        }
        return selectedItems;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public SelectableItem getItem(final int position) {
        // -1 is reported with the item count and the selected positions to help diagnosis; any
        // other index goes straight to List.get.
        if (position == -1) {
            throw new IllegalArgumentException(
                    "Negative index requested. There are "
                            + items.size()
                            + " items, index "
                            + position
                            + " is accessed. Selected: "
                            + getSelectedPositions());
        }
        return items.get(position);
    }

    public void setSelectionChangedListener(
            final PowerMultiSelector.OnSelectionChangedListener listener) {
        multiSelector.setOnSelectionChangedListener(listener);
    }

    @Override
    public Character getCharacterForElement(final int element) {
        // A space is the label when the position is out of range, the name is null or empty, or
        // reading the item throws.
        char c = ' ';
        // -1 and indexes at or past the item count skip the lookup; the date and size getters use
        // the same guard.
        if (element != -1 && getItemCount() > element) {
            try {
                String name = getItem(element).getName();
                if (!TextUtils.isEmpty(name)) {
                    c = name.charAt(0);
                }
            } catch (Exception e) {
                Timber.d(e, "Got some problem while forming the Alphabetical fast scroll label");
            }
        }
        return c;
    }

    /** Falls back to the current date for positions outside the list. */
    @Override
    public Date getDateForElement(final int element) {
        Date date = new Date();
        if (element != -1 && getItemCount() > element) {
            try {
                date = new Date(getItem(element).getCreationMillis());
            } catch (Exception e) {
                Timber.d(e, "Got some problem while forming the Date fast scroll label");
            }
        }
        return date;
    }

    @Override
    public String getCustomStringForElement(final int element) {
        String label = "";
        if (element != -1 && getItemCount() > element) {
            try {
                SelectableItem item = getItem(element);
                if (item.isFile()) {
                    // Files show their formatted size, while folders show the localized folder
                    // string read in the constructor.
                    label = FileSizeFormatter.formatWholeSizeIgnoringFraction(item.getSize());
                } else {
                    label = folderString;
                }
            } catch (Exception e) {
                Timber.d(e, "Got some problem while forming the Size fast scroll label");
            }
        }
        return label;
    }
}
