package com.meltarix.portal.ui.main

/**
 * Callbacks for a bottom navigation tab; selecting the tab that is already active reports a
 * reselection.
 */
interface BottomNavigationBarListener {
    /**
     * Notifies the handler that its associated navigation tab has been selected.
     */
    fun onItemSelected()

    /**
     * Notifies the handler that its associated navigation tab has been unselected.
     */
    fun onItemUnselected()

    /**
     * Notifies the handler that its associated navigation tab has been reselected.
     */
    fun onItemReselected()
}
