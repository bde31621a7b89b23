package com.meltarix.portal.android.lib.smartdrive.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meltarix.portal.android.lib.recyclerviewadapter.CursorRecyclerViewAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An {@link CursorRecyclerViewAdapter} that uses {@link SelectableViewHolder}s.
 * <p>When this {@link SelectableAdapter} is constructed, a {@link LayoutInflater} of the passed {@link Context} is retrieved.</p>
 * <p>When onCreateViewHolder is called, it passes the {@link LayoutInflater} to the
 * {@link ViewHolderCreator#createViewHolder(LayoutInflater, ViewGroup, PowerMultiSelector)} to inflate the layout and to create
 * the {@link SelectableViewHolder}.</p>
 * <p>The specific <code>ViewHolderCreator</code> which creates the {@link SelectableViewHolder} is passed to the
 * {@link SelectableAdapter} constructor or set using {@link #setViewHolderCreator(ViewHolderCreator)}.</p>
 */
public class SelectableAdapter extends CursorRecyclerViewAdapter<SelectableViewHolder> {

    private ViewHolderCreator viewHolderCreator;

    private final LayoutInflater layoutInflater;
    /**
     * One selector shared by all view holders, so selection and action mode apply across the whole
     * list.
     */
    private final PowerMultiSelector multiSelector = new PowerMultiSelector();

    /**
     * Creates a new {@link SelectableAdapter} with the passed {@link ViewHolderCreator}.
     *
     * @param context           The {@link Context}.
     * @param viewHolderCreator The {@link ViewHolderCreator}.
     */
    public SelectableAdapter(final Context context, final ViewHolderCreator viewHolderCreator) {
        // Starts without a cursor; rows appear only once a cursor is supplied through the base
        // adapter.
        super(null, true);

        this.viewHolderCreator = viewHolderCreator;
        this.layoutInflater = LayoutInflater.from(context);
        // New adapters allow selection from the start; setSelectable can turn it off later.
        this.multiSelector.setSelectable(true);
    }

    /**
     * Creates a new {@link SelectableAdapter}. Make sure that a {@link ViewHolderCreator} is set before the {@link
     * RecyclerView} calls {@link #onCreateViewHolder(ViewGroup, int)}. Otherwise the app may crash.
     *
     * @param context The {@link Context}.
     * @see #setViewHolderCreator(ViewHolderCreator)
     */
    public SelectableAdapter(final Context context) {
        this(context, null);
    }

    /**
     * Sets the {@link ViewHolderCreator}. Make sure that a {@link ViewHolderCreator} is set before the {@link
     * RecyclerView} calls {@link #onCreateViewHolder(ViewGroup, int)}. Otherwise the app may crash.
     *
     * @param viewHolderCreator The {@link ViewHolderCreator} to use.
     */
    public void setViewHolderCreator(final ViewHolderCreator viewHolderCreator) {
        this.viewHolderCreator = viewHolderCreator;
    }

    @Override
    public final SelectableViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Throws a NullPointerException if no creator was passed or set before the RecyclerView
        // asks for the first holder.
        return viewHolderCreator.createViewHolder(layoutInflater, parent, multiSelector);
    }

    @Override
    public void onBindViewHolder(final SelectableViewHolder holder, final Cursor cursor) {
        holder.update(cursor);
    }

    /**
     * Sets the isInActionMode value. This is required to show checkboxes in item view during action mode.
     *
     * @param isInActionMode <code>true</code> if actionmode is enabled else <code>false</code>.
     */
    public void setIsInActionMode(boolean isInActionMode) {
        // Rebinding every row is only worth it when the mode actually flips, so calling this
        // repeatedly with the same value costs nothing.
        if (multiSelector.isInActionMode() != isInActionMode) {
            multiSelector.setIsInActionMode(isInActionMode);
            // Every visible row must rebind because all of them show or hide their checkbox when
            // the mode changes.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the isInActionMode value. This is required to show checkboxes in item view during action mode.
     *
     * @return <code>true</code> if actionmode is enabled else <code>false</code>.
     */
    public boolean isInActionMode() {
        return multiSelector.isInActionMode();
    }

    /**
     * Sets the selectable value.
     *
     * @param selectable <code>true</code> for selectable else <code>false</code>.
     */
    public void setSelectable(boolean selectable) {
        multiSelector.setSelectable(selectable);
    }

    /**
     * Returns the currently selected positions as a list.
     *
     * @return positions as list.
     */
    public List<Integer> getSelectedPositions() {
        return multiSelector.getSelectedPositions();
    }

    /**
     * Returns a {@link Bundle} with the current selection states in it.
     *
     * @return current selections as bundle
     */
    public Bundle saveSelectionStates() {
        return multiSelector.saveSelectionStates();
    }

    /**
     * Restores selection states form the given {@link Bundle}.
     *
     * @param savedStates The {@link Bundle} with the previous states.
     */
    public void restoreSelectionStates(Bundle savedStates) {
        multiSelector.restoreSelectionStates(savedStates);
    }

    /**
     * Marks the position of this items as selected.
     *
     * @param position position in data set
     * @param id       id of item
     * @param mode     selected state
     */
    public void setSelected(final int position, final long id, final boolean mode) {
        multiSelector.setSelected(position, id, mode);
    }

    /**
     * Try and perform a tap selection of this item.
     *
     * @param position item position in data set
     * @param id       item id
     * @return true if the item was tapped, and longClickSelection is true
     */
    public boolean tapSelection(final int position, final long id) {
        return multiSelector.tapSelection(position, id);
    }

    /**
     * Returns a set of {@link SelectableItem}s which are currently selected.
     *
     * @return a set of currently selected {@link SelectableItem}s.
     */
    public Set<SelectableItem> getSelectedItems() {
        // A set, so two selected rows with the same resource key collapse into one item, because
        // equality is based only on that key.
        final Set<SelectableItem> items = new HashSet<>();
        // With no cursor yet, the result is an empty set, even if positions are still marked as
        // selected.
        final Cursor cursor = getCursor();
        if (cursor != null) {
            for (Integer selectedPos : getSelectedPositions()) {
                // Selected positions can outlive a cursor swap; positions the current cursor no
                // longer has are skipped, not turned into items.
                if (cursor.moveToPosition(selectedPos)) {
                    items.add(new SelectableItem(cursor));
                }
            }
        }
        return items;
    }

    /**
     * Sets an {@link PowerMultiSelector.OnSelectionChangedListener}, which gets notified,
     * when the selection state changes.
     *
     * @param selectionChangedListener The {@link PowerMultiSelector.OnSelectionChangedListener}.
     */
    public void setSelectionChangedListener(final PowerMultiSelector.OnSelectionChangedListener selectionChangedListener) {
        multiSelector.setOnSelectionChangedListener(selectionChangedListener);
    }
}
