/*
 * Refreshes the Unified Inbox by enqueuing one persistent list-and-refresh command per available
 * account, limited to that account's Inbox and Unknown IMAP folders. refresh first checks
 * connectivity through the wrapper. With a connection it walks all accounts; without one it clears
 * the unified refreshing flag and shows a toast on the main thread.
 */
package com.meltarix.portal.helper.refresh

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.service.PersistentCommandEnqueuer

/**
 * Refresher for the Unified Inbox. A background refresh is enqueued for all imap folders of type Inbox or Unknown
 * of every available account.
 */
class UnifiedInboxRefresher(
    context: Context,
    private val preferences: Preferences,
    private val folderRepository: FolderRepository,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : MailRefresher {
    /**
     * Only the application context is kept; it is nullable, and when it is null handleNoConnection
     * skips the toast but still clears the refreshing flag.
     */
    private val context: Context? = context.applicationContext

    override suspend fun refresh(): Boolean {
        return refreshInternal()
    }

    private suspend fun refreshInternal(): Boolean {
        return if (hasNetworkConnection()) {
            triggerRefreshOfAllAccounts()
        } else {
            handleNoConnection()
            false
        }
    }

    /**
     * Folders are looked up by the account's uuid while the command is enqueued with its numeric
     * id. The result only reflects whether any account exists: two accounts give two enqueued
     * commands and true, no accounts give no commands and false, whatever the enqueuer does.
     */
    suspend fun triggerRefreshOfAllAccounts(): Boolean {
        val accounts = preferences.availableAccounts
        accounts.forEach {
            val accountId = it.uuid
            val allFolders = folderRepository.getAllFoldersSortedBySortingPath(accountId, true)
            val defaultFolders: MutableList<MailFolder> = ArrayList()
            for (folder in allFolders) {
                // Only Inbox and Unknown folders are kept, in the repository's sort order.
                if (folder.type is FolderType.ImapFolder.Inbox || folder.type is FolderType.ImapFolder.Unknown) {
                    defaultFolders.add(folder)
                }
            }
            val defaultFoldersImap: ArrayList<Folder.ImapFolder> = ArrayList()
            for (folder in defaultFolders) {
                defaultFoldersImap.add(folder.toImapFolder())
            }
            persistentCommandEnqueuer.listFoldersAndRefresh(it.id, true, defaultFoldersImap)
        }
        return accounts.isNotEmpty()
    }

    private suspend fun handleNoConnection() {
        // Resets the flag so the unified inbox no longer shows as refreshing, since no command
        // will run to clear it.
        folderRepository.updateUnifiedInboxRefreshing(false)
        context?.let {
            // The toast is posted to the main looper because this suspend function may run on a
            // background thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    it,
                    it.getString(R.string.toast_no_connection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun hasNetworkConnection(): Boolean = connectivityManagerWrapper.isConnectedToInternet()
}
