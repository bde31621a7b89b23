/*
 * Moves a set of mails to another IMAP folder through the operation queue, changing local state
 * before the server confirms the move. preQueueStep adjusts the total and unread counts of the
 * source and destination folders, then moves the mails in the local repository. onExecute then
 * sends the move command to the server. When a run ends as FAILED, onError reverts the counts,
 * moves the mails back to the source folder locally and shows an error chosen by its cause. Both
 * count adjustments share the one batchOperation, which each adjustment resets and then commits.
 */
package com.meltarix.portal.queue.move

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.operation.OperationHelper
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationQueueException
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.commands.mail.rest.CommandResult
import com.meltarix.portal.commands.mail.rest.FolderNotFoundException
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.database.MailProviderBatchOperation
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.event.stream.AppMessageCategory
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.event.stream.AppMessageLocation
import com.meltarix.portal.event.stream.ErrorAppMessageTemplate
import com.meltarix.portal.model.Folder
import com.meltarix.portal.queue.FolderCountsUpdater
import com.meltarix.portal.queue.MailOperations
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * batchOperation defaults to a fresh instance per operation; the forward and revert count
 * adjustments both reuse it.
 */
class MoveMailsOperation(
    data: MoveMailsOperationData,
    private val messageDispatcher: AppMessageDispatcher,
    private val commandsProvider: CommandsProvider,
    private val mailProviderClient: MailProviderClient,
    private val mailRepository: MailRepository,
    private val folderRepository: FolderRepository,
    private val preferences: Preferences,
    private val folderCountsUpdater: FolderCountsUpdater,
    private val batchOperation: MailProviderBatchOperation = MailProviderBatchOperation()
) : Operation<MoveMailsOperationData>(data) {

    override val type: OperationType = MailOperations.MOVE

    @Throws(OperationQueueException::class, InterruptedException::class)
    override fun preQueueStep() {
        val accountId = data.accountId
        // A missing account aborts before any count or mail is changed locally.
        val account = preferences.getAccount(accountId) ?: throw OperationQueueException("Account with id: $accountId could not be found")
        // runBlocking bridges the non-suspending preQueueStep to the suspending count update, so
        // the counts are committed before the local move below.
        runBlocking {
            adaptFolderCountsOptimistically(true)
        }
        // The repository is addressed by the account uuid, while the provider calls use
        // data.accountId.
        mailRepository.moveMessages(account.uuid, data.mailUids.toTypedArray(), Folder.ImapFolder(data.destinationFolderId))
    }

    // Updates the local folder counts before the server confirms the move; called with false to revert them
    private suspend fun adaptFolderCountsOptimistically(fromSourceToDest: Boolean) {
        // Clears any entries left from an earlier adjustment, since the same batch serves both
        // directions.
        batchOperation.reset()
        // Counts are built only from the mails the provider returns for these uids, so uids it
        // cannot find add nothing.
        val movedMails = mailProviderClient.getMails(
            data.accountId, data.mailUids, RoomMailProvider.MAIL_VIRTUAL_FOLDER_PROJECTION
        )
        // The unread subset feeds the UNREAD count separately from the TOTAL count.
        val unreadMovedMails = movedMails.filter { it.isUnread }

        // Without both folders in the database there are no counts to adapt.
        val sourceFolder = folderRepository.getMailFolder(Folder.ImapFolder(data.sourceFolderId)) ?: return
        val destFolder = folderRepository.getMailFolder(Folder.ImapFolder(data.destinationFolderId)) ?: return

        // For 5 moved mails of which 2 are unread, the TOTAL map is built from all 5 and the
        // UNREAD map from the 2.
        computeNewFolderCount(sourceFolder, destFolder, FolderCountsUpdater.FolderCountType.TOTAL, movedMails, fromSourceToDest)
        computeNewFolderCount(sourceFolder, destFolder, FolderCountsUpdater.FolderCountType.UNREAD, unreadMovedMails, fromSourceToDest)

        // Reached only when both folders exist, so an early return leaves the batch empty and
        // uncommitted.
        batchOperation.commit()
    }

    private suspend fun computeNewFolderCount(
        sourceFolder: MailFolder,
        destFolder: MailFolder,
        folderCountType: FolderCountsUpdater.FolderCountType,
        movedMailSelection: List<Mail>,
        fromSourceToDest: Boolean
    ) {
        // Passing false swaps the roles, so the same map logic runs from destination back to
        // source when reverting.
        val fromFolder = if (fromSourceToDest) sourceFolder else destFolder
        val toFolder = if (fromSourceToDest) destFolder else sourceFolder
        val newFolderCountMap = folderCountsUpdater.createFolderCountMap(fromFolder, toFolder, movedMailSelection)
        folderCountsUpdater.addToBatchOperation(newFolderCountMap, batchOperation, folderCountType)
    }

    override suspend fun onExecute(): OperationResult {
        // Returns FAILED without contacting the server.
        val account = preferences.getAccount(data.accountId) ?: return OperationResult.FAILED("Account is null")
        try {
            val result = commandsProvider
                .getMoveMessagesCommand(account.uuid, data.destinationFolderId, data.mailUids)
                .doCommand()
            // A partial success still returns SUCCESS and keeps the local move; the user only gets
            // an info message.
            if (result == CommandResult.PARTIAL_SUCCESS) {
                dispatchPartialSuccessMessage()
            }
            return OperationResult.SUCCESS()
        } catch (e: QueueException) {
            // Only QueueException is mapped here: permanent failures become FAILED, others RETRY
            // with the flag from shouldScheduleForInternet; any other exception leaves onExecute
            // unhandled.
            return if (e.isPermanentFailure) {
                OperationResult.FAILED("Could not move mails", e)
            } else {
                OperationResult.RETRY("Could not move mails currently will retry", e, OperationHelper.shouldScheduleForInternet(e))
            }
        }
    }

    private fun dispatchPartialSuccessMessage() {
        // Publishes an INFO message in the mail list of this operation's account.
        messageDispatcher.publish(
            data.accountId,
            AppMessageLocation.MAIL_LIST,
            AppMessageCategory.INFO,
            com.meltarix.portal.mail.R.string.operation_queue_operation_partially_failed_info_message
        )
    }

    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")
        // Every result is logged, but only FAILED undoes the local changes; a RETRY keeps the
        // local move and counts in place.
        if (operationResult !is OperationResult.FAILED) return

        // Counts are reverted first, then the mails are moved back to the source folder in the
        // provider.
        adaptFolderCountsOptimistically(false)
        mailProviderClient.moveMessages(data.accountId, data.mailUids, data.sourceFolderId)
        val exception = operationResult.exception
        if (exception is QueueException) {
            // A missing folder as the cause gets its own error and user action; every other
            // QueueException falls to the server-error, retry-later message.
            val isCausedByFolderNotFound = exception.cause is FolderNotFoundException
            if (isCausedByFolderNotFound) {
                messageDispatcher.publishTemplatedError(
                    data.accountId,
                    AppMessageLocation.MAIL_LIST,
                    ErrorAppMessageTemplate(
                        data.mailUids.size,
                        com.meltarix.portal.mail.R.plurals.operation_queue_subject_mail,
                        com.meltarix.portal.mail.R.plurals.operation_queue_operation_move,
                        com.meltarix.portal.mail.R.string.operation_queue_folder_not_found_error,
                        com.meltarix.portal.mail.R.string.operation_queue_user_action_folder_not_found
                    )
                )
            } else {
                messageDispatcher.publishTemplatedError(
                    data.accountId,
                    AppMessageLocation.MAIL_LIST,
                    ErrorAppMessageTemplate(
                        data.mailUids.size,
                        com.meltarix.portal.mail.R.plurals.operation_queue_subject_mail,
                        com.meltarix.portal.mail.R.plurals.operation_queue_operation_move,
                        com.meltarix.portal.mail.R.string.operation_queue_server_error,
                        com.meltarix.portal.mail.R.string.operation_queue_user_action_retry_later
                    )
                )
            }
        } else {
            // When the exception is not a QueueException, or is null, the same server-error,
            // retry-later message is shown as for other queue failures.
            messageDispatcher.publishTemplatedError(
                data.accountId,
                AppMessageLocation.MAIL_LIST,
                ErrorAppMessageTemplate(
                    data.mailUids.size,
                    com.meltarix.portal.mail.R.plurals.operation_queue_subject_mail,
                    com.meltarix.portal.mail.R.plurals.operation_queue_operation_move,
                    com.meltarix.portal.mail.R.string.operation_queue_server_error,
                    com.meltarix.portal.mail.R.string.operation_queue_user_action_retry_later
                )
            )
        }
    }
}
