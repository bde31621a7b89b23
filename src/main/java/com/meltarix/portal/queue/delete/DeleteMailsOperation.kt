/*
 * Deletes mails through the operation queue, and changes them locally before the server call.
 * preQueueStep hides the mails, moves them to the destination unless the trash is skipped, and
 * shifts total and unread counts through FolderCountsUpdater. A FAILED result makes onError
 * reverse these steps with isRollback = true and post an error message. onExecute deletes a lone
 * inbox ad only in the database and clears Outbox mails locally. In other folders it sends server
 * uids to the delete command and removes local-only uids from the repository.
 */
package com.meltarix.portal.queue.delete

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.operation.OperationHelper
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.database.MailListItemTypeHelper
import com.meltarix.portal.database.MailProviderBatchOperation
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.event.stream.AppMessageLocation
import com.meltarix.portal.event.stream.ErrorAppMessageTemplate
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.queue.FolderCountsUpdater
import com.meltarix.portal.queue.MailOperations
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Returns the value unchanged on rollback and negated otherwise: for 3 mails, the forward path
 * gives -3 and a rollback gives 3.
 */
private fun Int.invertIfNot(isRollback: Boolean) = if (isRollback) this else this * -1

class DeleteMailsOperation(
    data: DeleteMailsOperationData,
    private val messageDispatcher: AppMessageDispatcher,
    private val folderRepository: FolderRepository,
    private val mailRepository: MailRepository,
    private val mailProviderClient: MailProviderClient,
    private val commandsProvider: CommandsProvider,
    private val inboxAdDeleter: InboxAdDeleter,
    private val preferences: Preferences,
    private val folderCountsUpdater: FolderCountsUpdater,
    private val batchOperation: MailProviderBatchOperation = MailProviderBatchOperation()
) : Operation<DeleteMailsOperationData>(data) {

    override val type: OperationType
        get() = MailOperations.DELETE

    override fun preQueueStep() {
        // Marks the rows hidden (1) at once, and onError sets them back to 0 on a FAILED result.
        mailProviderClient.setMessageHidden(data.mailIds, 1)

        runBlocking { getSingleSelectedInboxAd() }
            ?.also {
                inboxAdDeleter.deleteInboxAd(it.uid)
                // This return leaves preQueueStep, so an inbox ad skips the local move and the
                // count adjustment.
                return
            }

        if (!data.skipTrashFolder) {
            mailProviderClient.moveMessagesById(data.accountId, data.mailIds.map(Long::toString), data.destinationFolderId)
        }

        runBlocking { adaptFolderCountsOptimistically() }
    }

    private suspend fun adaptFolderCountsOptimistically(isRollback: Boolean = false) {
        // The forward call and the rollback from onError reuse the same batch field, so it is
        // reset before it is filled and committed once at the end.
        batchOperation.reset()

        val projection = RoomMailProvider.MAIL_VIRTUAL_FOLDER_PROJECTION
        val mails = mailProviderClient.getMails(data.mailIds, projection)

        val unreadMails: MutableList<Mail> = mails.filter(Mail::isUnread).toMutableList()

        // On the forward path the source is passed as smallerFolder and the destination as
        // biggerFolder; on rollback the two are swapped.
        val smallerFolderId = if (isRollback) data.destinationFolderId else data.sourceFolderId
        val biggerFolderId = if (isRollback) data.sourceFolderId else data.destinationFolderId

        val smallerFolder = folderRepository.getMailFolder(Folder.ImapFolder(smallerFolderId))
        val biggerFolder = folderRepository.getMailFolder(Folder.ImapFolder(biggerFolderId))

        // Example: deleting 4 mails forward gives a multiplier of -4, so computeTotalCount stores
        // 4 for the trash folder; on rollback it stores -4.
        val multiplier = mails.size.invertIfNot(isRollback)
        val totalCountsToAdd = folderCountsUpdater.createFolderCountMap(smallerFolder, biggerFolder, mails)
                .let{ computeTotalCount(it, multiplier) }
        // Unread counts are built only from unread mails and do not pass through
        // computeTotalCount, so they get no trash entry here.
        val totalUnreadToAdd = folderCountsUpdater.createFolderCountMap(smallerFolder, biggerFolder, unreadMails)

        folderCountsUpdater.addToBatchOperation(totalCountsToAdd, batchOperation, FolderCountsUpdater.FolderCountType.TOTAL)
        folderCountsUpdater.addToBatchOperation(totalUnreadToAdd, batchOperation, FolderCountsUpdater.FolderCountType.UNREAD)

        batchOperation.commit()
    }

    /**
     * Adds or overwrites the trash folder's entry in the given map with -trashMailsCount. The map
     * stays unchanged when the trash is skipped or the account has no trash folder.
     */
    private suspend fun computeTotalCount(originalFolderCount: MutableMap<Folder, Int>, trashMailsCount: Int): MutableMap<Folder, Int> {
        if(data.skipTrashFolder) return originalFolderCount

        val trashFolder = folderRepository.getFolder(data.accountId, FolderType.ImapFolder.Trash)

        if(trashFolder != null) {
            originalFolderCount[trashFolder] = -trashMailsCount
        }

        return originalFolderCount
    }

    override suspend fun onExecute(): OperationResult {
        val account = preferences.getAccount(data.accountId)
            ?: return OperationResult.FAILED("Account is null")

        // A single selected inbox ad is deleted directly in the database.
        getSingleSelectedInboxAd()?.also {
            mailRepository.deleteMailsByRemoteUids(listOf(it.uid))
            return OperationResult.SUCCESS()
        }

        return try {
            val sourceFolder = folderRepository.getMailFolder(Folder.ImapFolder(data.sourceFolderId))
            if (sourceFolder == null) {
                OperationResult.FAILED("Folder was null or was FOLDER_ID_INVALID")
            } else {
                executeDelete(sourceFolder, account)
                OperationResult.SUCCESS()
            }
        } catch (queueException: QueueException) {
            // Only QueueException is caught: a permanent failure becomes FAILED, and any other
            // becomes RETRY with the scheduling flag from OperationHelper.
            if (queueException.isPermanentFailure) {
                OperationResult.FAILED("Could not delete mails", queueException)
            } else {
                val shouldScheduleForInternet = OperationHelper.shouldScheduleForInternet(queueException)
                OperationResult.RETRY("Could not delete mails currently will retry", queueException, shouldScheduleForInternet)
            }
        }
    }

    /**
     * Outbox mails are only deleted from the local database by row ID. In other folders the server
     * deletes without the trash when the mail is already in Trash or Spam or skipTrashFolder is
     * set; for example, a mail in Spam gives useTrash = false.
     */
    private suspend fun executeDelete(sourceFolder: MailFolder, account: Account) {
        if (sourceFolder.type is FolderType.ImapFolder.Outbox) {
            mailRepository.deleteMailsByIds(data.mailIds)
        } else {
            val isInTrash = sourceFolder.type is FolderType.ImapFolder.Trash
            val isInSpam = sourceFolder.type is FolderType.ImapFolder.Spam
            val useTrash = !isInTrash && !isInSpam && !data.skipTrashFolder

            val applicationDatabaseMails = mailProviderClient.getMails(data.mailIds)
            val uids = applicationDatabaseMails.map { it.uid }

            val localUids = mutableListOf<String>()
            val unrelatedUids = mutableListOf<String>()

            // Uids that start with K9LOCAL: are treated as local-only, and every other uid goes to
            // the server command.
            uids.forEach {
                when {
                    it.startsWith("K9LOCAL:") -> localUids.add(it)
                    else -> unrelatedUids.add(it)
                }
            }

            if (unrelatedUids.isNotEmpty()) {
                commandsProvider.getDeleteMessagesCommand(account, unrelatedUids, useTrash).doCommand()

                // When the trash is used, the local rows are kept, because preQueueStep already
                // moved them; otherwise they are removed from the repository.
                if (!useTrash) {
                    mailRepository.deleteMailsByRemoteUids(unrelatedUids)
                }
            }

            if (localUids.isEmpty()) {
                return
            }
            mailRepository.deleteMailsByRemoteUids(localUids)
        }
    }

    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")

        if (operationResult is OperationResult.FAILED) {
            mailProviderClient.setMessageHidden(data.mailIds, 0)
            // Moves the rows back to the source folder, and does so even when skipTrashFolder had
            // left them in place.
            mailProviderClient.moveMessagesById(data.accountId, data.mailIds.map { it.toString() }, data.sourceFolderId)

            val template = ErrorAppMessageTemplate(
                data.mailIds.size,
                R.plurals.operation_queue_subject_mail,
                R.plurals.operation_queue_operation_move,
                R.string.operation_queue_server_error,
                R.string.operation_queue_user_action_retry_later
            )

            messageDispatcher.publishTemplatedError(data.accountId, AppMessageLocation.MAIL_LIST, template)

            // Runs the count update again with source and destination swapped and the opposite
            // sign, which undoes the adjustment made in preQueueStep.
            adaptFolderCountsOptimistically(isRollback = true)
        }
    }

    /**
     * Returns the mail only when exactly one ID is selected and that mail is an inbox ad; any
     * other selection size gives null.
     */
    private suspend fun getSingleSelectedInboxAd(): Mail? =
        if (data.mailIds.size == 1) {
            val mailId = data.mailIds.first()
            mailRepository.getMail(mailId.toLong())
                ?.takeIf { MailListItemTypeHelper.isInboxAd(it) }
        } else {
            null
        }
}
