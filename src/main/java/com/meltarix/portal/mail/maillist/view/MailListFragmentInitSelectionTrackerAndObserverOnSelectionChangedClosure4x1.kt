/*
 * Resets the bottom overlay for a state with no selected mails. The FAB and banner container are
 * shown unless the folder is trash or spam, and a parent implementing MailSelectionListener is
 * told so.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import com.meltarix.portal.ui.maillist.view.MailSelectionListener
import kotlinx.coroutines.CoroutineScope

internal class MailListFragmentInitSelectionTrackerAndObserverOnSelectionChangedClosure4x1(
    private val fragment: MailListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bottomOverlayContainerViewModel.handleFabAndBannerSubContainerAction(
            BottomOverlayContainerAction.SetFabAndBannerContainerVisibility(
                !fragment.viewModel.isTrashOrSpamFolder()
            )
        )
        (fragment.parentFragment as? MailSelectionListener)?.noMailsSelected()
    }
}
