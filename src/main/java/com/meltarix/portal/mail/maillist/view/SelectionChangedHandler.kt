/*
 * Makes the FAB and banner container visible unless the view model reports a trash or spam folder,
 * where it is hidden. It then calls noMailsSelected on the parent fragment, but only when that
 * parent implements MailSelectionListener.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.ui.maillist.view.MailSelectionListener

import kotlinx.coroutines.CoroutineScope

private class SelectionChangedHandler(private val fragment: MailListFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val visible = fragment.viewModel.isTrashOrSpamFolder().not()
        fragment.bottomOverlayContainerViewModel.handleFabAndBannerSubContainerAction(
            BottomOverlayContainerAction.SetFabAndBannerContainerVisibility(isVisible = visible)
        )
        val mailSelectionListener = fragment.parentFragment as? MailSelectionListener
        mailSelectionListener?.noMailsSelected()
    }
}
