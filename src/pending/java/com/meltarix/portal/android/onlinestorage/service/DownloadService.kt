/*
 * Downloads one file per queued intent inside a foreground service. Callers go through
 * DownloadServiceLauncher, which picks a cache file. The companion's startAsyncDownload then
 * creates that file's directory and starts the service, with the account, item, parent key and
 * target file as extras. onHandleIntent shows the notification and passes those extras, together
 * with the shared TransferCanceller, to the injected downloader. There is a single canceller in
 * the companion, so stopAsyncDownload and onDestroy cancel whichever download is running.
 */
package com.meltarix.portal.android.onlinestorage.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.util.SmartDriveFileUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.transfer.network.TransferCanceller
import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class DownloadService : IntentService(TAG) {

    @Inject lateinit var transferQueueHelper: TransferQueueHelper
    @Inject lateinit var fileNotificationManager: FileNotificationManager
    @Inject lateinit var eventBusNotifications: EventBusNotifications
    @Inject lateinit var fileDownloader: FileDownloaderForExternalOpening
    @Inject lateinit var onlineStorageAccountManager: OnlineStorageAccountManager
    @Inject lateinit var externalShareNetworkRequest: ExternalShareNetworkRequest
    @Inject lateinit var externalShareContextLookup: ExternalShareContextProvider

    init {
        // Injection runs in init, before onCreate. fileDownloader must be injected before its
        // notifications list is touched on the next line, or the lateinit access throws.
        ComponentProvider.getApplicationComponent().inject(this)
        fileDownloader.notifications.add(eventBusNotifications)
    }

    override fun onHandleIntent(intent: Intent?) {
        // The service was launched with startForegroundService, so it must enter the foreground
        // promptly. That is why this call comes before the download on every intent.
        startForeground()
        try {
            // A missing extra throws NullPointerException here, and only SmartDriveException is
            // caught, so any other failure escapes this method.
            fileDownloader.downloadData(
                id = intent!!.getParcelableExtra("extra_account_id")!!,
                parentResourceKey = intent.getStringExtra("extra_parent_resource_key")!!,
                item = intent.getParcelableExtra("extra_selectable_item")!!,
                target = intent.getSerializableExtra("extra_target_file") as File,
                createThumbnail = intent.getBooleanExtra("extra_use_thumbnail", false),
                transferCanceller = transferCanceller
            )
        } catch (e: SmartDriveException) {
            // The failure is only logged. Nothing is rethrown, so the next queued intent still
            // runs.
            Timber.d("Couldn't perform download because ${e.message}")
        }
        // IntentService stops itself once its queue is empty.
    }

    private fun startForeground() {
        val notification = fileNotificationManager.buildBackgroundInfoNotification(
            getString(R.string.cloud_background_download_service_notification_title),
            getString(R.string.cloud_background_download_service_notification_text)
        )

        // The overload that takes a service type exists only from Android Q. Older versions use
        // the two-argument form with the same notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                1339,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(1339, notification)
        }
    }

    /**
     * Returns the cache file the download will write to. When accountId is null it returns null
     * and starts no service.
     */
    class DownloadServiceLauncher {
        fun startAsyncDownload(
            context: Context,
            accountId: AccountId?,
            item: Resource,
            parentResource: String
        ): File? {

            if (accountId == null) {
                Timber.e("Cannot download file without account id")
                return null
            }

            // getCacheFile's result is asserted non-null, so a null here throws before any service
            // starts.
            val targetFile = FileUtils.getCacheFile(accountId, item)!!

            // This five-argument call resolves to the function in DownloadService's companion, not
            // to this method.
            startAsyncDownload(context, targetFile, accountId, item, parentResource)

            // Returned as soon as the service has been asked to start, before the download has
            // written anything, so the file may not exist yet.
            return targetFile
        }
    }

    override fun onDestroy() {
        // Cancels through the shared canceller, so a transfer still in progress is told to stop
        // when the service is destroyed.
        transferCanceller.cancel()
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "DownloadService"
        /**
         * Created once per process and shared by every download the service runs and by
         * stopAsyncDownload.
         */
        private val transferCanceller: TransferCanceller = TransferCanceller()

        @JvmStatic
        fun stopAsyncDownload() {
            transferCanceller.cancel()
        }

        /**
         * Should only be called by [DownloadServiceLauncher.startAsyncDownload]
         */
        fun startAsyncDownload(
            context: Context,
            targetFile: File,
            accountId: AccountId,
            item: Resource,
            parentResource: String
        ) {
            // The parent directory is created before the service starts, so the downloader can
            // write straight to targetFile. A targetFile with no parent throws here.
            SmartDriveFileUtils.createDirectoryIfNeeded(targetFile.parentFile!!)

            // These keys must match the ones read in onHandleIntent. extra_use_thumbnail is not
            // set here, so createThumbnail is false for every intent built by this function.
            val intent = Intent(context, DownloadService::class.java).apply {
                putExtra("extra_account_id", accountId)
                putExtra("extra_selectable_item", item)
                putExtra("extra_target_file", targetFile)
                putExtra("extra_parent_resource_key", parentResource)
            }

            // startForegroundService requires API 26, and it obliges the service to call
            // startForeground soon, which onHandleIntent does first.
            context.startForegroundService(intent)
        }
    }
}
