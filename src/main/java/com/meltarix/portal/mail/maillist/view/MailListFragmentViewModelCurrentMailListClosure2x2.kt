/*
 * Suspending block that asks the OneInbox module adapter to synchronize mail settings for the view
 * model's account and the new list's folder type, and passes each sync state it reports on to the
 * OneInbox switch flow.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.CoroutineScope

class MailListFragmentViewModelCurrentMailListClosure2x2(
    private val viewModel: MailListFragmentViewModel,
    private val newValue: MailListRepresentation
) : suspend (CoroutineScope) -> Unit {

    /**
     * A list that is no folder (search, orders) falls back to the undefined IMAP folder type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // tryEmit never suspends, so a state the flow cannot take at once is not delivered.
        viewModel.oneInboxModuleAdapter.synchronizeMailSettings(
            viewModel.accountId,
            (newValue as? FolderRepresentation)?.type ?: FolderType.ImapFolder.Undefined
        ) { oneInboxState: OneInboxSyncState ->
            viewModel._oneInboxSwitchFlow.tryEmit(oneInboxState)
        }
    }
}
