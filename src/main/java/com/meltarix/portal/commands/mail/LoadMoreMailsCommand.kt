/*
 * Loads older mails for one account's folder, or for the unified account id loads the inbox of
 * every configured account. Each per-account load runs in its own try/catch, so a failure is
 * logged and the remaining accounts still load. In the unified case, accounts with isWEBDE set
 * also load more from their Unknown-type folder.
 */
package com.meltarix.portal.commands.mail

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.core.restmail.sync.MailSyncer
import com.meltarix.portal.model.Folder
import timber.log.Timber

class LoadMoreMailsCommand(
    private val preferences: Preferences,
    private val folderRepository: FolderRepository,
    private val mailSyncer: MailSyncer
) {

    suspend fun loadMoreMails(accountId: Long, folder: Folder) {
        if (accountId != AccountTypes.UNIFIED_ACCOUNT_ID) {
            val account = preferences.getAccount(accountId)
            if (account != null) {
                triggerLoadMoreForAccount(account, folder, false)
            } else {
                Timber.w("load more messages called for invalid account")
            }
        } else {
            // The folder argument is ignored on this path: each account's own Inbox is looked up
            // by uuid, and accounts with no stored inbox are skipped silently.
            preferences.accounts.forEach { account ->
                folderRepository.getMailFolder(account.uuid, FolderType.ImapFolder.Inbox)?.let {
                    val mailFolder = Folder.ImapFolder(it.id)
                    triggerLoadMoreForAccount(account, mailFolder, true)
                }
            }
        }
    }

    private suspend fun triggerLoadMoreForAccount(
        account: Account,
        folder: Folder,
        isUnifiedInbox: Boolean
    ) {
        try {
            loadMoreMails(account, folder, isUnifiedInbox)
        } catch (e: Exception) {
            Timber.w(e, "Failed to load more mails")
        }
    }

    private suspend fun loadMoreMails(
        account: Account,
        folder: Folder,
        loadForSecondaryFolder: Boolean
    ) {
        mailSyncer.loadMore(account, folder)

        // Only the unified path passes true, so a single-account request never loads the secondary
        // folder. For example, a unified load on an account whose isWEBDE is false stops after its
        // inbox.
        if (!loadForSecondaryFolder || !account.isWEBDE) {
            return
        }

        folderRepository.getMailFolder(account.uuid, FolderType.ImapFolder.Unknown)?.let {
            val mailFolder = Folder.ImapFolder(it.id)
            mailSyncer.loadMore(account, mailFolder)
        }
    }
}
