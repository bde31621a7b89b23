/*
 * Lists an account's folders and then syncs the requested IMAP folders that still exist after the
 * listing. onExecute runs the wrapped ListFoldersOperation first and stops on any non-SUCCESS
 * result. It then reads the stored folders back from FolderRepository and runs MailSyncer.preSync
 * and then sync for each requested folder found there.
 */
package com.meltarix.portal.queue.listfoldersandrefresh

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.core.restmail.sync.MailSyncer
import com.meltarix.portal.queue.MailOperations
import com.meltarix.portal.queue.listfolders.ListFoldersOperation
import timber.log.Timber

class ListFoldersAndRefreshOperation(data: ListFoldersAndRefreshOperationData,
                                     private val listFoldersOperation: ListFoldersOperation,
                                     private val preferences: Preferences,
                                     private val mailSyncer: MailSyncer,
                                     private val folderRepository: FolderRepository) : Operation<ListFoldersAndRefreshOperationData>(data) {

    override val type: OperationType
        get() = MailOperations.LIST_FOLDERS_AND_REFRESH
    private val imapFolders = data.imapFolders

    override suspend fun onExecute(): OperationResult {
        val account = preferences.getAccount(data.accountId) ?: return OperationResult.FAILED("Account is null")
        // Calls the wrapped operation's onExecute directly instead of queuing it, so that
        // operation's own data supplies the account id for the listing.
        val listFolderOperationResult = listFoldersOperation.onExecute()
        if (listFolderOperationResult !is OperationResult.SUCCESS) {
            return listFolderOperationResult
        }
        val folders = folderRepository.getAllFoldersSortedBySortingPath(account.uuid, true)
        // A set gives quick membership checks, and matching relies on ImapFolder equality between
        // stored and requested folders.
        val existingFolders = folders.map { it.toImapFolder() }
            .toSet()
        // only refresh requested folders that still exist after listing
        imapFolders.forEach {
            // sync runs only when preSync returns true, and for a requested folder missing from
            // the set, preSync is never called.
            if (existingFolders.contains(it) && mailSyncer.preSync(account, it)) {
                mailSyncer.sync(account, it)
            }
        }
        // Reports SUCCESS even if no folder was synced, and any value sync returns is not
        // examined.
        return OperationResult.SUCCESS()
    }

    override fun preQueueStep() {
        //NO OP
    }

    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")
    }
}
