/*
 * Runs a folder listing for one account as a queued operation, then tells the spinner manager the
 * listing is over. onExecute looks up the account by id, hands its uuid to
 * ListSmartFolderOperation and passes that result through unchanged, while errors are only logged.
 */
package com.meltarix.portal.queue.listfolders

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.queue.MailOperations
import com.meltarix.portal.ui.SpinnerStateManager
import timber.log.Timber

/**
 * Operation that executes listFolders() and then stops the list folder spinner of the [spinnerStateManager].
 */
open class ListFoldersOperation(data: ListFoldersOperationData,
                                private val preferences: Preferences,
                                private val spinnerStateManager: SpinnerStateManager,
                                private val listSmartFolderOperation: ListSmartFolderOperation) : Operation<ListFoldersOperationData>(data) {

    override val type: OperationType
        get() = MailOperations.LIST_FOLDERS

    override suspend fun onExecute(): OperationResult {
        // A missing account returns FAILED before listFolders is called.
        val account = preferences.getAccount(data.accountId) ?: return OperationResult.FAILED("Account is null")
        val operationResult = listSmartFolderOperation.listFolders(account.uuid)
        // Runs whether the listing succeeded or failed, since the result is only returned after
        // this call.
        stopListFolderSpinner()
        return operationResult
    }

    private fun stopListFolderSpinner() {
        spinnerStateManager.stopListFolderSpinner()
    }

    override fun preQueueStep() {
        //NOOP
    }

    /**
     * Only logs; no retry or state change happens here.
     */
    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")
    }

}
