package com.meltarix.portal.android.onlinestorage.listener;

import java.util.Set;

/**
 * Callback for listeners that react when the set of selected files changes.
 */
public interface SelectionChangedListener {

    /**
     * Notify about a changed selection
     *
     * @param newSelection
     *            a set of selected files
     */
    void onSelectionChanged(Set<String> newSelection);
}
