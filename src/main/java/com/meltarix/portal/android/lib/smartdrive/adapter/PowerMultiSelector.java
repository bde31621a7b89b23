package com.meltarix.portal.android.lib.smartdrive.adapter;

import com.bignerdranch.android.multiselector.MultiSelector;

/**
 * This is basically a {@link MultiSelector} with additional features:
 * <ul>
 * <li>{@link #setOnSelectionChangedListener(OnSelectionChangedListener)}</li>
 * <li>{@link #setIsInActionMode(boolean)}/{@link #isInActionMode()}</li>
 * </ul>
 */
public class PowerMultiSelector extends MultiSelector {

    /**
     * Only a flag kept for the adapter and view holders; it does not change selection behaviour by
     * itself.
     */
    private boolean isInActionMode;
    private OnSelectionChangedListener onSelectionChangedListener;

    /**
     * Sets an OnSelectionChangedListener for this {@link PowerMultiSelector}. The {@link OnSelectionChangedListener}
     * gets called whenever the selection state changes.
     *
     * @param onSelectionChangedListener The {@link OnSelectionChangedListener}.
     */
    public void setOnSelectionChangedListener(final OnSelectionChangedListener onSelectionChangedListener) {
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    /**
     * Extended to notify an {@link OnSelectionChangedListener}.
     */
    @Override
    public void setSelected(int position, long id, boolean selected) {
        // The base class updates its selection state first, so the listener can already read the
        // new selection when it is notified.
        super.setSelected(position, id, selected);
        // A listener is optional; without one, selection changes happen silently.
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged();
        }
    }

    /**
     * Sets if currently in ActionMode.
     *
     * @param isInActionMode <code>true</code> if currently in ActionMode.
     */
    public void setIsInActionMode(boolean isInActionMode) {
        this.isInActionMode = isInActionMode;
    }

    /**
     * Returns if currently in ActionMode.
     *
     * @return <code>true</code> if currently in ActionMode.
     */
    public boolean isInActionMode() {
        return isInActionMode;
    }

    /**
     * Listener that gets notified whenever the selection state changes.
     * {@link #setOnSelectionChangedListener(OnSelectionChangedListener)}
     */
    public interface OnSelectionChangedListener {

        /**
         * Notifies that the selections of the {@link PowerMultiSelector} have changed.
         */
        void onSelectionChanged();
    }
}
