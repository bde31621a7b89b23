/*
 * Keeps the toolbar's title drop-down and the view model's inbox mode in step with each one-inbox
 * switch state the view model emits, running as a suspend block given a coroutine scope.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MailListFragmentOnViewCreatedClosure3x1(private val fragment: MailListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels handling of an older state if a newer one arrives before it
        // finishes.
        fragment.viewModel.oneInboxSwitchFlow.collectLatest { oneInboxSyncState ->
            val oneInboxChosen = oneInboxSyncState.oneInboxChosen
            // The flag picks the drop-down entry: true selects ONEINBOX and false selects CLASSIC.
            fragment.toolbarViewModel.handleAction(LooksDropDownAppBarViewModel.ToolbarAction.SelectMenuItem(
                if (oneInboxChosen) TitleDropDownItemType.ONEINBOX else TitleDropDownItemType.CLASSIC, false))
            fragment.viewModel.onOneInboxChangedInternal(oneInboxChosen, oneInboxSyncState.changedByUser,
                    oneInboxSyncState.accountUUid)
        }
    }
}
