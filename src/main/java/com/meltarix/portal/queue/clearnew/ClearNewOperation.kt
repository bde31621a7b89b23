/*
 * Queues a request that clears the new state of mails in one folder of an account by running a
 * command from CommandsProvider. Nothing changes locally before queueing, so errors only need
 * logging. onExecute maps the command result and any QueueException to SUCCESS, FAILED or RETRY.
 */
package com.meltarix.portal.queue.clearnew

import com.meltarix.portal.android.mail.mailsync.exception.QueueException
import com.meltarix.portal.android.mail.mailsync.operation.OperationHelper
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.commands.mail.rest.CommandResult
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.queue.MailOperations
import timber.log.Timber

class ClearNewOperation(
    data: ClearNewOperationData,
    private val commandsProvider: CommandsProvider
) : Operation<ClearNewOperationData>(data) {
    override val type: OperationType
        get() = MailOperations.CLEAR_NEW

    /**
     * Empty, because no optimistic local change is made before queueing.
     */
    override fun preQueueStep() {}

    override suspend fun onExecute(): OperationResult {
        return try {
            val result = commandsProvider.getClearNewCommand(data.accountUuId, data.sourceFolderId).doCommand()
            // Any command result other than CommandResult.SUCCESS becomes FAILED without an
            // exception.
            if (result == CommandResult.SUCCESS) {
                OperationResult.SUCCESS()
            } else {
                OperationResult.FAILED("Could not clear the new status of mails in virtual folder with id: ${data.sourceFolderId}")
            }
        } catch (exception: QueueException) {
            if (exception.isPermanentFailure) {
                OperationResult.FAILED("Could not clear the new status of mails in virtual folder with id: ${data.sourceFolderId}", exception)
            } else {
                // A non-permanent QueueException yields RETRY, with
                // OperationHelper.shouldScheduleForInternet(exception) as the scheduling flag.
                OperationResult.RETRY("Could not clear the new status of mails, will retry", exception, OperationHelper.shouldScheduleForInternet(exception))
            }
        }
    }

    override suspend fun onError(operationResult: OperationResult) {
        // Only logs at info level, because there is no local state to restore.
        Timber.i(operationResult.exception, "Operation failed")
    }
}
