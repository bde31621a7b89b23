/*
 * Reacts to each selected mail list representation by syncing the list screen: swipe-to-refresh,
 * the FAB and banner container, the delete confirmation overlay on items and the top app bar
 * icons. The view model supplies the trash or spam state, and the fragment's selection tracker
 * supplies the selection.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.data.OrderRepresentation
import com.meltarix.portal.mail.maillist.data.SearchQueryRepresentation
import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedMailListCollector(
    private val fragment: MailListFragment,
    private val binding: MailListFragmentBinding,
) : FlowCollector<MailListRepresentation?> {

    override suspend fun emit(realMailListRepresentation: MailListRepresentation?) {
        // Search and order representations pass even when this fragment is not the current main
        // one; anything else, null included, is ignored in that case.
        if (fragment.isCurrentMailMainFragment() ||
            realMailListRepresentation is SearchQueryRepresentation ||
            realMailListRepresentation is OrderRepresentation
        ) {
            realMailListRepresentation?.let {
                // Only folder lists allow pull-to-refresh; a null value leaves the swipe state as
                // it was.
                binding.swipeContainer.isEnabled = it is FolderRepresentation
            }
            val isTrashOrSpamFolder = fragment.viewModel.isTrashOrSpamFolder()
            val isFabAndBannerContainerEnabled =
                isTrashOrSpamFolder || realMailListRepresentation is SearchQueryRepresentation
            // A missing tracker or selection counts as empty.
            val isSelectionEmpty = fragment.selectionTracker?.selection?.isEmpty() ?: true
            // Shown only outside trash, spam and search, and while nothing is selected
            fragment.bottomOverlayContainerViewModel.handleFabAndBannerSubContainerAction(
                BottomOverlayContainerAction.SetFabAndBannerContainerVisibility(
                    isVisible = !(isFabAndBannerContainerEnabled || !isSelectionEmpty),
                ),
            )
            // Example: a plain inbox with nothing selected gives visible true and hides the
            // overlay. In trash the container hides and the overlay stays.
            if (!isFabAndBannerContainerEnabled) {
                fragment.hideDeleteConfirmationOverlayOnMailItem()
            }
            fragment.updateTopAppBarActionIcons()
        }
    }
}
