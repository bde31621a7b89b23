/*
 * Prepares a batch of content URIs for upload as a WorkManager job and hands them to the upload
 * queue. Callers build the input with inputDataFor and schedule it with createOneTimeWorkRequest.
 * doWork reads that input, sorts URIs into conflicted and non-conflicted ones and, for data shared
 * by another app, keeps or replaces each remaining URI. It then passes the combined list to
 * AddSourcesToUploadQueue. The uploadSources list is filled during doWork and read by cleanup, so
 * a cancellation only undoes the sources already collected.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.net.toFile
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager
import com.meltarix.portal.android.onlinestorage.transfer.Source
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper
import com.meltarix.portal.android.onlinestorage.utils.getParcelable
import com.meltarix.portal.android.onlinestorage.utils.putParcelable
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundInfoCompat
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundServiceType
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Prepares the given URIs for upload and adds them to the upload queue.
 * Conflicted items are copied to temporary files; when the data was shared from another app,
 * the worker tries to persist the read permission or copies the source to a temporary file.
 * On cancellation, pending upload items, temporary files and URI permissions are cleaned up.
 */
class UploadPreparationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Injection runs only when the application component already exists; otherwise every lateinit
     * field stays unset and doWork must fail before touching them.
     */
    init {
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
        } else {
            Timber.d("DI Component is unavailable for %s.", "AppSettingsCocosWorker")
        }
    }

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    @Inject
    lateinit var resourceHelperWrapper: ResourceHelperWrapper

    @Inject
    lateinit var contentResolver: ContentResolver

    @Inject
    lateinit var fileImportHelper: FileImportHelper

    @Inject
    lateinit var fileUtilsWrapper: FileUtilsWrapper

    @Inject
    lateinit var transferQueueHelper: TransferQueueHelper

    @Inject
    lateinit var fileNotificationManager: FileNotificationManager

    /**
     * Shared between doWork and cleanup; conflicted sources are appended before the rest, and on
     * cancellation only what was appended so far is removed from the queue and cleaned up.
     */
    private val uploadSources = mutableListOf<Source>()

    override suspend fun doWork(): Result {
        // The injected fields are set only when the component was ready in init; this check comes
        // first because getForegroundInfo and ioDispatcher below read them.
        if (!ComponentProvider.isComponentReady()) {
            CrashInfo.addBreadcrumb(
                GenericBreadcrumb(
                    "ApplicationComponent is unavailable. The AppSettingsCocosWorker is canceled.",
                    "jobs",
                ),
            )
            return Result.failure()
        }
        try {
            // Below Android S the worker promotes itself to the foreground here, using the same
            // notification that getForegroundInfo builds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                setForeground(getForegroundInfo())
            }

            return withContext(ioDispatcher) {
                // A missing URI array becomes an empty list, so the job still runs through and
                // returns success with nothing queued.
                val uriStrings: Array<String> = inputData.getStringArray(KEY_URIS) ?: emptyArray()
                val uris: List<Uri> = uriStrings.map { Uri.parse(it) }

                // Without an account or a parent key the job fails before anything is copied or
                // queued, so there is nothing to clean up.
                val accountId: AccountId = inputData.getParcelable(KEY_ACCOUNT_ID)
                    ?: return@withContext Result.failure()

                val parentKey: String = inputData.getString(KEY_PARENT_KEY)
                    ?: return@withContext Result.failure()

                val uploadSharedData = inputData.getBoolean(KEY_SHARED_FROM_ANOTHER_APP, false)

                // Only the keys of the returned map are used, namely the URIs that conflict under
                // the parent.
                val conflictedItems = resourceHelperWrapper.getConflictedItems(
                    contentResolver,
                    parentKey,
                    uris,
                    accountId,
                )
                // Items with conflicts are copied to temporary files and added to sources
                uploadSources.addAll(
                    Source.fromUris(
                        conflictedItems.keys.map { uri: Uri ->
                            val file = fileImportHelper.copyToTemporaryFileFromUri(
                                applicationContext,
                                accountId,
                                uri,
                            )
                            // A file URI lets removeTemporaryFilesAndUris recognise this copy by
                            // its file scheme and delete it.
                            Uri.fromFile(file)
                        },
                    ),
                )

                // Add the rest to sources for upload
                val restSources = uris - conflictedItems.keys
                val restSourcesTemporaryOnlyUris: List<Source> = Source.fromUris(restSources)

                // Only data shared from another app needs its read grant made persistent; other
                // URIs are queued as they are.
                val restSourcesPrepared: List<Source> = if (uploadSharedData) {
                    restSourcesTemporaryOnlyUris.map { source -> tryToPersistOrCopy(source, accountId) }
                } else {
                    restSourcesTemporaryOnlyUris
                }

                uploadSources.addAll(restSourcesPrepared)

                // The returned list of strings is not used; success is reported whenever queueing
                // returns without throwing.
                addSourcesToUploadQueue(uploadSources, parentKey, accountId)

                Result.success()
            }
        } catch (throwable: CancellationException) {
            cleanup()
            throw throwable
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = fileNotificationManager.buildBackgroundInfoNotification(
            applicationContext.getString(
                R.string.cloud_background_upload_service_notification_title,
            ),
            applicationContext.getString(
                R.string.cloud_background_upload_service_notification_text,
            ),
        )
        // Builds the notification the system shows while the job runs in the foreground, declared
        // as a short service type.
        return ForegroundInfoCompat.create(
            1337,
            notification,
            ForegroundServiceType.ShortService,
        )
    }

    /**
     * Each source is handled in its own try, so one failure is only logged and the loop goes on.
     * File URIs are deleted only when they are temporary uploads for the account. Every other URI
     * has its persisted read grant released, and if no grant is held the resulting exception is
     * logged.
     */
    private fun removeTemporaryFilesAndUris() {
        val accountId: AccountId? = inputData.getParcelable(KEY_ACCOUNT_ID)
        for (source: Source in uploadSources) {
            try {
                if (source.uri.scheme == ContentResolver.SCHEME_FILE && source.uri.path != null && accountId != null) {
                    fileUtilsWrapper.deleteFileIfItsTemporaryUpload(
                        accountId,
                        source.uri.toFile(),
                    )
                } else {
                    contentResolver.releasePersistableUriPermission(source.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            } catch (throwable: Throwable) {
                Timber.w(
                    throwable,
                    "Failed to cleanup: ${source.uri}",
                )
            }
        }
    }

    /**
     * A persistable read grant keeps the shared URI readable beyond the sharing app's temporary
     * grant. If the grant cannot be taken, an external source is copied to a temporary file
     * instead, and its existing resource id is kept. Any other source rethrows the
     * SecurityException, which ends doWork.
     */
    private suspend fun tryToPersistOrCopy(source: Source, accountId: AccountId): Source {
        return withContext(ioDispatcher) {
            try {
                contentResolver.takePersistableUriPermission(source.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                source
            } catch (securityException: SecurityException) {
                if (!FileImportHelper.isResourceExternalSource(source)) {
                    throw securityException
                }
                val copiedFile = fileImportHelper.copyToTemporaryFileFromUri(
                    applicationContext,
                    accountId,
                    source.uri,
                )
                Source.Manual(
                    Uri.fromFile(copiedFile),
                    source.existingResourceId,
                )
            }
        }
    }

    /**
     * Delegates the actual queueing to AddSourcesToUploadQueue, passing this worker together with
     * the account and parent key.
     */
    private suspend fun addSourcesToUploadQueue(
        sources: List<Source>,
        parentKey: String,
        accountId: AccountId,
    ): List<String> {
        return withContext(ioDispatcher) {
            AddSourcesToUploadQueue(sources, this@UploadPreparationWorker, accountId, parentKey).invoke()
        }
    }

    /**
     * NonCancellable lets these calls run while the job is already being cancelled. Pending queue
     * entries are removed first, matched by URI string. A failure there is logged and does not
     * skip removing temporary files and grants.
     */
    private suspend fun cleanup() {
        withContext(NonCancellable) {
            try {
                transferQueueHelper.removePendingUploadItems(uploadSources.map { it.uri.toString() }.toSet())
            } catch (throwable: Throwable) {
                Timber.w(
                    throwable,
                    "Failed to remove pending upload items",
                )
            }
            removeTemporaryFilesAndUris()
        }
    }

    companion object {
        private const val KEY_URIS = "uris"
        private const val KEY_PARENT_KEY = "parentKey"
        private const val KEY_ACCOUNT_ID = "accountId"
        private const val KEY_SHARED_FROM_ANOTHER_APP = "sharedFromAnotherApp"
        /**
         * Every request built here waits for a connected network before it runs.
         */
        private val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        fun inputDataFor(
            uris: List<Uri>,
            accountId: AccountId,
            parentKey: String,
            sharedFromAnotherApp: Boolean,
        ): Data {
            val builder = Data.Builder()
            // Each entry is typed as a nullable String to match the Array<String?> that
            // putStringArray takes.
            val stringUris = uris.map<Uri, String?> { it.toString() }.toTypedArray()
            return builder.putStringArray(KEY_URIS, stringUris)
                .putParcelable(KEY_ACCOUNT_ID, accountId)
                .putString(KEY_PARENT_KEY, parentKey)
                .putBoolean(KEY_SHARED_FROM_ANOTHER_APP, sharedFromAnotherApp)
                .build()
        }

        /**
         * A zero delay makes the request expedited, and it runs as regular work once the expedited
         * quota is used up. Any other delay is applied as an initial delay without expediting. For
         * example, 1.5 seconds splits into 1 second and 500000000 nanoseconds, which gives a
         * java.time.Duration of 1.5 seconds.
         */
        fun createOneTimeWorkRequest(id: UUID, inputData: Data, initialDelay: Duration): OneTimeWorkRequest {
            val request = OneTimeWorkRequest.Builder(UploadPreparationWorker::class.java)
                .setId(id)
                .setInputData(inputData)
                .setConstraints(constraints)

            if (initialDelay == Duration.ZERO) {
                request.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            } else {
                request.setInitialDelay(
                    initialDelay.toComponents { seconds, nanoseconds ->
                        java.time.Duration.ofSeconds(seconds, nanoseconds.toLong())
                    },
                )
            }
            return request.build()
        }
    }
}
