package com.meltarix.portal.mobilemessenger.library.manager

import androidx.fragment.app.FragmentManager

/**
 * Manager to show opt-in dialog
 */
interface OptInDialogManager {

    /**
     * Shows a dialog on top of the given fragmentManager
     *
     * @param fragmentManager
     */
    fun showDialog(fragmentManager: FragmentManager)

    /**
     * Show an opt-in bottom sheet on top of the given fragmentManager
     *
     * @param fragmentManager
     */
    fun showBottomSheet(fragmentManager: FragmentManager)
}
