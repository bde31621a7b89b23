/*
 * Prepares an upload from the worker's input data: the URIs, a parcelled account id and a parent
 * key. It splits the URIs by whether they conflict under that parent. Conflicting URIs are first
 * copied to temporary files. The rest are added as-is or, when shared from another app, passed
 * through tryToPersistOrCopy. Every source collects in the worker's uploadSources and is queued in
 * one call.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.work.ListenableWorker
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.transfer.Source
import kotlinx.coroutines.CoroutineScope

internal class UploadPreparationWorkerDoWorkClosure2(
        private val worker: UploadPreparationWorker
) : suspend (CoroutineScope) -> ListenableWorker.Result {

    override suspend fun invoke(scope: CoroutineScope): ListenableWorker.Result {

        // A missing "uris" entry gives an empty list rather than a failure.
        val uris = worker.inputData.getStringArray("uris").orEmpty().map { uriString -> Uri.parse(uriString) }

        val parcel = Parcel.obtain()

        val accountId = try {
            val serializedAccountData = worker.inputData.getByteArray("accountId")
            // With no byte array the block is skipped, accountId stays null and the worker returns
            // failure below.
            serializedAccountData?.let {
                parcel.unmarshall(serializedAccountData, 0, it.size)
                // Unmarshalling leaves the position at the end, so it is reset before
                // createFromParcel reads.
                parcel.setDataPosition(0)
                // The Parcelable creator is looked up reflectively.
                val creator: Parcelable.Creator<AccountId> =
                        AccountId::class.java.getField("CREATOR").get(null) as Parcelable.Creator<AccountId>
                return@let creator.createFromParcel(parcel)
            }
        } finally {
            // Recycling in finally releases the parcel even when unmarshalling or creation throws.
            parcel.recycle()
        }
        if (accountId == null) {
            return ListenableWorker.Result.failure()
        }

        val parentKey = worker.inputData.getString("parentKey") ?: return ListenableWorker.Result.failure()
        val sharedFromAnotherApp: Boolean = worker.inputData.getBoolean("sharedFromAnotherApp", false)

        // This check runs only after the input has been validated.
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(
                    GenericBreadcrumb("ApplicationComponent is unavailable. The " +
                            "AppSettingsCocosWorker is canceled.", "jobs")
            )
            return ListenableWorker.Result.failure()
        }

        val conflictedItems = worker.resourceHelperWrapper.getConflictedItems(worker.contentResolver, parentKey, uris, accountId)

        // Removes the conflicting URIs while keeping the order of the rest; for [a, b, c] with
        // conflict b, this leaves [a, c].
        val uriListWithoutConflicts = uris - conflictedItems.keys

        worker.uploadSources.addAll(
                Source.fromUris(conflictedItems.keys.map { uri ->
                    val file = worker.fileImportHelper.copyToTemporaryFileFromUri(worker.applicationContext, accountId, uri)
                    return@map Uri.fromFile(file)
                })
        )

        val sourcesWithoutConflicts = Source.fromUris(uriListWithoutConflicts)
        worker.uploadSources.addAll(
                if (sharedFromAnotherApp) {
                    sourcesWithoutConflicts.map { source ->
                        worker.tryToPersistOrCopy(source as Source.Manual, accountId)
                    }
                } else {
                    sourcesWithoutConflicts
                }
        )

        // At this point uploadSources holds both the temporary-file copies and the non-conflicting
        // sources.
        worker.addSourcesToUploadQueue(worker.uploadSources, parentKey, accountId)
        return ListenableWorker.Result.success()
    }
}
