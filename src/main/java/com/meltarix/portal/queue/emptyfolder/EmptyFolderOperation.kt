/*
 * Empties an account's Spam or Trash folder through the operation queue. preQueueStep hides every
 * mail in the folder, already hidden ones included, before the operation runs. onExecute calls
 * EmptySpamOrTrashFolderUseCase only for those two folder types. On a FAILED result, onError reads
 * the folder's mail IDs again, unhides them and publishes a one-item error message; RETRY results
 * are only logged.
 */
package com.meltarix.portal.queue.emptyfolder

import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.operation.OperationHelper
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase
import com.meltarix.portal.database.providers.clients.MailProviderClient
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.event.stream.AppMessageLocation
import com.meltarix.portal.event.stream.ErrorAppMessageTemplate
import com.meltarix.portal.mail.R
import com.meltarix.portal.queue.MailOperations
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class EmptyFolderOperation(
    data: EmptyFolderOperationData,
    private val messageDispatcher: AppMessageDispatcher,
    private val emptySpamOrTrashFolderUseCase: EmptySpamOrTrashFolderUseCase,
    private val mailRepository: MailRepository,
    private val mailProviderClient: MailProviderClient
) :
    Operation<EmptyFolderOperationData>(data) {

    override val type: OperationType
        get() = MailOperations.EMPTY_FOLDER

    override fun preQueueStep() {
        // runBlocking bridges the suspending repository query, because preQueueStep is not a
        // suspend function.
        val mailIds = runBlocking {
            mailRepository.getEmailMailIdsInFolderIncludingHidden(data.sourceFolderId, data.accountId)
        }
        // Flag 1 hides the rows, and onError resets them to 0 on failure.
        mailProviderClient.setMessageHidden(mailIds, 1)
    }

    override suspend fun onExecute(): OperationResult {
        return try {
            with(data) {
                // Any other folder type returns FAILED without an exception and without calling
                // the use case.
                if (folderType is FolderType.ImapFolder.Spam || folderType is FolderType.ImapFolder.Trash) {
                    emptySpamOrTrashFolderUseCase.emptySpamOrTrash(
                        accountId,
                        folderType
                    )
                    OperationResult.SUCCESS()
                } else {
                    OperationResult.FAILED("Could delete mails because of wrong folder type")
                }
            }
        } catch (e: QueueException) {
            // Only QueueException is caught: a permanent one becomes FAILED with the exception,
            // and any other becomes RETRY with the scheduling flag from OperationHelper.
            if (e.isPermanentFailure) {
                OperationResult.FAILED("Could delete mails", e)
            } else {
                OperationResult.RETRY("Could delete mails currently will retry", e, OperationHelper.shouldScheduleForInternet(e))
            }
        }
    }

    override suspend fun onError(operationResult: OperationResult) {
        Timber.i(operationResult.exception, "Operation failed")
        // Other results, such as RETRY, fall through to else and change nothing.
        when (operationResult) {
            is OperationResult.FAILED -> {
                // The IDs are queried again here rather than kept from preQueueStep, so the unhide
                // covers whatever the folder holds when the failure occurs.
                val mailIds = mailRepository.getEmailMailIdsInFolderIncludingHidden(data.sourceFolderId, data.accountId)
                mailProviderClient.setMessageHidden(mailIds, 0)
                // A QueueException yields the server-error text; any other exception, or none as
                // in the wrong-folder-type case, yields the network-error text.
                if (operationResult.exception is QueueException) {
                    // numberOfAffected is 1 because the message counts the folder, not its mails.
                    messageDispatcher.publishTemplatedError(
                        data.accountId,
                        AppMessageLocation.MAIL_LIST,
                        ErrorAppMessageTemplate(
                            numberOfAffected = 1,
                            subject = R.plurals.operation_queue_subject_folder,
                            operation = R.plurals.operation_queue_operation_empty,
                            error = R.string.operation_queue_server_error,
                            userAction = R.string.operation_queue_user_action_retry_later
                        )
                    )
                } else {
                    messageDispatcher.publishTemplatedError(
                        data.accountId,
                        AppMessageLocation.MAIL_LIST,
                        ErrorAppMessageTemplate(
                            numberOfAffected = 1,
                            subject = R.plurals.operation_queue_subject_folder,
                            operation = R.plurals.operation_queue_operation_empty,
                            error = R.string.operation_queue_network_error,
                            userAction = R.string.operation_queue_user_action_retry_later
                        )
                    )
                }
            }
            else -> Unit
        }
    }
}
