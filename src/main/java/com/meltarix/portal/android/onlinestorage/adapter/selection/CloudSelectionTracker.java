package com.meltarix.portal.android.onlinestorage.adapter.selection;

import android.os.Bundle;

import androidx.recyclerview.selection.SelectionTracker;

import java.util.Set;

/**
 * Selection of the items of one cloud list, keyed by resource; wraps the list's library tracker.
 *
 * @param <T> the selectable item.
 */
public interface CloudSelectionTracker<T> {

    Set<T> getSelectedResources();

    int getSelectedResourcesCount();

    T getSelectedResource();

    default T getResourceById(String resourceId) {
        return null;
    }

    boolean isSelected(T resource);

    boolean hasSelection();

    boolean areAllItemsSelected();

    boolean select(T resource);

    void selectAll();

    boolean toggleSelection(T resource);

    boolean clearSelection();

    void onSaveInstanceState(Bundle state);

    void onRestoreInstanceState(Bundle state);

    void addObserver(SelectionTracker.SelectionObserver<?> observer);
}
