package com.meltarix.portal.android.onlinestorage.utils

import android.content.ContentResolver

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContext
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer
import com.meltarix.portal.android.onlinestorage.transfer.network.TransferCanceller

import java.io.File

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class FileDownloaderForExternalOpening(
    private val contentResolver: ContentResolver,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val externalShareContextLookup: ExternalShareContextProvider,
    private val externalShareNetworkRequest: ExternalShareNetworkRequest
) {
    /**
     * Listeners that receive progress and error notifications; all of them share
     * UNIQUE_ID_OF_DOWNLOAD_PROGRESS, so only one download's progress is tracked under that id at
     * a time.
     */
    val notifications: ArrayList<SmartDriveNotifications> = arrayListOf()

    /**
     * Downloads the given resource from the backend and marks it as synced when the transfer reports an eTag.
     * @param accountId the Smartdrive account identifier
     * @param parentResource the parent resourceId for building resource request
     * @param resource the resource to download
     * @param targetFile the download target file or null if no file can be allocated
     * @param useThumbnail true if the thumbnail of the image should be downloaded,
     * false if the full image should be downloaded
     * @return true if the data was downloaded
     */
    @Throws(SmartDriveException::class)
    fun downloadData(
        accountId: AccountId,
        parentResource: String,
        resource: Resource,
        targetFile: File?,
        useThumbnail: Boolean,
        transferCanceller: TransferCanceller
    ): Boolean {
        val filename = resource.name
        val resourceId = resource.resourceId

        try {
            val eTag = resource.eTag
            // External shares are fetched through the share context and pin; everything else goes
            // through the account's RestFS client.
            val (uri, size) = if (!externalShareContextLookup.isResourceExternal(resource)) {
                val onlineStorageAccount = onlineStorageAccountManager.getAccount(accountId)
                syncResource(parentResource, resource, useThumbnail, onlineStorageAccount!!.restFsClient)
            } else {
                val (externalShareContext, pin) = externalShareContextLookup.getExternalResourceShareContextAndPin(resource)!!
                syncResource(resource, useThumbnail, externalShareContext, pin)
            }

            // The sync runs before this check, so a null target still costs a server round trip;
            // the failure is posted on the EventBus and returned as false instead of thrown.
            if (targetFile == null) {
                val breadcrumb = GenericBreadcrumb(
                    "trying to download file to null $resourceId $useThumbnail $size",
                    "transfer"
                )
                CrashInfo.addBreadcrumb(breadcrumb)
                EventBus.getDefault().post(
                    SmartDriveException(
                        ErrorType.UNKNOWN,
                        "target file is null "
                    )
                )
                return false
            }
            targetFile.setReadable(true)

            // The canceller is reset right before the transfer so a cancel left over from an
            // earlier download does not abort this one.
            transferCanceller.reset()
            val eTagAfterDownload = CGateDownloadTransfer(uri).downloadToFile(
                resourceId,
                targetFile,
                filename,
                eTag,
                size,
                notifications,
                UNIQUE_ID_OF_DOWNLOAD_PROGRESS,
                transferCanceller
            )

            // The resource is marked synced only when the transfer reports an eTag; a null eTag
            // leaves the stored sync status unchanged.
            if (eTagAfterDownload != null) {
                ResourceHelper.markResourceSyncedStatus(contentResolver, resourceId, eTagAfterDownload, accountId)
            }

            // These file checks and the log line run only in debug builds.
            if (HostBuildConfig.isDebug()) {
                val readable = targetFile.canRead()
                val fileLength = targetFile.length()
                val isFile = targetFile.isFile
                Timber.d("Downloaded $targetFile isFile=$isFile readable=$readable size=$fileLength")
            }
            return true
        } catch (e: SmartDriveException) {
            // A user cancel is swallowed as a plain false return with no event, log or error
            // notification; every other SmartDriveException is published, reported to the
            // listeners and rethrown to the caller.
            if (e.type !== ErrorType.TRANSFER_CANCELED_BY_USER) {
                Timber.w(e, "Could not download: $resourceId -> $targetFile")
                EventBus.getDefault().post(e)
                notifyDownloadError(filename)
                throw e
            } else {
                return false
            }
        }
    }

    private fun notifyDownloadError(downloadFileName: String) {
        for (notification in notifications) {
            notification.notifyDownloadError(UNIQUE_ID_OF_DOWNLOAD_PROGRESS, downloadFileName)
        }
    }

    @Throws(SmartDriveException::class)
    private fun syncResource(
        parentResource: String,
        resource: Resource,
        useThumbnail: Boolean,
        restFSClient: RestFSClient
    ): FileUriAndSize {
        val responseInfo = restFSClient.performResourceSync(parentResource, resource.resourceId, resource.eTag)
        val uri = getDownloadUrl(resource, useThumbnail, responseInfo)
        // The size reported by the server wins; the locally stored size is only used when the
        // response or its info is absent.
        val size = responseInfo?.info?.size ?: resource.size

        return FileUriAndSize(uri, size)
    }

    @Throws(SmartDriveException::class)
    private fun syncResource(
        resource: Resource,
        useThumbnail: Boolean,
        externalShareContext: ExternalShareContext,
        pin: String?
    ): FileUriAndSize {
        val responseInfo = externalShareNetworkRequest.getShareDetails(
            externalShareContext.ownerId,
            externalShareContext.shareHash,
            resource.resourceId,
            pin
        )
        val uri = getDownloadUrl(resource, useThumbnail, responseInfo)
        val size = responseInfo?.info?.size ?: resource.size

        return FileUriAndSize(uri, size)
    }

    /**
     * Return the download Uri that can be used to download this element from the server. This is either the Url of the actual
     * element or a scaled version of it.
     *
     * On a thumbnail request:
     *        if the thumbnail uri is empty fall back to the download uri from the response.
     * On a normal request without a responseInfo:
     *        the download uri in the resource is used as a fall back to prevent a server query
     * Throws exception if no download Uri can be found.
     */
    @Throws(SmartDriveException::class)
    private fun getDownloadUrl(resource: Resource, useThumbnail: Boolean, responseInfo: ResponseInfo?): String {
        return when {
            // Thumbnail requests only take the thumbnail branch when the response carries a
            // non-empty thumbnailURI; otherwise they fall through to the full download URI below,
            // so a missing thumbnail downloads the whole file.
            useThumbnail && responseInfo?.meta != null && !StringUtils.isEmpty(responseInfo.meta.thumbnailURI) -> {
                // The URL is built from the resource with 1920 as the requested scale, not taken
                // from the response's thumbnailURI, which here is only checked for presence.
                ThumbnailUtils.buildThumbnailUrl(resource, 1920)
            }
            responseInfo?.meta != null && !StringUtils.isEmpty(responseInfo.meta.downloadURI) -> responseInfo.meta.downloadURI!!
            // The resource's stored downloadUri is used only when the sync returned no response at
            // all, so a response with meta but no downloadURI never falls back to it.
            responseInfo == null && !StringUtils.isEmpty(resource.downloadUri) -> resource.downloadUri!!
            responseInfo == null -> throw SmartDriveException(ErrorType.NETWORK_RESPONSE_NOT_FOUND)
            else -> {
                val exception = SmartDriveException(
                    ErrorType.GENERAL_DATA_INCONSISTENT,
                    "Failed requesting downloadURI"
                )
                CrashInfo.submitHandledCrash(exception)
                throw exception
            }
        }
    }

    data class FileUriAndSize(val uri: String, val size: Long)

    companion object {
        /**
         * Passed as the progress id to the transfer and to every error notification.
         */
        const val UNIQUE_ID_OF_DOWNLOAD_PROGRESS = "2147483647"
    }
}
