/*
 * Uploads one saved draft for an account as a queued operation and turns failures into
 * user-visible error messages. onExecute looks up the account from the operation data, runs the
 * upload-draft command from the commands provider and returns SUCCESS or FAILED. onError takes a
 * result and, for FAILED ones, picks an error template by the kind of exception carried. It
 * publishes that template to the mail list of the account.
 */
package com.meltarix.portal.queue.draftupload

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.core.exception.MessagingException
import com.meltarix.portal.core.restmail.QuotaExceededException
import com.meltarix.portal.event.stream.AppMessageDispatcher
import com.meltarix.portal.event.stream.AppMessageLocation
import com.meltarix.portal.event.stream.ErrorAppMessageTemplate
import com.meltarix.portal.queue.Operation
import com.meltarix.portal.queue.OperationResult
import com.meltarix.portal.queue.OperationType

import de.alritor.mobile.android.mail.R

import timber.log.Timber

class UploadDraftOperation(
    data: UploadDraftOperationData,
    private val messageDispatcher: AppMessageDispatcher,
    private val commandProvider: CommandsProvider,
    private val preferences: Preferences
) : Operation<UploadDraftOperationData>(data) {

    override val type = OperationType.UPLOAD_DRAFT

    override fun onExecute(): OperationResult {
        val account = preferences.getAccount(data.accountId)
        return if (account != null) {
            try {
                // Only CommandException is caught here; any other exception thrown by the command
                // propagates out of onExecute.
                commandProvider.getUploadDraftCommand(account, data.mailId).doCommand()
                OperationResult.SUCCESS<Nothing?>()
            } catch (e: CommandException) {
                OperationResult.FAILED<Nothing>(
                    "Draft upload failed",
                    exception = e.cause as? Exception ?: e
                )
            }
        } else {
            OperationResult.FAILED<Nothing>("Account is null")
        }
    }

    override fun onError(operationResult: OperationResult) {
        // Every result is logged, but only FAILED results lead to a published message.
        Timber.w(operationResult.exception, "Operation failed")
        if (operationResult is OperationResult.FAILED<*>) {
            val error = operationResult.exception
            // The quota check comes first, so an exception matching both types gets the text
            // asking to shrink attachments rather than the server error text.
            if (error is QuotaExceededException) {
                messageDispatcher.publishTemplatedError(
                    data.accountId,
                    AppMessageLocation.MAIL_LIST,
                    ErrorAppMessageTemplate(
                        1,
                        R.plurals.operation_queue_subject_draft,
                        R.plurals.operation_queue_operation_upload,
                        R.string.operation_queue_quota_error,
                        R.string.operation_queue_user_action_reduce_attachment_size
                    )
                )
            } else if (error is MessagingException) {
                messageDispatcher.publishTemplatedError(
                    data.accountId,
                    AppMessageLocation.MAIL_LIST,
                    ErrorAppMessageTemplate(
                        1,
                        R.plurals.operation_queue_subject_draft,
                        R.plurals.operation_queue_operation_upload,
                        R.string.operation_queue_server_error,
                        R.string.operation_queue_user_action_retry_later
                    )
                )
            } else {
                // Any other exception, or none at all, is reported as a network error with a
                // retry-later hint.
                messageDispatcher.publishTemplatedError(
                    data.accountId,
                    AppMessageLocation.MAIL_LIST,
                    ErrorAppMessageTemplate(
                        1,
                        R.plurals.operation_queue_subject_draft,
                        R.plurals.operation_queue_operation_upload,
                        R.string.operation_queue_network_error,
                        R.string.operation_queue_user_action_retry_later
                    )
                )
            }
        }
    }

    override fun preQueueStep() {
    }
}
