/*
 * Keeps locally stored mail for virtual (smart) folders in step with the server by downloading
 * message headers, filing them into the real mail folders they come from, and keeping a sync point
 * date for each virtual folder. sync() only queues a SyncRun on a shared flow; a single collector
 * started in init drains that queue and runs syncFolderInternal under syncMutex.
 * syncFolderInternal picks one of two paths: an initial download of PAGE_SIZE_INITIAL headers, or
 * a subsequent sync that fetches headers and remote ids at the same time and applies a calculated
 * change set. loadMore fetches another page directly and takes the same mutex only while it
 * handles the response, because both paths write retrySync and currentNumberOfMailsMap. preSync
 * re-arms the one-shot retry before each sync.
 */
package com.meltarix.portal.android.mail.mailsync.sync

import android.content.Context
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository
import com.meltarix.portal.android.mail.mailsync.datasource.SyncPreferences
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand
import com.meltarix.portal.android.mail.mailsync.network.GetSmartFolderMessageIdsCommand
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.mailsync.response.RestMessagesHeadersListResponse
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.core.restmail.sync.SyncChangeSetCalculator
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.math.max

/**
 * Takes every collaborator through the constructor, so tests can pass their own dispatcher and
 * scope. The default syncScope uses a SupervisorJob, so one failed async download does not cancel
 * the scope for later syncs.
 */
class SmartFolderSync internal constructor(
    private val mailSyncRepository: MailSyncRepository,
    private val syncPreferences: SyncPreferences,
    private val syncChangeSetCalculator: SyncChangeSetCalculator,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val restMessageHeaderPersister: RestMessageHeaderPersister,
    private val mailSyncModuleAdapter: MailSyncModuleAdapter,
    private val downloadSmartFolderMessagesHeadersCommand: DownloadSmartFolderMessagesHeadersCommand,
    private val getSmartFolderMessageIdsCommand: GetSmartFolderMessageIdsCommand,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val syncScope: CoroutineScope = CoroutineScope(backgroundDispatcher + SupervisorJob()),
) : FolderSync {

    /**
     * One-shot guard for the recursive re-sync in updateMails. preSync sets it to true, and the
     * first retry sets it to false, so a sync that keeps returning nothing recurses at most once
     * until the next preSync.
     */
    private var retrySync = true

    /**
     * Keeps loadMore's response handling from running alongside a sync, as both change retrySync
     * and currentNumberOfMailsMap.
     */
    private val syncMutex = Mutex()

    /**
     * Holds, in memory only, the last local mail count updateMails recorded for each folder.
     * getMaximumNumberOfMailsToKeepInSync reads it so pruning never drops mails the user has
     * already loaded; it starts empty for every new instance.
     */
    private val currentNumberOfMailsMap = mutableMapOf<Folder.VirtualFolder, Int>()

    /**
     * Counts the defined smart folder types, so the queue can hold one pending request per smart
     * folder.
     */
    private val numberOfSmartFolders: Int =
        FolderType.SmartFolder.all.filter { it !is FolderType.SmartFolder.UndefinedSmartFolder }.size

    // Sync requests are buffered in a SharedFlow and handled one after another by a single collector;
    // when the buffer is full, the oldest pending request is dropped
    private val _syncFlow = MutableSharedFlow<SyncRun>(
        extraBufferCapacity = numberOfSmartFolders,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view that the init collector subscribes to; emitting is only possible through
     * _syncFlow.
     */
    private val syncFlow: SharedFlow<SyncRun> = _syncFlow.asSharedFlow()

    init {
        // Each queued run is handled fully, under the mutex, before the next one starts. Any
        // exception is logged here so the collector keeps running after a failed folder sync.
        syncFlow.onEach {
            try {
                Timber.d("Start sync for folder %s", it)
                syncMutex.withLock { syncFolderInternal(it.account, it.folderId) }
                Timber.d("Finished sync for folder %s", it)
            } catch (e: Exception) {
                Timber.e(e, "Error while Syncing:")
            }
        }.let { flow ->
            // Started undispatched so the collector subscribes before the constructor returns;
            // tryEmit drops a request made while there is no subscriber.
            CoroutineScope(backgroundDispatcher).launch(start = CoroutineStart.UNDISPATCHED) { flow.collect() }
        }
    }

    /**
     * Only re-arms retrySync and never refuses a sync, since it always returns true.
     */
    override suspend fun preSync(account: MailSyncAccount, folder: Folder): Boolean {
        retrySync = true
        return true
    }

    override suspend fun sync(account: MailSyncAccount, folder: Folder) {
        Timber.d("Sync is triggered for folder: %s", folder)

        // Throws IllegalArgumentException for non-virtual folders before anything is queued.
        require(folder is Folder.VirtualFolder)

        // The Boolean result of tryEmit is ignored. With DROP_OLDEST and a spare buffer the emit
        // does not suspend, and when the buffer is full the oldest queued request is discarded
        // instead. sync therefore returns before the folder is actually synced.
        _syncFlow.tryEmit(
            SyncRun(
                account = account,
                folderId = folder.folderId,
                removeEtag = false
            )
        )
    }

    /**
     * Runs only from the flow collector (under syncMutex) or recursively from updateMails, so it
     * never takes the mutex itself. If no entity exists for the id, nothing is fetched, but the
     * finally block still reports success.
     */
    private suspend fun syncFolderInternal(
        account: MailSyncAccount,
        virtualFolderId: Long
    ) {
        val folder = Folder.VirtualFolder(virtualFolderId)
        val virtualFolder = virtualFolderRepository.getVirtualFolder(folder)
        var exception: Exception? = null
        try {
            if (virtualFolder != null) {
                Timber.d("Sync found the sync point: ${virtualFolder.syncPoint} for folderId $virtualFolderId name ${virtualFolder.name}")

                // Subsequent syncs first prune locally kept mails to the limit from
                // getMaximumNumberOfMailsToKeepInSync, and only then fetch changes.
                val response = if (isInitialSync(virtualFolder)) {
                    initialSync(account, virtualFolder)
                } else {
                    // Don't keep more than MAXIMUM_NUMBER_OF_MAILS_TO_KEEP_SYNCED mails in sync
                    virtualFolderRepository.removeRemovableMessagesOutsideOfSyncInterval(
                        virtualFolder = folder,
                        maxMailsToKeepInSync = getMaximumNumberOfMailsToKeepInSync(folder)
                    )
                    subsequentSync(account, virtualFolder)
                }
                // Moves the sync point to the date of the oldest mail in the response, subject to
                // the rules in saveSyncPoint.
                saveSyncPoint(virtualFolder.toVirtualFolder(), virtualFolder.syncPoint, response.internalDateFromOldestMailInResponse)
            }
        } catch (e: Exception) {
            // The exception is remembered so the finally block can report the sync as failed; it
            // is not rethrown.
            exception = e
            mailSyncModuleAdapter.handleFolderSyncException(
                accountUuid = account.accountUuid,
                exception = e,
                remoteQuery = virtualFolder!!.remoteQuery,
                commandExceptionErrorMessage = "Folder sync failed"
            )
        } finally {
            // Runs on success, failure and a missing entity, so the folder's sync state is always
            // updated when a run ends.
            virtualFolderRepository.updateBaseFolderSyncState(
                folder,
                exception == null
            )
        }
    }

    /**
     * Requests only the newest PAGE_SIZE_INITIAL headers; no remote id list is fetched, because
     * there are no local mails to compare against.
     */
    private suspend fun initialSync(
        account: MailSyncAccount,
        virtualFolder: VirtualFolderEntity
    ): RestMessagesHeadersListResponse {
        val response = downloadSmartFolderMessagesHeadersCommand.execute(
            accountUuid = account.accountUuid,
            virtualFolder = virtualFolder,
            numberOfMessages = PAGE_SIZE_INITIAL
        )
        handleInitialSyncResponse(account, virtualFolder.toVirtualFolder(), response)
        return response
    }

    /**
     * Asks for as many headers as are already stored locally, so the refreshed window matches what
     * the device holds.
     */
    private suspend fun subsequentSync(
        account: MailSyncAccount,
        virtualFolder: VirtualFolderEntity
    ): RestMessagesHeadersListResponse {
        val numberOfLocalMails = virtualFolderRepository.getNumberOfSyncedMails(virtualFolder.toVirtualFolder())
        val currentSyncPoint = findSyncPoint(virtualFolder.toVirtualFolder())
        // The header download and the id listing run at the same time in syncScope. A failure in
        // either surfaces at its await and is caught by syncFolderInternal.
        val messagesHeadersListResponse = syncScope.async(backgroundDispatcher) {
            downloadSmartFolderMessagesHeadersCommand.execute(
                accountUuid = account.accountUuid,
                virtualFolder = virtualFolder,
                numberOfMessages = numberOfLocalMails,
                afterTimeStamp = currentSyncPoint
            )
        }
        // Requests 50 more ids than the local count, so remote ids slightly beyond the stored
        // window are still known to the change-set calculation and to missing-mail detection.
        val existingRemoteIds = syncScope.async(backgroundDispatcher) {
            getSmartFolderMessageIdsCommand.execute(
                accountUuid = account.accountUuid,
                virtualFolder = virtualFolder,
                mailDateAfter = currentSyncPoint,
                maxAmount = numberOfLocalMails + 50
            )
        }

        // Both results are awaited before any database work starts, so a partly failed fetch
        // writes nothing.
        val response = messagesHeadersListResponse.await()
        handleSyncResponse(
            account = account,
            virtualFolder = virtualFolder,
            response = response,
            remoteMailIds = existingRemoteIds.await(),
            storeEtagAndXTrinityMailBoxRevision = true
        )
        return response
    }

    /**
     * Returns 0 when no sync point is stored; saveSyncPoint treats 0 as having no sync point.
     */
    internal suspend fun findSyncPoint(virtualFolder: Folder.VirtualFolder): Long {
        return virtualFolderRepository.getSyncPointDateInMillis(virtualFolder) ?: 0
    }

    internal suspend fun saveSyncPoint(
        virtualFolder: Folder.VirtualFolder,
        currentSyncPoint: Long,
        candidateSyncPoint: Long
    ) {
        // Because && binds tighter than ||, this returns if the candidate is 0 or less, or if a
        // sync point exists and the candidate is not older. Example: current 5000 with candidate
        // 3000 saves 3000; current 5000 with candidate 6000 keeps 5000; current 0 with candidate
        // 1000 saves 1000. The point therefore only moves to older dates.
        if (currentSyncPoint != 0L && candidateSyncPoint >= currentSyncPoint || candidateSyncPoint <= 0L) {
            return
        }
        virtualFolderRepository.setSyncPointDate(virtualFolder, candidateSyncPoint)
    }

    /**
     * The cast and the !! lookup happen before the try block, so a non-virtual folder or a missing
     * entity throws to the caller instead of reaching handleFolderSyncException.
     */
    override suspend fun loadMore(account: MailSyncAccount, folder: Folder) {
        folder as Folder.VirtualFolder
        val virtualFolder = virtualFolderRepository.getVirtualFolder(folder)!!
        val currentSyncPoint = findSyncPoint(folder)
        try {
            // Both network calls run outside syncMutex, so a queued sync can proceed while these
            // downloads are in flight. The page size comes from getPageSize.
            val messagesHeadersListResponse = syncScope.async(backgroundDispatcher) {
                downloadSmartFolderMessagesHeadersCommand.execute(
                    accountUuid = account.accountUuid,
                    virtualFolder = virtualFolder,
                    numberOfMessages = getPageSize(),
                    afterTimeStamp = currentSyncPoint
                )
            }

            // No maxAmount is passed here, unlike subsequentSync, so the command's own default
            // limit applies.
            val existingRemoteIds = syncScope.async(backgroundDispatcher) {
                getSmartFolderMessageIdsCommand.execute(
                    accountUuid = account.accountUuid,
                    virtualFolder = virtualFolder,
                    mailDateAfter = currentSyncPoint
                )
            }

            val response = messagesHeadersListResponse.await()
            val remoteMailIds = existingRemoteIds.await()
            // Only response handling is serialized with the flow-driven sync, because that is
            // where shared state and stored mail change.
            syncMutex.withLock {
                handleSyncResponse(
                    account = account,
                    virtualFolder = virtualFolder,
                    response = response,
                    remoteMailIds = remoteMailIds,
                    storeEtagAndXTrinityMailBoxRevision = false
                )
            }
        } catch (e: Exception) {
            mailSyncModuleAdapter.handleFolderSyncException(
                accountUuid = account.accountUuid,
                exception = e,
                remoteQuery = virtualFolder.remoteQuery,
                commandExceptionErrorMessage = "Load more mails failed"
            )
        } finally {
            // Always passes false, whether loading more succeeded or failed.
            virtualFolderRepository.updateBaseFolderSyncState(
                folder,
                false
            )
        }
    }

    /**
     * A null response ends the call without downloading bodies. An unmodified response skips mail
     * updates but still triggers the text body download.
     */
    @Throws(CommandException::class)
    private suspend fun handleSyncResponse(
        account: MailSyncAccount,
        virtualFolder: VirtualFolderEntity,
        response: RestMessagesHeadersListResponse?,
        remoteMailIds: List<String>,
        storeEtagAndXTrinityMailBoxRevision: Boolean
    ) {
        response ?: return
        if (response.isModified) {
            updateMails(response, remoteMailIds, account, virtualFolder)
            // Only the regular sync path stores the etag and mailbox revision; loadMore passes
            // false and leaves them as they are.
            if (storeEtagAndXTrinityMailBoxRevision) {
                virtualFolderRepository.updateFolderEtag(virtualFolder.toVirtualFolder(), response.etag)
                virtualFolderRepository.updateXTrinityMailBoxRevision(virtualFolder.toVirtualFolder(), response.xTrinityMailBoxRevision)
            }
        }
        downloadMessagesTextBody(account, virtualFolder.toVirtualFolder())
    }

    private suspend fun updateMails(
        response: RestMessagesHeadersListResponse,
        remoteMailIdsForVirtualFolder: List<String>,
        account: MailSyncAccount,
        virtualFolderEntity: VirtualFolderEntity
    ) {
        val virtualFolder = virtualFolderEntity.toVirtualFolder()
        // Produces one change set per folder id, keyed by remote folder id. The virtual folder's
        // own entry and the real mail folders it draws from are handled differently below.
        val changeSets = syncChangeSetCalculator.calculateChangeSetForVirtualFolder(
            virtualFolderRemoteUid = virtualFolderEntity.remoteUid,
            virtualFolder = virtualFolder,
            virtualFolderEtag = virtualFolderEntity.etag,
            response = response,
            existingRemoteIds = remoteMailIdsForVirtualFolder.toSet()
        )

        changeSets.keys.forEach { folderId ->
            val changeSet = changeSets[folderId]!!
            // Only deletions are applied for the virtual folder's own entry; inserts and updates
            // go to the real folder that holds each mail.
            if (folderId == virtualFolderEntity.remoteUid) {
                mailSyncRepository.deleteMails(changeSet.messagesToDelete.toList().filterNotNull())
            } else {
                // Throws NullPointerException if the change set names a folder that is not stored
                // locally; the exception reaches the caller's catch.
                val mailFolder = virtualFolderRepository.getMailFolder(account.accountUuid, folderId)!!
                restMessageHeaderPersister.updateFolder(
                    account.accountId,
                    account.accountUuid,
                    mailFolder.toImapFolder(),
                    changeSet.messagesToDelete,
                    changeSet.messagesToUpdate,
                    changeSet.messagesToInsert
                )
                Timber.d(
                    "Subsequent sync results: toInsert: ${changeSet.messagesToInsert.size} " +
                        "toUpdate: ${changeSet.messagesToUpdate.size} toDelete: ${changeSet.messagesToDelete.size}"
                )

                // A non-empty virtual folder whose change set has no inserts and no updates
                // triggers one full re-run. The flag is cleared before the recursive call so the
                // re-run cannot recurse again. The re-run happens while the caller still holds
                // syncMutex.
                if (shouldRetrySync(virtualFolderEntity, changeSet)) {
                    Timber.d("Sync request returned no mails, but the count is not 0, restart initial sync")
                    retrySync = false
                    syncFolderInternal(account, virtualFolderEntity.id)
                }
            }
        }

        // Stores the post-update count so later pruning keeps at least this many mails.
        val newNumberOfLocalMails = mailSyncRepository.getNumberOfSyncedMails(virtualFolder)
        currentNumberOfMailsMap[virtualFolder] = newNumberOfLocalMails

        // Uses the sync point from the entity read before this response, not a value written
        // during this call.
        val oldSyncPoint = virtualFolderEntity.syncPoint
        saveSyncPoint(virtualFolder, oldSyncPoint, response.internalDateFromOldestMailInResponse)

        // Find and download mails that should be on the device but are missing locally
        detectAndDownloadMissingMails(account, virtualFolder, remoteMailIdsForVirtualFolder, oldSyncPoint)
    }

    /**
     * The local ids come from the whole account, not only this folder, so a mail stored in any
     * folder counts as present. At most 25 missing mails are fetched per call.
     */
    internal suspend fun detectAndDownloadMissingMails(
        account: MailSyncAccount,
        virtualFolder: Folder.VirtualFolder,
        remoteMailIdsForVirtualFolder: List<String>,
        currentSyncPoint: Long
    ) {
        val localMailIds = virtualFolderRepository.getRemoteMailUuids(accountUuid = account.accountUuid)
        val missingMailIds = calculateMissingMails(localMailIds, remoteMailIdsForVirtualFolder)
        if (missingMailIds.size <= 25) {
            // downloading the missing mails if there is any
            if (missingMailIds.isNotEmpty()) {
                downloadMissingMails(account, missingMailIds)
            }
        } else {
            // Takes the first 25 in remote-list order. Example: with 40 missing ids, ids 1 to 25
            // are downloaded and the rest wait for a later sync.
            val mailIdsToDownload = missingMailIds.subList(0, 25)
            downloadMissingMails(account, mailIdsToDownload)

            // updating the sync point only when the last downloaded mail is found locally
            mailSyncRepository.getMail(mailIdsToDownload.last())?.let {
                // Moves the sync point to the date of the last downloaded mail, so later syncs
                // continue from there. saveSyncPoint still ignores it unless it is older.
                saveSyncPoint(virtualFolder, currentSyncPoint, it.internalDate)
            }
        }
    }

    /**
     * searchForMessages groups the found headers by the remote id of the folder holding them.
     * Headers for folders with no local entity are skipped.
     */
    internal suspend fun downloadMissingMails(account: MailSyncAccount, missingMailUids: Collection<String>) {
        try {
            val mailHeadersMapPerFolderRemoteIds = mailSyncModuleAdapter.searchForMessages(
                accountUuid = account.accountUuid,
                mailUuids = missingMailUids.toMutableList()
            )
            mailHeadersMapPerFolderRemoteIds.forEach { (folderRemoteId, mailHeaders) ->
                mailSyncRepository.getFolder(folderRemoteId)?.let { folderEntity ->
                    Timber.d("Adding ${mailHeaders.size} mails to folder ${folderEntity.name}")
                    restMessageHeaderPersister.insertMailsToFolder(
                        account.accountId,
                        account.accountUuid,
                        folderEntity.toImapFolder(),
                        mailHeaders
                    )
                }
            }
        } catch (e: CommandException) {
            // Only CommandException is swallowed here; any other exception propagates to the sync
            // or loadMore handler.
            Timber.e(e, "Search for missing mails failed")
        }
    }

    /**
     * The retry needs three things: the virtual folder entity does not report itself empty, the
     * change set carries no inserts and no updates, and the retry has not yet been used since the
     * last preSync.
     */
    private fun shouldRetrySync(
        virtualFolder: VirtualFolderEntity,
        changeSet: SyncChangeSet
    ) = !virtualFolder.isEmpty() &&
        changeSet.messagesToInsert.isEmpty() &&
        changeSet.messagesToUpdate.isEmpty() &&
        this.retrySync

    /**
     * Any failure is only logged, so a failed body download never marks the folder sync as failed.
     */
    private suspend fun downloadMessagesTextBody(account: MailSyncAccount, folder: Folder) {
        try {
            mailSyncModuleAdapter.downloadTextBodies(account.accountUuid, account.accountId, folder)
        } catch (e: Exception) {
            Timber.e(e, "Error while downloading body previews")
        }
    }

    /**
     * A null response returns before updateFolderData, so nothing about the folder is recorded.
     */
    private suspend fun handleInitialSyncResponse(
        account: MailSyncAccount,
        virtualFolder: Folder.VirtualFolder,
        response: RestMessagesHeadersListResponse?
    ) {
        response ?: return
        Timber.d("Initial sync loaded %s mails.", response.mails.size)
        if (response.hasMails()) {
            // Each header names the real folder holding it, so headers are grouped and inserted
            // folder by folder. Throws NullPointerException if one of those folders is not stored
            // locally.
            response.mails
                .groupBy { it.attribute.folderIdentifier }
                .forEach { (folderId, headers) ->
                    val mailFolder = virtualFolderRepository.getMailFolder(account.accountUuid, folderId)!!
                    restMessageHeaderPersister.insertMailsToFolder(
                        account.accountId,
                        account.accountUuid,
                        mailFolder.toImapFolder(),
                        headers
                    )
                }
            downloadMessagesTextBody(account, virtualFolder)
        }

        // Runs even when the response has no mails. It records the total count, etag and revision
        // that later syncs compare against.
        virtualFolderRepository.updateFolderData(virtualFolder, response.totalCount, response.etag, response.xTrinityMailBoxRevision)
    }

    /**
     * The debug override in SyncPreferences replaces PAGE_SIZE for loadMore.
     */
    private fun getPageSize(): Int {
        return if (syncPreferences.isDebugOverrideEnabled) {
            syncPreferences.debugPageSize
        } else {
            PAGE_SIZE
        }
    }

    /**
     * Returns the larger of the configured limit and the last recorded count. Example: a folder
     * grown to 620 mails by loadMore keeps 620, not 500; before any count is recorded, the limit
     * alone applies.
     */
    private fun getMaximumNumberOfMailsToKeepInSync(virtualFolder: Folder.VirtualFolder): Int {
        val maximumNumberOfExistingMails =
            if (syncPreferences.isDebugOverrideEnabled) {
                syncPreferences.debugSyncPoint
            } else {
                MAXIMUM_NUMBER_OF_MAILS_TO_KEEP_SYNCED
            }
        return maxOf(maximumNumberOfExistingMails, currentNumberOfMailsMap[virtualFolder] ?: 0)
    }

    /**
     * A folder that has been synced before is never treated as an initial sync. One that never
     * synced gets an initial sync only when it has no local mails.
     */
    internal suspend fun isInitialSync(virtualFolder: VirtualFolderEntity): Boolean {
        return if (virtualFolder.lastSynced != 0L) {
            false
        } else {
            val folder = virtualFolder.toVirtualFolder()
            // If mails of this folder are already stored locally, a subsequent sync
            // is done instead of an initial one.
            virtualFolderRepository.getMails(folder, emptySet()).isEmpty()
        }
    }

    companion object {
        const val MAXIMUM_NUMBER_OF_MAILS_TO_KEEP_SYNCED = 500

        const val PAGE_SIZE = 10

        const val SEARCH_LIMIT = 100

        const val PAGE_SIZE_INITIAL = 25

        private const val MAX_AMOUNT_OF_MAILS = 100

        /**
         * Builds a SmartFolderSync with preferences from the given Context, Dispatchers.IO for
         * background work and the default supervisor scope.
         */
        @JvmStatic
        internal fun create(
            context: Context,
            mailSyncRepository: MailSyncRepository,
            syncChangeSetCalculator: SyncChangeSetCalculator,
            @Suppress("UnusedPrivateMember") tracker: Tracker,
            virtualFolderRepository: VirtualFolderRepository,
            restMessageHeaderPersister: RestMessageHeaderPersister,
            mailSyncModuleAdapter: MailSyncModuleAdapter,
            downloadSmartFolderMessagesHeadersCommand: DownloadSmartFolderMessagesHeadersCommand,
            getSmartFolderMessageIdsCommand: GetSmartFolderMessageIdsCommand
        ) = SmartFolderSync(
            mailSyncRepository,
            SyncPreferences(context),
            syncChangeSetCalculator,
            virtualFolderRepository,
            restMessageHeaderPersister,
            mailSyncModuleAdapter,
            downloadSmartFolderMessagesHeadersCommand,
            getSmartFolderMessageIdsCommand,
            Dispatchers.IO
        )

        /**
         * Returns the remote ids missing locally, starting from the position of the first local id
         * in the remote list. Example: local [b, c] with remote [a, b, c, d] gives indexOf(b) = 1,
         * the sublist [b, c, d], and the result [d]. If the first local id is not in the remote
         * list, indexOf returns -1, so the whole remote list is compared.
         */
        fun calculateMissingMails(
            localMailIds: List<String>,
            remoteMailIds: List<String>
        ): List<String> =
            if (localMailIds.isEmpty() || remoteMailIds.isEmpty()) {
                // An empty list on either side yields no missing mails, so nothing is downloaded.
                arrayListOf()
            } else {
                // start at the first local mail's position in the remote list, or at the beginning if it is not there
                val firstLocalMailIndexInRemote = remoteMailIds.indexOf(localMailIds.first())
                val remoteMailIdsStartingFromAlreadySyncedMail = remoteMailIds.subList(max(0, firstLocalMailIndexInRemote), remoteMailIds.size)
                remoteMailIdsStartingFromAlreadySyncedMail - localMailIds.toSet() // calculate the difference without duplication
            }
    }
}
