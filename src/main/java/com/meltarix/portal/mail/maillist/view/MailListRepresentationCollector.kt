/*
 * Reacts to each selected mail list representation by setting the swipe container, the bottom
 * overlay's FAB and banner visibility, the delete confirmation overlay and the top app bar icons.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.data.OrderRepresentation
import com.meltarix.portal.mail.maillist.data.SearchQueryRepresentation
import com.meltarix.portal.mail.maillist.databinding.MailListFragmentBinding
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerAction
import kotlinx.coroutines.flow.FlowCollector

internal class MailListRepresentationCollector(
    private val fragment: MailListFragment,
    private val binding: MailListFragmentBinding
) : FlowCollector<MailListRepresentation?> {

    override suspend fun emit(representation: MailListRepresentation?) {
        // Unless this fragment is the current mail main fragment, only search and order
        // representations get through; any other value, null included, is dropped.
        if (!fragment.isCurrentMailMainFragment() &&
            representation !is SearchQueryRepresentation &&
            representation !is OrderRepresentation
        ) {
            return
        }
        representation?.let {
            // A null representation leaves the swipe container's enabled state as it was.
            binding.swipeContainer.isEnabled = it is FolderRepresentation
        }
        val model = fragment.viewModel
        val isDeleteMode = model.isTrashOrSpamFolder() || representation is SearchQueryRepresentation
        // A null tracker or null selection counts as nothing selected.
        val isSelectionActive = fragment.selectionTracker?.selection?.isEmpty() == false
        fragment.bottomOverlayContainerViewModel.handleFabAndBannerSubContainerAction(
            action = BottomOverlayContainerAction.SetFabAndBannerContainerVisibility(
                isVisible = !isDeleteMode && !isSelectionActive
            )
        )
        if (!isDeleteMode) {
            fragment.hideDeleteConfirmationOverlayOnMailItem()
        }
        fragment.updateTopAppBarActionIcons()
    }
}
