/*
 * Queues an upload as a two-step WorkManager chain: a preparation worker, then UploadWorker. It
 * returns the preparation step's id so the caller can cancel the chain later.
 */
package com.meltarix.portal.android.onlinestorage.workers.initializers

import android.content.Context
import android.net.Uri
import androidx.work.WorkManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker
import com.meltarix.portal.android.onlinestorage.workers.UploadPreparationWorker
import java.util.UUID
import kotlin.time.Duration

object UploadPreparationInitializer {

    const val ROOT_RESOURCE_KEY = "resourceAlias/ROOT"

    fun queueFilesForUpload(
        context: Context,
        uris: List<Uri>,
        accountUuid: String,
        parentKey: String = ROOT_RESOURCE_KEY,
        sharedFromAnotherApp: Boolean = false,
        initialDelay: Duration = Duration.ZERO
    ): String {
        val workManager = WorkManager.getInstance(context)
        // The id is generated here rather than by WorkManager so that it can be returned and later
        // passed to cancel.
        val uploadPreparationWorkId = UUID.randomUUID()
        workManager.beginWith(
            UploadPreparationWorker.createOneTimeWorkRequest(
                uploadPreparationWorkId,
                UploadPreparationWorker.inputDataFor(uris, AccountId(accountUuid), parentKey, sharedFromAnotherApp),
                initialDelay
            )
        ).then(
            UploadWorker.createOneTimeWorkRequest()
        ).enqueue()
        return uploadPreparationWorkId.toString()
    }

    fun cancel(context: Context, workId: String) {
        // Cancelling the preparation request also cancels the dependent UploadWorker in its chain.
        // A workId that is not a valid UUID string makes fromString throw
        // IllegalArgumentException.
        WorkManager.getInstance(context).cancelWorkById(UUID.fromString(workId))
    }
}
