/*
 * Starts, observes and cancels the app's single external download job. initialize enqueues an
 * ExternalDownloadWorker request under the shared EXTERNAL_DOWNLOAD_WORK_NAME with REPLACE, so
 * starting a new download cancels any unfinished one. A caller that wants progress should pass its
 * own id and give the same id to workInfoFlow.
 */
package com.meltarix.portal.android.onlinestorage.workers.initializers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

object ExternalDownload {

    @JvmStatic
    fun initialize(
        context: Context,
        id: UUID = UUID.randomUUID(),
        accountId: AccountId,
        file: File,
        parentResource: String,
        resource: Resource,
        useThumbnail: Boolean = false
    ): Boolean {
        Timber.d("Initializing external download.")

        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                EXTERNAL_DOWNLOAD_WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                ExternalDownloadWorker.startWork(
                    id = id,
                    accountId = accountId,
                    file = file,
                    parentResource = parentResource,
                    resource = resource,
                    useThumbnail = useThumbnail
                )
            )
        // Returns true unconditionally; the enqueue result is not inspected.
        return true
    }

    @JvmStatic
    fun workInfoFlow(context: Context, id: UUID): Flow<WorkInfo> {
        // filterNotNull drops the nulls emitted while WorkManager has no record for this id, so
        // collectors receive only real WorkInfo states.
        return WorkManager.getInstance(context).getWorkInfoByIdFlow(id).filterNotNull()
    }

    @JvmStatic
    fun cancel(context: Context) {
        Timber.d("Canceling external download.")
        // This cancels by the shared unique name, which stops whichever external download is
        // current, not a specific id.
        WorkManager.getInstance(context).cancelUniqueWork(EXTERNAL_DOWNLOAD_WORK_NAME)
    }
}
