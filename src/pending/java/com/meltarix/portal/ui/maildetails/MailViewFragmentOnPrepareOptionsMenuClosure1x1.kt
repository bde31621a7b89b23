/*
 * One-shot observer of the folder type that combines it with the view model's current flags into a
 * MailViewMenuItemHelper, then has the fragment set up the given menu's items.
 */
package com.meltarix.portal.ui.maildetails

import android.view.Menu

import androidx.lifecycle.Observer

class MailViewFragmentOnPrepareOptionsMenuClosure1x1(private val viewModel: MailViewFragmentViewModel, private val fragment: MailViewFragment, private val menu: Menu) : Observer<Int> {

    override fun onChanged(t: Int?) {
        // Unregisters itself before anything else, so only the first folder type emitted
        // configures this menu and later changes are ignored.
        viewModel.folderTypeLiveData.removeObserver(this)
        val menuItemHelper = MailViewMenuItemHelper(
                t!!,
                viewModel.isInboxAd,
                viewModel.isSpamFolderAvailable,
                viewModel.isMailEncrypted,
                viewModel.isUnsubscribeableNewsletter,
                viewModel.currentMail != null)
        fragment.setupMenuItems(menuItemHelper, menu)
    }
}
