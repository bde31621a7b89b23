/*
 * Marks a set of mails as spam or not spam through the operation queue, with a local optimistic
 * part and a server part. preQueueStep validates the account and folders, adjusts folder counts
 * and moves the mails locally into the spam folder or the inbox, chosen by data.isSpam. onExecute
 * then runs the matching server commands and sets the target folder's last sync to 0. onError
 * undoes the count change and the local move only for FAILED results, then publishes an error
 * message. The batchOperation field is shared by both count adjustments and is reset at the start
 * of each one.
 */
package com.meltarix.portal.queue.setspam

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.orm.MailFolder
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationQueueException
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.android.mail.operationqueue.persistence.Flag
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.rest.FolderNotFoundException
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.database.MailProviderBatchOperation
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.event.stream.AppMessageLocation
import com.meltarix.portal.event.stream.ErrorAppMessageTemplate
import com.meltarix.portal.mail.R
import com.meltarix.portal.model.Folder
import com.meltarix.portal.queue.FolderCountsUpdater
import com.meltarix.portal.queue.FolderCountsUpdater.FolderCountType
import com.meltarix.portal.queue.MailOperations
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Marks the selected mails as spam or not spam and moves them into the spam folder or the inbox.
 */
internal class SetSpamOperation(
    data: SetSpamOperationData,
    private val messageDispatcher: AppMessageDispatcher,
    private val folderRepository: FolderRepository,
    private val mailRepository: MailRepository,
    private val mailProviderClient: MailProviderClient,
    private val preferences: Preferences,
    private val commandsProvider: CommandsProvider,
    private val folderCountsUpdater: FolderCountsUpdater,
    private val batchOperation: MailProviderBatchOperation = MailProviderBatchOperation(),
) : Operation<SetSpamOperationData>(data) {

    override val type: OperationType
        get() = MailOperations.SET_SPAM

    /**
     * Throws OperationQueueException if the account, the mail uids, the spam folder or the target
     * folder is missing; any of these stops the operation before any local state is touched.
     */
    override fun preQueueStep() {
        val account = preferences.getAccount(data.accountId) ?: throw OperationQueueException(
            "Account with id: ${data.accountId} could not be found"
        )

        // The spam folder check applies in both directions, so un-marking spam also fails for
        // accounts without a spam folder.
        if (data.mailUids.isEmpty() || !isSpamFolderAvailable(account)) {
            throw OperationQueueException(
                "Either the mailUids is empty or there is no spam folder for this account, pre queue step failed"
            )
        }

        val folderType = if (data.isSpam) FolderType.ImapFolder.Spam else FolderType.ImapFolder.Inbox
        val targetFolder = runBlocking {
            folderRepository.getMailFolder(account.uuid, folderType)
                ?: throw OperationQueueException("Target folder for the move was null, pre queue step failed")
        }
        // Count changes use sourceFolderId and destinationFolderId from data, while the local move
        // uses the target folder found by type.
        runBlocking { adaptFolderCountsOptimistically(false) }
        mailRepository.moveMessages(account.uuid, data.mailUids, targetFolder.toImapFolder())
    }

    /**
     * Reads the moved mails by uid and applies their counts to the folders; isRollback swaps the
     * direction. For example, 3 mails with 1 unread moved from sourceFolderId to
     * destinationFolderId give a TOTAL change for 3 mails and an UNREAD change for 1; a rollback
     * applies the same changes from destinationFolderId back to sourceFolderId.
     */
    private suspend fun adaptFolderCountsOptimistically(isRollback: Boolean = false) {
        // The batch is a field reused by preQueueStep and onError, so leftover operations from an
        // earlier call must be cleared before new ones are added.
        batchOperation.reset()
        val mails = mailProviderClient.getMails(
            data.accountId,
            data.mailUids.toList(),
            RoomMailProvider.MAIL_VIRTUAL_FOLDER_PROJECTION
        )
        val unreadMails = mails.filter { it.isUnread }

        // Either folder lookup may yield null, and the nullable folders are passed on to the
        // updater unchanged.
        val sourceFolder = folderRepository.getMailFolder(
            Folder.ImapFolder(if (isRollback) data.destinationFolderId else data.sourceFolderId)
        )

        val destFolder = folderRepository.getMailFolder(
            Folder.ImapFolder(if (isRollback) data.sourceFolderId else data.destinationFolderId)
        )

        computeNewFolderCount(sourceFolder, destFolder, FolderCountType.TOTAL, mails)
        computeNewFolderCount(sourceFolder, destFolder, FolderCountType.UNREAD, unreadMails)
        batchOperation.commit()
    }

    /**
     * Builds the count changes for one count type and adds them to the shared batch; nothing is
     * written until commit in adaptFolderCountsOptimistically.
     */
    private suspend fun computeNewFolderCount(
        sourceFolder: MailFolder?,
        destFolder: MailFolder?,
        folderCountType: FolderCountType,
        movedMailSelection: List<Mail>,
    ) {
        val operations =
            folderCountsUpdater.createFolderCountMap(sourceFolder, destFolder, movedMailSelection)
        folderCountsUpdater.addToBatchOperation(operations, batchOperation, folderCountType)
    }

    override suspend fun onExecute(): OperationResult {
        // A missing account fails at once and does not retry.
        val account = preferences.getAccount(data.accountId) ?: return OperationResult.FAILED("Account is null")

        return try {
            val folderType = if (data.isSpam) FolderType.ImapFolder.Spam else FolderType.ImapFolder.Inbox
            val folder = folderRepository.getMailFolder(account.uuid, folderType)
                ?: return OperationResult.FAILED("Target folder doesn't exist")

            executeCommands(account, folder)

            folderRepository.updateFolderLastSync(folder.toImapFolder(), 0)

            OperationResult.SUCCESS()
        } catch (ex: QueueException) {
            // Permanent failures return FAILED, which triggers the rollback in onError. Other
            // failures return RETRY, with the third argument false only when the cause is a
            // LoginException.
            if (ex.isPermanentFailure) OperationResult.FAILED(
                "Could not mark mails as spam",
                ex
            ) else OperationResult.RETRY(
                "Could not mark mails as spam, retrying later",
                ex,
                ex.cause !is LoginException
            )
        }
    }

    /**
     * Marking as spam takes a single mark-as-spam command. Un-marking moves the mails to the inbox
     * by folder id and then sets the spam flag with data.isSpam, which is always false in that
     * branch.
     */
    private fun executeCommands(account: Account, folder: MailFolder) {
        if (data.isSpam) {
            commandsProvider.getMarkAsSpamCommand(account, data.mailUids.toList()).doCommand()
        } else {
            commandsProvider.getMoveMessagesCommand(
                account.uuid,
                folder.id,
                data.mailUids.toList()
            ).doCommand()
            commandsProvider.getSetFlagCommand(
                account,
                data.isSpam,
                Flag.EINEUNDEINS_SPAM,
                data.mailUids
            ).doCommand()
        }
    }

    /**
     * Every result is logged, but only FAILED results undo the optimistic changes; RETRY keeps the
     * local state for the next attempt.
     */
    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")
        if (operationResult !is OperationResult.FAILED) {
            return
        }

        // Undo the optimistic move by putting the mails back where they came from
        val isSpam = data.isSpam
        val srcFolder = folderRepository.getMailFolder(Folder.ImapFolder(data.sourceFolderId))
        val spamFolder = folderRepository.getMailFolder(data.accountId, FolderType.ImapFolder.Spam)
        // fromFolder is the folder the mails were in before the operation: the source folder when
        // marking spam, and the spam folder when un-marking. The undo move sends the mails there.
        val fromFolder = if (isSpam) srcFolder else spamFolder
        val toFolder = if (isSpam) spamFolder else srcFolder

        // Both folders must resolve; otherwise the counts and the local move are left as they are,
        // but an error is still published.
        if (fromFolder != null && toFolder != null) {
            adaptFolderCountsOptimistically(true)
            mailProviderClient.moveMessages(data.accountId, data.mailUids.toList(), fromFolder.id)
        }

        // Message choice: a QueueException caused by FolderNotFoundException gives the
        // folder-not-found text, any other QueueException gives the server error text, and any
        // other exception, including none, gives the network error text. The mail count selects
        // the plural form.
        val error = operationResult.exception
        if (error is QueueException) {
            val isFolderNotFoundError = error.cause is FolderNotFoundException
            if (isFolderNotFoundError) {
                messageDispatcher.publishTemplatedError(
                    data.accountId,
                    AppMessageLocation.MAIL_LIST,
                    ErrorAppMessageTemplate(
                        data.mailUids.size,
                        R.plurals.operation_queue_subject_mail,
                        R.plurals.operation_queue_operation_set_spam,
                        R.string.operation_queue_folder_not_found_error,
                        R.string.operation_queue_user_action_folder_not_found
                    )
                )
            } else {
                messageDispatcher.publishTemplatedError(
                    data.accountId,
                    AppMessageLocation.MAIL_LIST,
                    ErrorAppMessageTemplate(
                        data.mailUids.size,
                        R.plurals.operation_queue_subject_mail,
                        R.plurals.operation_queue_operation_set_spam,
                        R.string.operation_queue_server_error,
                        R.string.operation_queue_user_action_retry_later
                    )
                )
            }
        } else {
            messageDispatcher.publishTemplatedError(
                data.accountId,
                AppMessageLocation.MAIL_LIST,
                ErrorAppMessageTemplate(
                    data.mailUids.size,
                    R.plurals.operation_queue_subject_mail,
                    R.plurals.operation_queue_operation_set_spam,
                    R.string.operation_queue_network_error,
                    R.string.operation_queue_user_action_retry_later
                )
            )
        }
    }

    /**
     * The unified account never has a spam folder. Otherwise a spam folder name equal to "-NONE-",
     * ignoring case, means none exists, while a null name counts as available.
     */
    private fun isSpamFolderAvailable(account: Account): Boolean =
        if ("com.meltarix.portal.ui.database.MailProvider.unified_account" == account.uuid) false else {
            !"-NONE-".equals(account.spamFolderName, ignoreCase = true)
        }
}
