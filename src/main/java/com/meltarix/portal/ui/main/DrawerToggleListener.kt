package com.meltarix.portal.ui.main

/**
 * Interface for listening to the menu open state from a container ([MainActivity])
 * Can be implemented by a [Fragment].
 * All methods will be called on the UI thread.
 */
interface DrawerToggleListener {
    /**
     * Called when a menu opened state changes and is about to open
     */
    fun onDrawerOpening()

    /**
     * Called when the menu closes
     */
    fun onDrawerClosed()
}
