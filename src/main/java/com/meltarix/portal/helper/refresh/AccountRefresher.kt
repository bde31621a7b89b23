/*
 * Refreshes the sync-enabled folders of one account by enqueuing commands on
 * PersistentCommandEnqueuer rather than syncing directly. refresh chooses among three outcomes
 * from network state and whether push triggered it. It returns true only when a
 * listing-and-refresh was enqueued for a non-empty folder list.
 */
package com.meltarix.portal.helper.refresh

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.worker.RetryOperationsWorker
import timber.log.Timber

class AccountRefresher(
    context: Context,
    private val folderRepository: FolderRepository,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val accountId: Long,
    private val triggeredByPush: Boolean,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : MailRefresher {
    /**
     * Only the application context is kept, since it is used later from a main-thread post and to
     * enqueue the worker.
     */
    private val context: Context = context.applicationContext
    override suspend fun refresh(): Boolean {
        // Connected: refresh now. Offline and not push: show a toast and return false. Offline and
        // push: queue each folder and schedule a retry, returning false.
        if (hasNetworkConnection() || !triggeredByPush) {
            if (!hasNetworkConnection()) {
                handleNoConnection()

                return false
            }
        } else {
            Timber.d("No network, but triggered by push; queue refresh for later and trigger RetryOperationsJob")

            val folderList = folderRepository.getSyncEnabledFolderList(accountId)
            folderList.forEach {
                persistentCommandEnqueuer.refreshFolder(
                    it.accountId,
                    it.toImapFolder()
                )
            }
            scheduleRetry()

            return false
        }

        return refreshSyncedFolders()
    }

    private suspend fun refreshSyncedFolders(): Boolean {
        val mailFolderList = folderRepository.getSyncEnabledFolderList(accountId)
        val imapFolderList: ArrayList<Folder.ImapFolder> = arrayListOf()
        mailFolderList.forEach { mailFolder ->
            val imapFolder: Folder.ImapFolder = mailFolder.toImapFolder()
            imapFolderList.add(imapFolder)
        }

        persistentCommandEnqueuer.listFoldersAndRefresh(
            accountId,
            true,
            imapFolderList
        )

        // The folder listing is enqueued even with no folders, yet the result is then false; true
        // means only that folders were queued, not that any refresh finished.
        return mailFolderList.isNotEmpty()
    }

    fun scheduleRetry() {
        RetryOperationsWorker.Enqueuer(context).enqueue()
    }

    private fun hasNetworkConnection(): Boolean = connectivityManagerWrapper.isConnectedToInternet()

    private fun handleNoConnection() {
        val handler = Handler(Looper.getMainLooper())
        // Toast has to be shown on the main thread while refresh runs on a worker thread, so it is
        // posted to the main looper.
        handler.post {
            Toast.makeText(
                context,
                context.getString(R.string.toast_no_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
