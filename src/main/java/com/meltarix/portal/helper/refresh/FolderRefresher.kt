/*
 * Refreshes one mail folder of an account, choosing between queuing a persistent refresh command
 * and only updating local sync state. refresh() is the entry point. Offline with a push trigger,
 * it queues the command and schedules a retry worker. Online, it fires a mail-collector trigger in
 * the background, refreshes the folder tree, and then refreshFolder compares the folder-list etags
 * with the folder's own etag. Offline without a push trigger, it clears the refreshing flag and
 * may show a toast.
 */
package com.meltarix.portal.helper.refresh

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.push.PushProblemTracker
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.worker.RetryOperationsWorker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FolderRefresher
constructor(
    context: Context,
    private val folderRepository: FolderRepository,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val accountId: Long ,
    private val folder: Folder,
    private val triggeredByPush: Boolean,
    private val showErrorToast: Boolean,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val mailFolderTreeRefresher: MailFolderTreeRefresher,
    private val communicatorProvider: MailSyncNetworkCommunicatorProvider,
    private val timeRetriever: TimeRetriever,
    private val pushProblemTracker: PushProblemTracker,
    private val preferences:Preferences,
    ioDispatcher: CoroutineContext,
) : MailRefresher {

    // The application context is kept, so the worker enqueuer and the posted toast do not depend
    // on the lifetime of the caller's context.
    private val context: Context = context.applicationContext
    // Used only for the mail-collector trigger, which refresh() launches and never waits for.
    private val coroutineScope = CoroutineScope(ioDispatcher)

    // Returns true only when refreshFolder queued a refresh command. It returns false when
    // offline, when the account is unknown, when the folder row is missing, or when the etags show
    // nothing new.
    override suspend fun refresh():Boolean {
        // This branch runs before the account lookup, so a push-triggered refresh is queued even
        // if preferences has no such account.
        if (!hasNetworkConnection() && triggeredByPush) {
            Timber.d("No network, but triggered by push; queue refresh for later and trigger RetryOperationsJob")

            // Shadows the constructor's accountId with the one stored on the folder row. This may
            // be null if the row is gone.
            val accountId =  when (folder) {
                is Folder.ImapFolder -> {
                    folderRepository.getMailFolder(folder)?.accountId
                }
                is Folder.VirtualFolder -> {
                    virtualFolderRepository.getVirtualFolder(folder)?.accountId
                }
            }

            // If the folder row cannot be found, the command is still queued, with the invalid
            // account id.
            persistentCommandEnqueuer.refreshFolder(accountId ?: AccountTypes.ACCOUNT_ID_INVALID, folder)

            // Asks RetryOperationsWorker to run later, so the queued command is picked up after
            // this offline attempt.
            scheduleRetry()
            return false
        }

        val account = preferences.getAccount(accountId)?: return false

        // The connection is checked again here. A non-push call without network ends in
        // handleNoConnection.
        return if (hasNetworkConnection()) {
             // Launched without join, so refreshFolder runs alongside it and the return value
             // never depends on the collector call.
             coroutineScope.launch{
                triggerMailCollectorIfNeeded(account)
            }
            refreshFolder(account)
        } else {
            handleNoConnection()
            false
        }

    }

    private suspend  fun refreshFolder(account:Account): Boolean {
        var isCompleted= false
        // Set before the tree refresh. A CommandException from refreshFolders is only logged, and
        // the etag comparison below still runs.
        var etagBefore: String? = null
        try {
            etagBefore = account.foldersEtag
            mailFolderTreeRefresher.refreshFolders(account.toAccountId().uuid)
        } catch (e: CommandException) {
            Timber.w(e, "Couldn't refresh FolderList before syncing Folder")
        }
        val etagAfter = account.foldersEtag
        // Queues a refresh when there was no earlier etag, when the list etag changed, or when the
        // folder's etag differs from the list etag. Example: before "a", after "a", folder "a"
        // skips queuing; folder "b" or null queues.
        if ((etagBefore == null || etagBefore != etagAfter) || getEtagForFolder() != etagAfter) {
            isCompleted = when (folder) {
                is Folder.ImapFolder -> {
                    // A missing folder row leaves isCompleted false and queues nothing.
                    folderRepository.getMailFolder(folder)?.let {
                        persistentCommandEnqueuer.refreshFolder(it.accountId, folder)
                        true
                    } ?: false
                }
                is Folder.VirtualFolder -> {
                    virtualFolderRepository.getVirtualFolder(folder)?.let {
                        persistentCommandEnqueuer.refreshFolder(it.accountId, folder)
                        true
                    } ?: false
                }
            }
        } else {
            //We already have the newest folder
            when (folder) {
                is Folder.VirtualFolder -> {
                    // Records the virtual folder's base sync as done, with the current time,
                    // without queuing any network work.
                    virtualFolderRepository.updateBaseFolderSyncState(
                        folder,
                        true,
                        timeRetriever.getCurrentTimeMillis(),
                    )
                }

                is Folder.ImapFolder -> {
                    folderRepository.updateFolderLastSync(
                        folder,
                        timeRetriever.getCurrentTimeMillis(),
                    )
                    // The refreshing flag is cleared after the last-sync time is written. The push
                    // tracker is then notified by uid, but only if the row still exists.
                    folderRepository.updateFolderIsRefreshing(folder, false)
                    folderRepository.getMailFolder(folder)?.let {
                        pushProblemTracker.folderRefreshed(it.uid)
                    }
                }
            }
        }
        return isCompleted
    }

    private suspend  fun triggerMailCollectorIfNeeded(account: Account) {
        if (!isMailCollectorCapable(account)) {
            return
        }

        // Push-triggered refreshes never call the collector.
        if (triggeredByPush) {
            return
        }

        try {
            val communicator = communicatorProvider.getMailCollectorNetworkCommunicator(account.uuid)
            // A non-successful response is only logged. Only RequestException is caught, so other
            // exceptions escape into the launched coroutine.
            val response = communicator.triggerMailCollector()
            if (!response.isSuccessful) {
                Timber.w("Mail collector trigger failed with response code %s", response.code())
            }
        } catch (e: RequestException) {
            Timber.w(e, "Couldn't trigger Mail Collector before syncing Folder")
        }
    }


    private fun isMailCollectorCapable(account: Account): Boolean = account.brand != 3

    private suspend fun getEtagForFolder(): String? = when (folder) {
        is Folder.VirtualFolder ->   virtualFolderRepository.getVirtualFolder(folder)?.etag
        is Folder.ImapFolder ->  folderRepository.getMailFolder(folder)?.etag
    }

     fun scheduleRetry() {
        val enqueuer = RetryOperationsWorker.Enqueuer(context)
        enqueuer.enqueue()
    }

     fun hasNetworkConnection(): Boolean {
        return connectivityManagerWrapper.isConnectedToInternet()
    }

    private suspend fun  handleNoConnection() {
        // Invalid folders skip the flag update. The toast is still shown if requested.
        if (!folder.isInvalidFolder()) {
             when (folder) {
                is Folder.VirtualFolder -> virtualFolderRepository.updateFolderIsRefreshing(folder, false)
                is Folder.ImapFolder ->  folderRepository.updateFolderIsRefreshing(folder, false)
            }
        }
        if (showErrorToast) {
            // The toast is posted to the main looper, because this method can run on the
            // coroutine's background dispatcher.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_no_connection),
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }
        }
    }
}
