/*
 * Handles each selected account id by first skipping the invalid id and invalid folders. It then
 * sets up swipe-to-upsell for the account and tells the fragment which account and folder are
 * selected. Last, it selects the matching title dropdown item in the toolbar.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class SelectedAccountIdCollector(private val fragment: MailListFragment) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // No account is set up for the invalid account id.
        if (value == AccountTypes.ACCOUNT_ID_INVALID) return

        // Takes just the first folder value; if none has been emitted yet, this suspends until one
        // is.
        val folder: Folder = fragment.viewModel.selectedFolderFlow.first()
        if (folder.isInvalidFolder()) return

        fragment.swipeToUpsellHelper.initSwipeToUpsellHelper(
            fragment.viewModel.accountIdOrDefaultIfUnifiedInbox,
            fragment.viewModel.getAccountUuid(),
            fragment.viewModel.getObfuscatedUserId()
        )
        fragment.onAccountFolderSelected(value, folder)
        // An account with OneInbox active gets the ONEINBOX item, any other account the CLASSIC
        // item.
        val titleDropDownItemType = when (fragment.viewModel.hasOneInboxActive(value)) {
            true -> TitleDropDownItemType.ONEINBOX
            false -> TitleDropDownItemType.CLASSIC
        }
        // selectedByUser = false marks this as a selection made by code, not a dropdown choice made by
        // the user.
        fragment.toolbarViewModel.handleAction(
            action = LooksDropDownAppBarViewModel.ToolbarAction.SelectMenuItem(
                titleDropDownItemType,
                selectedByUser = false
            )
        )
    }
}
