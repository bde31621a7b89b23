/*
 * Defines a queued operation that refreshes one folder. It loads the account named in its data,
 * rebuilds the folder from the stored id and virtual flag, and passes both to the syncer. Nothing
 * happens before the operation is queued, and a failure is only logged as a warning.
 */
package com.meltarix.portal.queue.refreshfolder

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.operationqueue.Operation
import com.meltarix.portal.android.mail.operationqueue.OperationResult
import com.meltarix.portal.android.mail.operationqueue.OperationType
import com.meltarix.portal.core.restmail.sync.MailSyncer
import com.meltarix.portal.model.Folder
import com.meltarix.portal.queue.MailOperations
import timber.log.Timber

class RefreshFolderOperation(
    data: RefreshFolderOperationData,
    val preferences: Preferences,
    val mailSyncer: MailSyncer
) : Operation<RefreshFolderOperationData>(data) {

    override val type: OperationType
        get() = MailOperations.REFRESH_FOLDER

    override fun preQueueStep() {
        // no-op
    }

    override suspend fun onExecute(): OperationResult {
        // If no account is found, the operation ends as FAILED with a message instead of throwing.
        val account = preferences.getAccount(data.accountId) ?: return OperationResult.FAILED("Account is null")
        val folder = Folder.withFolderId(data.sourceFolderId, data.isVirtual)

        // sync runs only when preSync returns true, but the result is SUCCESS either way, so a
        // skipped sync does not count as an error.
        if (mailSyncer.preSync(account, folder)) {
            mailSyncer.sync(account, folder)
        }

        return OperationResult.SUCCESS()
    }

    override suspend fun onError(operationResult: OperationResult) {
        Timber.w(operationResult.exception, "Operation failed")
    }
}
