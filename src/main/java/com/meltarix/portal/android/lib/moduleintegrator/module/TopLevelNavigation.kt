package com.meltarix.portal.android.lib.moduleintegrator.module

import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info

/**
 * Interface for top-level navigation events relating to a particular module.
 */
interface TopLevelNavigation {
    /**
     * Returns the human-readable name of the content that this module's ModuleApi delivers to the user.
     */
    fun getContentName(): String

    /**
     * Returns an optional list of additional information supplied to tracking for this module's user action.
     */
    fun getTracking2InformationForUserAction(): List<AdditionalTracking2Info>?

    /**
     * A host activity notifies module to be displayed.
     */
    fun onItemSelected()

    /**
     * A host is displaying a module that has already been chosen and displayed.
     */
    fun onItemReselected()

    /**
     * A host is navigating away to another module.
     */
    fun onItemUnselected()
}
