package com.meltarix.portal.commands.mail

import com.meltarix.portal.account.Account
import com.meltarix.portal.core.restmail.sync.MailSyncer
import com.meltarix.portal.model.Folder

/**
 * Checks whether a folder needs to be refreshed and calls [MailSyncer.sync] if it's necessary.
 */
class RefreshFolderUseCase(private val mailSyncer: MailSyncer) {

    suspend fun performRefreshFolder(
        account: Account,
        folder: Folder
    ) {
        // preSync decides whether a sync is needed; when it returns false, sync is never called.
        val canSync = mailSyncer.preSync(account, folder)
        if (!canSync) return

        mailSyncer.sync(account, folder)
    }
}
