package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Arranges the One Inbox tabs when One Inbox is on for the current account and the shown folder
 * is a smart folder; otherwise the tabs are disabled.
 */
internal class OneInboxTabsUpdateCollector(private val viewModel: MainFragmentViewModel) : FlowCollector<Pair<MailList, Map<Long, OneInboxState>>> {

    override suspend fun emit(value: Pair<MailList, Map<Long, OneInboxState>>) {
        val mailList = value.first
        val oneInboxStates = value.second
        val accountId = viewModel.accountChangeFlow.value
        // With no state for the current account, nothing is emitted, so the last tabs state stays
        // in place.
        if (!oneInboxStates.containsKey(accountId)) {
            return
        }
        val oneInboxState = oneInboxStates[accountId] ?: return
        // A mail list that is not a Folder is ignored the same way, leaving the tabs state
        // unchanged.
        val folder = mailList as? Folder ?: return
        val folderType = viewModel.getFolderType(folder)
        if (oneInboxState.isOn() && folderType is FolderType.SmartFolder) {
            // Tabs are arranged using the account id held in the state, not the id read from
            // accountChangeFlow.
            viewModel.arrangeOneInboxTabs(oneInboxState.accountId, folder.folderId)
        } else {
            // tryEmit does not suspend; whether the value is dropped when the flow is full depends
            // on its buffer settings.
            viewModel._oneInboxTabsState.tryEmit(OneInboxDisabled)
        }
    }
}
