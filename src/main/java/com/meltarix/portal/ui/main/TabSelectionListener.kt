package com.meltarix.portal.ui.main

/**
 * Callback showing that this tab was selected.
 * Every fragment which is a root fragment of one tab might implement it
 */
interface TabSelectionListener {
    /**
     * Called on the root fragment of a tab when that tab becomes selected.
     */
    fun onThisTabSelected()
}
