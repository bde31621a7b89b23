package com.meltarix.portal.ui.main

/**
 * Returning false lets the caller fall back to its default back handling.
 */
interface OnBackPressedListener {

    /**
     * @return true, if your class can handle the back button itself.
     */
    fun onBackPressed(): Boolean
}
