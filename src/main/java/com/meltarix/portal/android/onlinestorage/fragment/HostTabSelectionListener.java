package com.meltarix.portal.android.onlinestorage.fragment;

/**
 * Implemented by the screens of a host tab that react when their tab is selected, reselected or left.
 */
public interface HostTabSelectionListener {

    default void onItemSelected() {
    }

    default void onItemReselected() {
    }

    default void onItemUnselected() {
    }

    default void onThisTabSelected() {
    }
}
