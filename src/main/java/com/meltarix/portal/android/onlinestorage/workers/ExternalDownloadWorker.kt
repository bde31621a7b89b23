/*
 * Downloads one resource for opening outside the app as a WorkManager job and reports its progress
 * back through WorkManager. The companion builds the request and packs the account, resource,
 * parent key, optional target file and thumbnail flag into input Data, which doWork unpacks before
 * calling the injected downloader. Construction subscribes the worker to the default EventBus, so
 * DownloadProgressEvent posts reach onEvent and become progress under PROGRESS_KEY. doWork tries
 * to go foreground, downloads, unregisters from the bus and maps the downloader's Boolean to
 * success or failure.
 */
package com.meltarix.portal.android.onlinestorage.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.DownloadProgressEvent
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager
import com.meltarix.portal.android.onlinestorage.transfer.network.TransferCanceller
import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening
import com.meltarix.portal.android.onlinestorage.utils.getParcelable
import com.meltarix.portal.android.onlinestorage.utils.toByteArray
import com.meltarix.portal.android.onlinestorage.workers.helpers.externalDownloadForegroundInfo
import com.meltarix.portal.android.onlinestorage.workers.helpers.getDownloadConstraints
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ExternalDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Key of the value published by onEvent; observers of this work's progress read it under
         * this name.
         */
        const val PROGRESS_KEY = "key_ExternalDownloadWork-progress"

        /**
         * Only builds the request; the caller enqueues it. Passing a known id lets the caller find
         * or cancel this work later. When expedited quota runs out, the work still runs as
         * ordinary work.
         */
        internal fun startWork(
            id: UUID = UUID.randomUUID(),
            accountId: AccountId,
            file: File,
            parentResource: String,
            resource: Resource,
            useThumbnail: Boolean,
        ): OneTimeWorkRequest {

            return OneTimeWorkRequestBuilder<ExternalDownloadWorker>()
                .setId(id)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(getDownloadConstraints())
                .setInputData(dataFor(accountId, file, parentResource, resource, useThumbnail))
                .build()
        }

        /**
         * The keys written here must match the ones doWork reads. Resource and AccountId are
         * stored as byte arrays and rebuilt there by getParcelable.
         */
        internal fun dataFor(
            accountId: AccountId,
            file: File?,
            parentResource: String,
            resource: Resource,
            useThumbnail: Boolean,
        ): Data {
            val list = listOfNotNull(
                file?.let { "extra_target_file" to it.path },
                "extra_selectable_item" to resource.toByteArray(),
                "extra_account_id" to accountId.toByteArray(),
                "extra_parent_resource_key" to parentResource,
                "extra_use_thumbnail" to useThumbnail,
            )

            return workDataOf(*list.toTypedArray())
        }
    }

    /**
     * This worker's own canceller, passed to the downloader and cancelled once the download
     * returns.
     */
    private val transferCanceller = TransferCanceller()

    @Inject
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    internal lateinit var ioDispatcher: CoroutineContext

    @Inject
    lateinit var fileDownloader: FileDownloaderForExternalOpening

    @Inject
    lateinit var fileNotificationManager: FileNotificationManager

    @Inject
    lateinit var eventBusNotifications: EventBusNotifications

    init {
        // When the component is not ready, nothing is injected and the worker is not registered on
        // the bus. doWork then fails before it uses any lateinit field.
        if (ComponentProvider.isComponentReady()) {
            ComponentProvider.getApplicationComponent().inject(this)
            fileDownloader.notifications.add(eventBusNotifications)
            // The guard skips a second registration, which EventBus would reject with an
            // exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            Timber.d("DI Component is unavailable for %s.", "name_ExternalDownloadWork")
        }
    }

    /**
     * Called on the main thread for every DownloadProgressEvent on the default bus, not only for
     * this worker's download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadProgressEvent) {
        val downloadFinished = event.resultCode != 2
        val isInSet = event.idInTable == Integer.MAX_VALUE.toString()

        // Don't publish progress when the work is already stopped
        if (!isInSet && downloadFinished && isStopped) {
            return
        }
        val data = workDataOf(
            PROGRESS_KEY to event.progress,
        )

        setProgressAsync(data)
    }

    override suspend fun getForegroundInfo(): ForegroundInfo = applicationContext.externalDownloadForegroundInfo(
        fileNotificationManager,
    )

    override suspend fun doWork(): Result =
            withContext(if (::ioDispatcher.isInitialized) ioDispatcher else EmptyCoroutineContext) {
                if (!ComponentProvider.isComponentReady()) {
                    val message = "ApplicationComponent is unavailable. The name_ExternalDownloadWork is canceled."
                    CrashInfo.addBreadcrumb(GenericBreadcrumb(message, "jobs"))
                    return@withContext Result.failure()
                }

                // The target file is optional. Each of the next three keys is required, and a
                // missing one fails the work with no retry.
                val targetDir = inputData.getString("extra_target_file")?.let { File(it) }
                val parentResourceKey = inputData.getString("extra_parent_resource_key")
                    ?: return@withContext Result.failure()
                val starter = inputData.getParcelable<Resource>("extra_selectable_item")
                    ?: return@withContext Result.failure()
                val accountId = inputData.getParcelable<AccountId>("extra_account_id")
                    ?: return@withContext Result.failure()
                val useThumbnail = inputData.getBoolean("extra_use_thumbnail", false)

                try {
                    // setForeground throws IllegalStateException when the app may not start a
                    // foreground service. The download then still runs as background work and only
                    // a breadcrumb is recorded.
                    val foregroundInfo = getForegroundInfo()
                    setForeground(foregroundInfo)
                } catch (it: IllegalStateException) {
                    val message = "The name_ExternalDownloadWork can't run in the foreground. ${it.message.orEmpty()}"
                    CrashInfo.addBreadcrumb(GenericBreadcrumb(message, "jobs"))
                }

                val result = fileDownloader.downloadData(
                    accountId,
                    parentResourceKey,
                    starter,
                    targetDir,
                    useThumbnail,
                    transferCanceller,
                )

                // Each worker has its own canceller, so this leaves any other download running.
                transferCanceller.cancel()

                // Unregistering here stops later progress events from reaching this finished
                // worker.
                EventBus.getDefault().run {
                    if (isRegistered(this@ExternalDownloadWorker)) {
                        unregister(this@ExternalDownloadWorker)
                    }
                }

                // A false result from the downloader gives failure, never a retry.
                if (result) Result.success() else Result.failure()
            }

}
