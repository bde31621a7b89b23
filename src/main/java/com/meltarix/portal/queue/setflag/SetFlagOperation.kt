/*
 * Applies a flag change (read, starred, answered, forwarded) to a set of mails in two phases.
 * preQueueStep blocks the caller while it writes the new state locally: mail rows, unread and
 * favorites counters in IMAP and virtual folders, virtual-folder cross-references and widget
 * refreshes. onExecute then sends the change to the server for email-type mails only. When a run
 * ends as FAILED, onError replays the same local helpers with the inverted state and posts a
 * user-facing error. The helpers read data.flag, data.newState and data.mailIds, and the counter
 * math depends on which star and unread states the mails hold when they are read.
 */
package com.meltarix.portal.queue.setflag

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.database.room.WidgetNotifier
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.operation.OperationHelper
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.android.mail.operationqueue.persistence.Flag
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.rest.CommandResult
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper
import com.meltarix.portal.database.MailProviderBatchOperation
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.event.stream.AppMessageCategory
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.event.stream.AppMessageLocation
import com.meltarix.portal.event.stream.ErrorAppMessageTemplate
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MessageType
import com.meltarix.portal.queue.FolderCountsUpdater
import com.meltarix.portal.queue.MailOperations
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Handles setting and removing flags on mail entities (read/unread, starred, answered, forwarded)
 */
class SetFlagOperation(
    private val widgetNotifier: WidgetNotifier,
    data: SetFlagOperationData,
    private val messageDispatcher: AppMessageDispatcher,
    private val mailProviderClient: MailProviderClient,
    private val folderRepository: FolderRepository,
    private val commandsProvider: CommandsProvider,
    private val preferences: Preferences,
    private val virtualFolderCountHelper: VirtualFolderCountHelper,
    private val mailRepository: MailRepository,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val trackAndTraceRepo: TrackAndTraceRepo,
    private val folderCountsUpdater: FolderCountsUpdater,
    private val batchOperation: MailProviderBatchOperation = MailProviderBatchOperation()
) : Operation<SetFlagOperationData>(data) {

    override suspend fun onExecute(): OperationResult {
        // A missing account yields FAILED before any mail is loaded or any command is built.
        val account = preferences.getAccount(data.accountId) ?: return OperationResult.FAILED("Account is null")
        return try {
            val mails = mailProviderClient.getMails(data.mailIds)
            // Mails whose mailType is not the EMAIL text are dropped here, so they keep only the
            // local change made in preQueueStep; if none remain, no command runs and the result is
            // still SUCCESS.
            val uids = mails.filter { it.mailType == MessageType.EMAIL.text }
                .map { it.uid }
                .toTypedArray()
            if (uids.isNotEmpty()) {
                val result: CommandResult? = commandsProvider.getSetFlagCommand(account, data.newState, data.flag, uids).doCommand()
                // A partial success only posts an info message; it, a null result and any other
                // result all end as SUCCESS.
                if (result == CommandResult.PARTIAL_SUCCESS) {
                    dispatchPartialSuccessMessage()
                }
            }
            OperationResult.SUCCESS()
        } catch (e: QueueException) {
            // Only QueueException is mapped here: permanent failures end as FAILED, the rest as
            // RETRY, with OperationHelper deciding whether the retry waits for connectivity.
            if (e.isPermanentFailure) {
                OperationResult.FAILED("Could not set flag for mails", e)
            } else {
                OperationResult.RETRY("Could not set flag for mails currently, will try again later", e, OperationHelper.shouldScheduleForInternet(e))
            }
        }
    }

    override val type: OperationType = MailOperations.SET_FLAG

    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")

        // Only FAILED reverts local state; a RETRY result leaves the optimistic changes in place.
        if (operationResult !is OperationResult.FAILED) return

        when (data.flag) {
            Flag.SEEN -> {
                // Passing the inverted state writes the old read flag back to the mails and
                // reverses each folder's unread delta.
                adaptUnreadCountOptimistically(!data.newState)
                dispatchError(operationResult.exception)
            }
            Flag.FLAGGED -> {
                val mails = mailProviderClient.getMails(data.mailIds, RoomMailProvider.MAIL_VIRTUAL_FOLDER_PROJECTION)
                // The mails already carry newState, so the diffs are computed for the change back
                // to the opposite state, and the favorites counts move back accordingly.
                val unreadCountDiff = computeFavoritesFolderUnreadCountDiff(mails, !data.newState)
                val totalCountDiff = computeFavoritesFolderTotalCountDiff(mails, !data.newState)
                mailRepository.updateMailStarredState(data.mailIds, !data.newState)
                val uri = mailRepository.notifyMailStarredState()
                mailRepository.notifyMailStarredStateExtended()
                recalculateFolderCountsInFavorites(unreadCountDiff, totalCountDiff)
                // With the true argument the favorites cross-references are removed whichever
                // direction the failed change went.
                adaptXrefsForFavoriteFolder(true)
                widgetNotifier.notifyWidgetWithUri(uri)
            }
            // ANSWERED and FORWARDED touch only the first mail id; an empty id list makes first()
            // throw NoSuchElementException.
            Flag.ANSWERED -> mailRepository.updateMailAnsweredState(data.mailIds.first(), !data.newState)
            Flag.FORWARDED -> mailRepository.updateMailForwardedState(data.mailIds.first(), !data.newState)
            else -> Timber.e("Somebody passed wrong flag for rest account to be set")
        }
    }

    /**
     * runBlocking ties up the calling thread until every local write for the flag has finished.
     */
    @Throws(InterruptedException::class)
    override fun preQueueStep() {
        runBlocking {
            when (data.flag) {
                Flag.SEEN -> {
                    adaptUnreadCountOptimistically(data.newState)
                    // Cross-references to the Unread virtual folder are removed only when mails
                    // are being marked read.
                    adaptXrefsForUnreadFolder()
                }
                Flag.FLAGGED -> {
                    val mails = mailProviderClient.getMails(data.mailIds, RoomMailProvider.MAIL_VIRTUAL_FOLDER_PROJECTION)
                    // The diffs must be taken before updateMailStarredState, because they compare
                    // each mail's current isStarred against the target state.
                    val unreadCountDiff = computeFavoritesFolderUnreadCountDiff(mails, data.newState)
                    val totalCountDiff = computeFavoritesFolderTotalCountDiff(mails, data.newState)

                    mailRepository.updateMailStarredState(data.mailIds, data.newState)
                    val uri = mailRepository.notifyMailStarredState()
                    mailRepository.notifyMailStarredStateExtended()

                    recalculateFolderCountsInFavorites(unreadCountDiff, totalCountDiff)
                    adaptXrefsForFavoriteFolder()
                    widgetNotifier.notifyWidgetWithUri(uri)
                }
                Flag.ANSWERED -> mailRepository.updateMailAnsweredState(data.mailIds.first(), data.newState)
                Flag.FORWARDED -> mailRepository.updateMailForwardedState(data.mailIds.first(), data.newState)
                else -> Timber.e("Somebody passed wrong flag for rest account to be set")
            }
        }
    }

    /**
     * IMAP folder counts are collected in the shared batch and written by the single commit at the
     * end, while virtual folders are updated one at a time. reset drops anything left in the batch
     * from an earlier call. Worked case: a folder with unread 1 and two mails marked read gets
     * change -2, so 1 - 2 = -1 is clamped to 0.
     */
    private suspend fun adaptUnreadCountOptimistically(isRead: Boolean) {
        batchOperation.reset()
        val folderMap = createFolderMapForUnreadCount(isRead)
        for ((folder, change) in folderMap) {
            when (folder) {
                is Folder.ImapFolder -> {
                    val imapFolder = folderRepository.getMailFolder(folder)
                    if (imapFolder != null) {
                        batchOperation.updateFolderUnreadCount(folder.folderId, (imapFolder.unreadCount + change).coerceAtLeast(0L))
                    }
                }
                is Folder.VirtualFolder -> {
                    val vFolder = virtualFolderRepository.getVirtualFolder(folder)
                    if (vFolder != null) {
                        virtualFolderRepository.updateFolderUnreadCount(folder, maxOf(0, vFolder.unreadCount + change))
                    }
                }
            }
        }
        batchOperation.commit()
    }

    /**
     * Writes the new unread flag to the mails as a side effect, then builds a per-folder unread
     * delta map by passing -1 per mail when marking read and +1 when marking unread.
     */
    private suspend fun createFolderMapForUnreadCount(isRead: Boolean): HashMap<Folder, Int> {
        val folderMap = HashMap<Folder, Int>()

        mailRepository.updateMailUnread(data.mailIds, !isRead)
        val uids = mailRepository.getRemoteMailUidsByIds(data.mailIds)

        // Remote uids are stored as relative paths; strip them down to the bare uid
        val uidsCorrectByOrderToSelectedMailIds = uids.map {
            // For example "../../Mail/abc" becomes "abc"; the lambda below adds the "../../Mail/"
            // prefix back for the unread query.
            it.replace("../", "")
                .replace("Mail/", "")
        }

        trackAndTraceRepo.recalculateUnreadCounts(uidsCorrectByOrderToSelectedMailIds) { mailIds: List<String> ->
            mailRepository.getUnreadCount(mailIds.map { "../../Mail/$it" })
        }

        for (mailId in data.mailIds) {
            // Mails missing from the provider are skipped entirely; a mail whose IMAP folder is
            // missing still triggers its widget refresh but adds no count.
            val mail = mailProviderClient.getMail(mailId) ?: continue
            widgetNotifier.notifyWidgetWithUri(mailId)
            val imapFolder = folderRepository.getMailFolder(Folder.ImapFolder(mail.folderId)) ?: continue
            val relatedVirtualFolder = virtualFolderCountHelper.getRelatedVirtualFoldersCombined(mail.id, imapFolder.type).toMutableList()

            // The account's Unread virtual folder is added once if it is not already among the
            // related folders, so its counter moves with every mail.
            virtualFolderRepository.getVirtualFolder(data.accountId, FolderType.Filter.Unread)?.let { unreadVirtualFolder ->
                if (relatedVirtualFolder.none { it == unreadVirtualFolder }) relatedVirtualFolder.add(unreadVirtualFolder)
            }
            folderCountsUpdater.updateFolderCountMap(folderMap, imapFolder.toImapFolder(), relatedVirtualFolder, if (isRead) -1 else 1)
        }
        return folderMap
    }

    private suspend fun recalculateFolderCountsInFavorites(favoriteUnreadCountDiff: Int, favoriteTotalCountDiff: Int) {
        recalculateFolderCountsInVirtualFavorites(favoriteUnreadCountDiff, favoriteTotalCountDiff)
    }

    /**
     * Does not clamp: a zero diff or a result below zero leaves the stored value unchanged. For
     * example, unread 1 with diff -2 gives -1, so no update is written.
     */
    private suspend fun recalculateFolderCountsInVirtualFavorites(favoriteUnreadCountDiff: Int, favoriteTotalCountDiff: Int) {
        val virtualFolder = virtualFolderRepository.getVirtualFolder(data.accountId, FolderType.Filter.Favorites) ?: return
        val virtualFolderEntity = virtualFolderRepository.getVirtualFolder(virtualFolder) ?: return

        val favoriteTotalCount = virtualFolderEntity.totalMailCount + favoriteTotalCountDiff
        val favoriteUnreadCount = virtualFolderEntity.unreadCount + favoriteUnreadCountDiff

        if (favoriteUnreadCount >= 0 && favoriteUnreadCountDiff != 0) {
            virtualFolderRepository.updateFolderUnreadCount(virtualFolderEntity.toVirtualFolder(), favoriteUnreadCount)
        }
        if (favoriteTotalCount >= 0 && favoriteTotalCountDiff != 0) {
            virtualFolderRepository.updateTotalMailCount(virtualFolderEntity.toVirtualFolder(), favoriteTotalCount)
        }
    }

    /**
     * require throws IllegalArgumentException unless the flag is FLAGGED. Cross-references to
     * Favorites are removed when unstarring, or on every call made with the failure argument set.
     */
    private suspend fun adaptXrefsForFavoriteFolder(onPreviousOperationFailed: Boolean = false) {
        val virtualFolder = virtualFolderRepository.getVirtualFolder(data.accountId, FolderType.Filter.Favorites)
        if (virtualFolder == null) return

        require(data.flag == Flag.FLAGGED)
        if (!data.newState || onPreviousOperationFailed) {
            virtualFolderRepository.removeXrefsFor(data.mailIds, virtualFolder)
        }
    }

    /**
     * Uses the same rule with SEEN: references to the Unread virtual folder are removed when
     * marking read, or when the failure argument is set.
     */
    private suspend fun adaptXrefsForUnreadFolder(onPreviousOperationFailed: Boolean = false) {
        val virtualFolder = virtualFolderRepository.getVirtualFolder(data.accountId, FolderType.Filter.Unread)
        if (virtualFolder == null) return

        require(data.flag == Flag.SEEN)
        if (data.newState || onPreviousOperationFailed) {
            virtualFolderRepository.removeXrefsFor(data.mailIds, virtualFolder)
        }
    }

    /**
     * A QueueException produces the server-error text; any other exception, including null,
     * produces the network-error text. The plural count is the number of selected mails.
     */
    private fun dispatchError(exception: Exception?) {
        val operationType = if (data.newState) R.plurals.operation_queue_operation_mark_read else R.plurals.operation_queue_operation_mark_unread
        if (exception is QueueException) {
            messageDispatcher.publishTemplatedError(
                data.accountId,
                AppMessageLocation.MAIL_LIST,
                ErrorAppMessageTemplate(
                    data.mailIds.size,
                    R.plurals.operation_queue_subject_mail,
                    operationType,
                    R.string.operation_queue_server_error,
                    R.string.operation_queue_user_action_retry_later
                )
            )
            return
        }

        messageDispatcher.publishTemplatedError(
            data.accountId,
            AppMessageLocation.MAIL_LIST,
            ErrorAppMessageTemplate(
                data.mailIds.size,
                R.plurals.operation_queue_subject_mail,
                operationType,
                R.string.operation_queue_network_error,
                R.string.operation_queue_user_action_retry_later
            )
        )
    }

    /**
     * Starring adds the mails not yet starred and unstarring subtracts the starred ones. For 3
     * mails with 1 starred: starring gives 3 - 1 = 2, and unstarring gives -1. The failure
     * argument negates the result.
     */
    private fun computeFavoritesFolderTotalCountDiff(selectedMails: List<Mail>, fromUnstarredToStarred: Boolean, onPreviousOperationFailed: Boolean = false): Int {
        val starred = selectedMails.count { it.isStarred }
        var diff = selectedMails.size - starred
        if (!fromUnstarredToStarred) {
            diff = -starred
        }
        return if (onPreviousOperationFailed) {
            diff * -1
        } else {
            diff
        }
    }

    /**
     * Posted as INFO in the mail list, so a partial server result is not reported as an error.
     */
    private fun dispatchPartialSuccessMessage() {
        messageDispatcher.publish(
            data.accountId,
            AppMessageLocation.MAIL_LIST,
            AppMessageCategory.INFO,
            R.string.operation_queue_operation_partially_failed_info_message
        )
    }

    /**
     * Counts unread mails whose star state would actually change. For 3 mails with 2 unread and 1
     * of those starred, adding counts the 1 unstarred unread mail (+1), and removing counts the 1
     * starred unread mail (-1).
     */
    private fun computeFavoritesFolderUnreadCountDiff(selectedMails: List<Mail>, addFavoriteFlag: Boolean, onPreviousOperationFailed: Boolean = false): Int {
        val shouldRemoveFavoriteFlag = !addFavoriteFlag
        val diff = selectedMails.count {
            (if (addFavoriteFlag) !it.isStarred else it.isStarred) && it.isUnread
        }
        // The xor keeps the count positive when adding with no failure, or when removing with the
        // failure argument set; it turns it negative in the other two cases.
        return if (shouldRemoveFavoriteFlag xor onPreviousOperationFailed) {
            diff * -1
        } else {
            diff
        }
    }
}
