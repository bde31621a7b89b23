package com.meltarix.portal.manager

/**
 * Visibility state of a smart inbox nav drawer entry. Entry might be gone or visible.
 */
enum class SmartInboxNavDrawerEntryState {
    /**
     * Entry is drawn in the nav drawer.
     */
    VISIBLE,
    /**
     * Entry is not drawn at all.
     */
    GONE,
}
