/*
 * Turns each emitted mail list and per-account One Inbox state map into a tab decision for the
 * view model's current account. It either calls arrangeOneInboxTabs or emits OneInboxDisabled.
 */
package com.meltarix.portal.ui.main

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.OneInboxState
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import kotlinx.coroutines.flow.FlowCollector

class OneInboxTabsCollector(
    private val model: MainFragmentViewModel
) : FlowCollector<Pair<MailList, Map<Long, OneInboxState>>> {
    override suspend fun emit(value: Pair<MailList, Map<Long, OneInboxState>>) {
        val mailList: MailList = value.first
        val oneInboxStateMap: Map<Long, OneInboxState> = value.second
        val currentAccountId = (model.accountChangeFlow.value as Number).toLong()
        // Emissions without a state for the current account are dropped, so the tab state stays
        // unchanged until that account has a state.
        if (!oneInboxStateMap.containsKey(currentAccountId)) {
            return
        }
        val oneInboxState = oneInboxStateMap.get(currentAccountId) ?: return
        // A mail list that is not a Folder leaves the tab state unchanged.
        val folder: Folder? = mailList as? Folder
        if (folder != null) {
            val folderType = model.getFolderType(folder)
            // Tabs need both One Inbox switched on and a smart-folder type; if either is missing,
            // OneInboxDisabled is emitted.
            if (oneInboxState.isOn && folderType is FolderType.SmartFolder) {
                model.arrangeOneInboxTabs(oneInboxState.accountId, folder.folderId)
            } else {
                model._oneInboxTabsState.tryEmit(OneInboxDisabled)
            }
        }
    }
}
