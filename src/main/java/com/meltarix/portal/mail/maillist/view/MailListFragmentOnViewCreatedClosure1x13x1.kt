/*
 * Runs inside a coroutine scope and listens to the fragment's toolbar view model events. When the
 * user picks a title drop-down item, it switches one-inbox mode for the current account and then
 * refreshes the top app bar title.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot

internal class MailListFragmentOnViewCreatedClosure1x13x1(private val fragment: MailListFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.toolbarViewModel.toolbarEvents
            // toolbar events are ignored while the fragment is inactive
            .filterNot { fragment.isFragmentInactive() }
            .collectLatest { toolbarEvent ->
                when (toolbarEvent) {
                    is LooksDropDownAppBarViewModel.ToolbarEvent.MenuItemSelectedByUserEvent -> {
                        // Any item other than ONEINBOX counts as turning one inbox off.
                        val isOneInboxChecked = toolbarEvent.item == TitleDropDownItemType.ONEINBOX
                        // Without an account UUID the event is skipped, leaving mode and title
                        // unchanged.
                        val accountUuid = fragment.viewModel.getAccountUuid() ?: return@collectLatest
                        fragment.viewModel.onOneInboxChangedInternal(isOneInboxChecked, true, accountUuid)
                        // The title is updated after the view model call.
                        fragment.updateTopAppBarTitle()
                    }
                    else -> {}
                }
            }
    }
}
