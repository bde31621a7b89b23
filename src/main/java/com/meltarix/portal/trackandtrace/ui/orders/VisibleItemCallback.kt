package com.meltarix.portal.trackandtrace.ui.orders

/**
 * Interface with one method for tracking any visible item.
 */
internal interface VisibleItemCallback {

    /**
     * Track or register an item.
     *
     * @param uuid of an element
     */
    fun trackItem(uuid: String)
}
