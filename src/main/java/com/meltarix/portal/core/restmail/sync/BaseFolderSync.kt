/*
 * Keeps local mail folders in step with a REST mail service, running each folder's sync one at a
 * time. Each call to sync puts a request on a conflated channel for that folder, and a coroutine
 * per folder works through them in syncFolderInternal. A folder with no etag or no stored sync
 * point gets an initial download of one page. Otherwise a delta download is turned into a change
 * set, applied, and then checked for mails that the server lists but the local store lacks. The
 * sync point is the date of the oldest mail in the window; it only moves back in time, and
 * loadMore uses it to fetch older pages. preSync re-arms the single retry that handleSyncResponse
 * may start when a modified folder brings no inserts or updates.
 */
package com.meltarix.portal.core.restmail.sync

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.datasource.SyncPreferences
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import com.meltarix.portal.android.mail.mailsync.sync.FolderSync
import com.meltarix.portal.android.mail.mailsync.sync.MailSyncAccount
import com.meltarix.portal.android.mail.mailsync.sync.SyncChangeSet
import com.meltarix.portal.android.mail.mailsync.sync.SyncRun
import com.meltarix.portal.commands.mail.CommandFactory
import com.meltarix.portal.commands.mail.rest.FolderNotFoundResponseHelper
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader
import com.meltarix.portal.model.Folder
import com.meltarix.portal.notifications.message.MessageNotificationManager
import com.meltarix.portal.push.PushProblemTracker
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Folder sync used through the FolderSync interface; the backgroundDispatcher argument only builds
 * syncScope and is not kept as a field.
 */
open class BaseFolderSync internal constructor(
    private val restMessageHeaderPersister: RestMessageHeaderPersister,
    private val messageNotificationManager: MessageNotificationManager,
    val folderRepository: FolderRepository,
    private val mailRepository: MailRepository,
    private val syncPreferences: SyncPreferences,
    private val commandFactory: CommandFactory,
    private val syncChangeSetCalculator: SyncChangeSetCalculator,
    private val mailSyncExceptionHandler: MailSyncExceptionHandler,
    private val searchRequestExecutor: SearchRequestExecutor,
    private val textBodyDownloader: TextBodyDownloader,
    private val problemTracker: PushProblemTracker,
    private val monitoring: Monitoring,
    private val preferences: Preferences,
    backgroundDispatcher: CoroutineDispatcher
) : FolderSync {

    /**
     * SupervisorJob means a failing consumer coroutine for one folder does not cancel the
     * consumers of other folders.
     */
    private val syncScope = CoroutineScope(SupervisorJob() + backgroundDispatcher)

    /**
     * Keyed by folderId; holds one channel per folder, created the first time that folder is
     * synced, and its consumer coroutine stays attached to it.
     */
    private val processorMap = ConcurrentHashMap<Long, Channel<SyncRun>>()
    /**
     * Thread-safe; it is written from the per-folder consumer coroutines and from loadMore.
     */
    private val currentNumberOfMailsMap = ConcurrentHashMap<Long, Int>()

    /**
     * Allows one forced re-sync per preSync cycle; handleSyncResponse clears it before re-entering
     * syncFolderInternal, so the re-sync cannot start another.
     */
    private var retrySync = true

    override suspend fun preSync(account: MailSyncAccount, folder: Folder): Boolean {
        retrySync = true
        return true
    }

    /**
     * Returns at once; the work runs later on the folder's consumer coroutine in syncScope.
     */
    override suspend fun sync(account: MailSyncAccount, folder: Folder) {
        Timber.d("Sync is triggered for folder: %s", folder)
        val folderId = folder.folderId
        val processor = processorMap.getOrPut(folderId) { createSyncProcessor() }
        // With a conflated channel, trySend replaces any run still waiting, so several triggers
        // during a running sync lead to one more sync, not a queue.
        processor.trySend(SyncRun(account, folderId, false))
    }

    private fun createSyncProcessor(): Channel<SyncRun> {
        val channel = Channel<SyncRun>(capacity = Channel.CONFLATED)
        // Runs are taken in order, so two syncs of the same folder never overlap through this
        // path.
        syncScope.launch {
            for (syncRun in channel) {
                syncFolderInternal(account = syncRun.account, folderId = syncRun.folderId)
            }
        }
        return channel
    }

    /**
     * Logs every failure but sends a monitoring event only for non-IO errors, so network drops are
     * not counted as sync failures.
     */
    protected fun reportSyncError(ex: Exception) {
        Timber.e(ex, "Error while Syncing:")
        // A RequestException is unwrapped to its cause, so a wrapped IOException is also kept out
        // of monitoring.
        val original = (ex as? RequestException)?.cause ?: ex
        if (original !is IOException) {
            monitoring.sendEvent(
                AppMonEvent.Error(
                    ErrorEventName("syncmails_failure"),
                    mapOf("errtype" to original::class.java.simpleName),
                    1
                )
            )
        }
    }

    internal open suspend fun syncFolderInternal(account: MailSyncAccount, folderId: Long) {
        var mailFolder: MailFolder? = null
        // Stays true unless the sync failed with a handled exception
        var syncSucceeded = true
        try {
            val folder = Folder.ImapFolder(folderId)
            mailFolder = folderRepository.getMailFolder(folder) ?: return

            // With throwException = true a folder that does not belong to the account throws, and
            // the catch block below handles it.
            FolderNotFoundResponseHelper.verifyFolderMatchesAccount(
                account = account,
                folder = mailFolder,
                throwException = true
            )

            val syncPointDateMillis = findSyncPoint(folder)
            Timber.d(
                "Sync found the sync point: %s for folderId %s name %s",
                syncPointDateMillis,
                folderId.toString(),
                mailFolder.name
            )

            // True when the folder has no etag yet or no sync point has been stored.
            val initialSync = isInitialSync(mailFolder, syncPointDateMillis)
            if (!initialSync) {
                val accountUuid = account.accountUuid
                val numberOfMailsToKeepInSync = getMaximumNumberOfMailsToKeepInSync(mailFolder.id)
                // The limit is the larger of the configured maximum and the last known count, so
                // mails loaded through loadMore are not removed here.
                mailRepository.removeRemovableMessagesOutsideOfSyncInterval(
                    accountUuid = accountUuid,
                    folder = folder,
                    maximumNumberOfMailsToKeepInSync = numberOfMailsToKeepInSync
                )
            } else {
                // The initial sync pulls the newest PAGE_SIZE_INITIAL mails with no etag, saves
                // the sync point from the oldest of them and skips the delta path.
                val response = commandFactory.getDownloadMessagesSyncCommand(
                    account.accountUuid,
                    mailFolder.uid,
                    PAGE_SIZE_INITIAL
                ).doCommand()
                handleInitialSyncResponse(account, mailFolder, response)
                val oldestMailTimestamp = response.getInternalDateFromOldestMailInResponse()
                saveSyncPoint(folder, syncPointDateMillis, oldestMailTimestamp)
                problemTracker.folderRefreshed(folderId = mailFolder.uid)
                return
            }

            val numberOfSyncedMails = mailRepository.getNumberOfSyncedMails(
                accountUuid = account.accountUuid,
                folder = folder
            )

            // Read again after the cleanup step; it is non-null here because a null value would
            // have taken the initial branch.
            val newSyncPointDateMillis = findSyncPoint(folder)
            // At least 25 synced mails: fetch changes after the sync point using etag and mailbox
            // revision; fewer: just fetch the newest 25 again with the etag.
            val response = if (numberOfSyncedMails >= PAGE_SIZE_INITIAL) {
                commandFactory.getDownloadMessagesAfterWithRevisionSyncCommand(
                    account.accountUuid,
                    mailFolder.uid,
                    newSyncPointDateMillis!!,
                    mailFolder.etag,
                    mailFolder.xTrinityMailBoxRevision
                ).doCommand()
            } else {
                commandFactory.getSimpleDownloadMessagesSyncCommand(
                    account.accountUuid,
                    mailFolder.uid,
                    PAGE_SIZE_INITIAL,
                    mailFolder.etag
                ).doCommand()
            }
            handleSyncResponse(
                account = account,
                folder = mailFolder,
                response = response,
                syncPointDateMillis = newSyncPointDateMillis,
                storeEtagAndXTrinityMailBoxRevision = true
            )

            // Caches the count so that getMaximumNumberOfMailsToKeepInSync does not trim below
            // what is now stored on the next run.
            currentNumberOfMailsMap[folderId] = mailRepository.getNumberOfSyncedMails(
                accountUuid = account.accountUuid,
                folder = folder
            )
            saveSyncPoint(folder, newSyncPointDateMillis, response.getInternalDateFromOldestMailInResponse())
            problemTracker.folderRefreshed(folderId = mailFolder.uid)
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still works and is not
            // reported as a failed sync.
            if (e is CancellationException) {
                throw e
            }
            syncSucceeded = false
            mailSyncExceptionHandler.handleFolderSyncException(
                account.accountUuid,
                e,
                mailFolder?.path,
                "Folder sync failed"
            )
        } finally {
            // Runs on success, failure and early return; only a handled exception records false.
            folderRepository.updateBaseFolderSyncState(Folder.ImapFolder(folderId), syncSucceeded)
        }
    }

    private suspend fun findSyncPoint(folder: Folder.ImapFolder): Long? {
        return folderRepository.getSyncPointDateInMillis(folder)
    }

    /**
     * Stores syncPoint only when it is positive and either no old point exists (null or 0) or it
     * is strictly earlier than the old one. Example: old 1000, new 800 saves 800; new 1200 or 0
     * saves nothing.
     */
    private suspend fun saveSyncPoint(
        imapFolder: Folder.ImapFolder,
        oldSyncPoint: Long?,
        syncPoint: Long?
    ) {
        val newSyncPoint = if (
            syncPoint == null ||
            syncPoint <= 0L ||
            (oldSyncPoint != null && oldSyncPoint != 0L && syncPoint >= oldSyncPoint)
        ) {
            null
        } else {
            syncPoint
        }
        newSyncPoint?.let { folderRepository.setSyncPointDate(imapFolder, it) }
    }

    private fun isInitialSync(folder: MailFolder, syncPointDateMillis: Long?): Boolean =
        folder.etag.isNullOrEmpty() || syncPointDateMillis == null

    /**
     * Pages backwards: asks for pageSize mails older than the stored sync point, without touching
     * the folder's etag or revision.
     */
    override suspend fun loadMore(
        account: MailSyncAccount,
        folder: Folder
    ) {
        val imapFolder = folder as Folder.ImapFolder
        var mailFolder: MailFolder? = null
        try {
            mailFolder = folderRepository.getMailFolder(folder = imapFolder) ?: return
            val syncPointDateMillis = findSyncPoint(imapFolder)
            FolderNotFoundResponseHelper.verifyFolderMatchesAccount(
                account = account,
                folder = mailFolder,
                throwException = true
            )
            val response = commandFactory.getDownloadMessagesBeforeSyncCommand(
                account.accountUuid,
                mailFolder.uid,
                pageSize,
                syncPointDateMillis!!
            ).doCommand()
            // storeEtagAndXTrinityMailBoxRevision is false so that an older page does not replace
            // the etag and revision of the latest delta sync.
            handleSyncResponse(
                account = account,
                folder = mailFolder,
                response = response,
                syncPointDateMillis = syncPointDateMillis,
                storeEtagAndXTrinityMailBoxRevision = false
            )

            val numberOfSyncedMails =
                mailRepository.getNumberOfSyncedMails(account.accountUuid, imapFolder)
            currentNumberOfMailsMap[imapFolder.folderId] = numberOfSyncedMails
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            mailSyncExceptionHandler.handleFolderSyncException(
                account.accountUuid,
                e,
                mailFolder?.path,
                "Load more mails failed"
            )
        } finally {
            // Always records false, whether the load succeeded or failed.
            folderRepository.updateBaseFolderSyncState(imapFolder, false)
        }
    }

    /**
     * Returns the ids listed by the server that are not stored locally, ignoring server ids placed
     * before the first locally stored uid.
     */
    internal open suspend fun detectMissingMails(
        account: MailSyncAccount,
        folder: MailFolder,
        existingRemoteIds: Set<String>
    ): List<String> {
        val remoteMailUids = mailRepository.getRemoteMailUids(
            folder = folder.toImapFolder(),
            accountId = account.accountId
        )
        if (remoteMailUids.isEmpty() || existingRemoteIds.isEmpty()) {
            return emptyList()
        }
        val existingMailIdsList = existingRemoteIds.toList()
        val firstRemoteMailUid = remoteMailUids.first()
        val startIndex = existingMailIdsList.indexOf(firstRemoteMailUid)
        // Example: server [a, b, c, d], local [b, d] gives startIndex 1, filtered [b, c, d],
        // result [c]. If the first local uid is at index 0 or not found, the whole server list is
        // used.
        val filteredList =
            if (startIndex > 0) existingMailIdsList.drop(startIndex) else existingMailIdsList
        return filteredList - remoteMailUids.toSet()
    }

    /**
     * Up to PAGE_SIZE_INITIAL missing mails are fetched in one go; for more, only the first page
     * is fetched and the sync point moves to that page's last mail.
     */
    internal open suspend fun handleMissingMails(
        account: MailSyncAccount,
        folder: MailFolder,
        missingMailUids: List<String>,
        syncPointDateMillis: Long?
    ) {
        Timber.w(
            "There are %s missing mails in the list of %s.",
            missingMailUids.size,
            folder.name
        )
        if (missingMailUids.size <= PAGE_SIZE_INITIAL) {
            if (missingMailUids.isNotEmpty()) {
                downloadMissingMails(account, folder, missingMailUids)
            }
        } else {
            val missingMailPage = missingMailUids.take(PAGE_SIZE_INITIAL)
            downloadMissingMails(account, folder, missingMailPage)
            val imapFolder = folder.toImapFolder()
            // The last id of the downloaded page is used; its internal date becomes the new sync
            // point, which saveSyncPoint only accepts if it is earlier than the current one.
            val firstId = missingMailPage.last()
            val mail = mailRepository.getMail(imapFolder, firstId)
            mail?.internalDate?.let {
                saveSyncPoint(imapFolder, syncPointDateMillis, it)
            }
        }
    }

    /**
     * Looks the mails up through a search by id, capped at SEARCH_LIMIT results, and adds them to
     * this folder.
     */
    internal open suspend fun downloadMissingMails(
        account: MailSyncAccount,
        folder: MailFolder,
        missingMailUids: Collection<String>
    ) {
        try {
            val downloadedMessages = searchRequestExecutor.searchForMessages(
                accountUuid = account.accountUuid,
                compositeMailQueryRepresentation = SearchByMailIdTermBuilder.generateCompositeMailQueryRepresentation(
                    mailUids = missingMailUids,
                    searchLimit = SEARCH_LIMIT
                )
            ) ?: emptyMap()
            // The search result is grouped by key; only groups whose key matches the end of this
            // folder's uid are stored.
            val filteredMessages = downloadedMessages.filterKeys {
                folder.uid.endsWith(it)
            }
            for (messageGroup in filteredMessages.values) {
                Timber.d("Adding mails to folder")
                restMessageHeaderPersister.insertMailsToFolder(
                    account.accountId,
                    account.accountUuid,
                    folder.toImapFolder(),
                    messageGroup
                )
                folderRepository.updateBaseFolderSyncState(folder.toImapFolder(), false)
            }
        } catch (e: CommandException) {
            Timber.e(e, "Search for missing mails failed")
        }
    }

    /**
     * A retry needs a non-empty folder, a change set with no inserts and no updates, and the retry
     * flag still set.
     */
    private fun shouldRetrySync(folder: MailFolder, changeSet: SyncChangeSet): Boolean {
        return !folder.isEmpty() &&
                changeSet.messagesToInsert.isEmpty() &&
                changeSet.messagesToUpdate.isEmpty() &&
                retrySync
    }

    private suspend fun downloadMessagesTextBody(
        accountUuid: String,
        accountId: Long,
        folderId: Long
    ) {
        // A QueueException from the body download is logged and does not fail the sync.
        try {
            textBodyDownloader.download(
                accountUuid = accountUuid,
                accountId = accountId,
                folder = Folder.ImapFolder(folderId)
            )
        } catch (e: QueueException) {
            Timber.e(e, "Error while downloading body previews")
        }
    }

    /**
     * Notifies only for a modified folder and only when the notification manager reports that an
     * update is needed.
     */
    private suspend fun maybeShowNotification(
        account: Account,
        isModified: Boolean
    ) {
        if (!isModified) return

        if (messageNotificationManager.isNotificationUpdateNecessary(account)) {
            messageNotificationManager.showNotificationAboutNewMailsIfEnabled(account)
        }
    }

    /**
     * An empty response clears every local mail and sets the count to 0, with no body download or
     * notification; a non-empty one is stored, the server's total count recorded, bodies fetched
     * and a notification considered.
     */
    private suspend fun handleInitialSyncResponse(
        account: MailSyncAccount,
        folder: MailFolder,
        response: RestMessagesHeadersListResponse?
    ) {
        if (response == null) return
        Timber.d("Initial sync loaded %d mails.", response.mails.size)
        if (response.hasMails()) {
            restMessageHeaderPersister.insertMailsToFolder(
                account.accountId,
                account.accountUuid,
                folder.toImapFolder(),
                response.mails
            )
        } else {
            mailRepository.deleteAllMailsInFolder(folder.toImapFolder())
            folderRepository.updateFolderData(
                folder.toImapFolder(),
                0, response.etag, response.xTrinityMailBoxRevision
            )
            return
        }
        folderRepository.updateFolderData(
            folder.toImapFolder(),
            response.totalCount, response.etag, response.xTrinityMailBoxRevision
        )
        downloadMessagesTextBody(
            accountUuid = account.accountUuid,
            accountId = account.accountId,
            folderId = folder.id
        )
        preferences.getAccount(account.accountId)?.let {
            maybeShowNotification(
                account = it,
                isModified = true
            )
        }
    }

    /**
     * The debug override replaces the normal loadMore page size of 10.
     */
    private val pageSize: Int
        get() = if (syncPreferences.isDebugOverrideEnabled) {
            syncPreferences.debugPageSize
        } else {
            PAGE_SIZE
        }

    /**
     * Example: with no debug override and 620 mails currently synced, 620 is returned; with 300
     * synced, 500 is returned.
     */
    private fun getMaximumNumberOfMailsToKeepInSync(folderId: Long): Int {
        val numberOfMailsToKeepInSync =
            if (syncPreferences.isDebugOverrideEnabled) syncPreferences.debugSyncPoint else MAXIMUM_NUMBER_OF_MAILS_TO_KEEP_SYNCED
        val currentNumberOfMails = currentNumberOfMailsMap[folderId] ?: 0
        return maxOf(numberOfMailsToKeepInSync, currentNumberOfMails)
    }

    /**
     * Does all the change work only when the server reports the folder as modified; text bodies
     * are downloaded and the notification check runs on every non-null response.
     */
    @Throws(CommandException::class)
    private suspend fun handleSyncResponse(
        account: MailSyncAccount,
        folder: MailFolder,
        response: RestMessagesHeadersListResponse?,
        syncPointDateMillis: Long?,
        storeEtagAndXTrinityMailBoxRevision: Boolean
    ) {
        if (response == null) return
        val localAccount = preferences.getAccount(account.accountUuid)
        val imapFolder = folder.toImapFolder()
        if (response.isModified) {
            // Fetches the server's ids after the sync point, which feed both the change set and
            // the missing-mail check.
            val remoteMailIds = commandFactory.getGetMessagesAfterIdsSyncCommand(
                account.accountUuid,
                folder.uid,
                syncPointDateMillis,
                null
            ).doCommand()
            val changeSet = syncChangeSetCalculator.calculateChangeSetForFolder(
                account = account,
                folder = imapFolder,
                folderEtag = folder.etag,
                response = response,
                existingRemoteIds = remoteMailIds
            )
            restMessageHeaderPersister.updateFolder(
                accountId = account.accountId,
                accountUuid = account.accountUuid,
                folder = imapFolder,
                messagesToDelete = changeSet.messagesToDelete,
                messagesToUpdate = changeSet.messagesToUpdate,
                messagesToAdd = changeSet.messagesToInsert
            )
            Timber.d(
                "Subsequent sync results: toInsert: %d toUpdate: %d toDelete: %d",
                changeSet.messagesToInsert.size,
                changeSet.messagesToUpdate.size,
                changeSet.messagesToDelete.size
            )
            // Moves the sync point back if this response holds an older mail than the one stored.
            saveSyncPoint(
                folder.toImapFolder(),
                syncPointDateMillis,
                response.getInternalDateFromOldestMailInResponse()
            )
            if (shouldRetrySync(folder, changeSet)) {
                Timber.d("Sync request returned no mails, but the count is not 0, restart initial sync")
                retrySync = false
                // Re-runs the full sync inline while this call is still active; the retry flag,
                // already cleared, stops further nesting.
                syncFolderInternal(
                    account = account,
                    folderId = folder.id
                )
            }
            val missingMails = detectMissingMails(
                account = account,
                folder = folder,
                existingRemoteIds = remoteMailIds
            )
            handleMissingMails(
                account = account,
                folder = folder,
                missingMailUids = missingMails,
                syncPointDateMillis = syncPointDateMillis
            )
            // Only the regular sync path stores these, so the next delta request starts from the
            // newest state and not from a loadMore page.
            if (storeEtagAndXTrinityMailBoxRevision) {
                folderRepository.updateFolderEtag(folder = imapFolder, etag = response.etag)
                folderRepository.updateXTrinityMailBoxRevision(
                    imapFolder,
                    response.xTrinityMailBoxRevision
                )
            }
        }
        downloadMessagesTextBody(
            accountUuid = account.accountUuid,
            accountId = account.accountId,
            folderId = folder.id
        )
        // Notifies only when the account is found in preferences and the response was modified.
        localAccount?.let { mailAccount -> maybeShowNotification(mailAccount, response.isModified) }
    }

    companion object {
        /**
         * Page size for initial syncs, for missing-mail batches and the synced-count threshold
         * that chooses between the two delta commands.
         */
        internal const val PAGE_SIZE_INITIAL = 25
        private const val PAGE_SIZE = 10
        private const val SEARCH_LIMIT = 100
        private const val MAXIMUM_NUMBER_OF_MAILS_TO_KEEP_SYNCED = 500
    }
}
