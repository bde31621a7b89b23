/*
 * Passes each One Inbox switch state to a new sync state handler, and handling is cancelled when a
 * newer state arrives.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.collectLatest

class OneInboxSwitchCollector(
    private val fragment: MailListFragment,
) {
    suspend fun run() {
        fragment.viewModel.oneInboxSwitchFlow.collectLatest { state ->
            OneInboxSyncStateHandler(fragment).handle(state)
        }
    }
}
