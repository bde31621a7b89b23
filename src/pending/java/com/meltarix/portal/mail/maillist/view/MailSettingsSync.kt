/*
 * Asks the view model's OneInbox adapter to synchronize mail settings for its account and the
 * folder type of a given representation, then forwards each resulting state to the OneInbox switch
 * flow.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation

/**
 * Synchronizes mail settings for the current folder.
 */
internal class MailSettingsSync(
    private val model: MailListFragmentViewModel,
    private val newValue: MailListRepresentation,
) {

    suspend fun run() {
        // The representation must be a FolderRepresentation or null; null falls back to the
        // undefined IMAP folder type.
        model.oneInboxModuleAdapter.synchronizeMailSettings(
            accountId = model.accountId,
            folderType = (newValue as FolderRepresentation?)?.type ?: FolderType.ImapFolder.Undefined,
        ) {
            // tryEmit does not suspend inside the callback; a value the flow cannot take at once
            // is not emitted.
            model._oneInboxSwitchFlow.tryEmit(it)
        }
    }
}
