/*
 * Runs one maildrop upload as the body of a flow builder and reports each stage to the collector.
 * It emits Config, initializes the upload repository, and obtains an upload resource built with an
 * anonymous share body. It then checks that the resource has an upload URI and a final resource
 * key, and emits Preparing, Queued and Uploading. Next it forwards every state from the
 * repository's transfer flow. After the transfer it syncs the resource, refreshes quota and emits
 * Success, with temp-file cleanup in a finally block. Exceptions are not caught here, so they end
 * the flow for whatever operator the caller attaches.
 */
package com.meltarix.portal.android.onlinestorage.maildrop

import com.meltarix.portal.android.maildrop.MaildropUploadRequest
import com.meltarix.portal.android.maildrop.MaildropUploadState
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateSharesRequestBody
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import timber.log.Timber

/**
 * This class is responsible to perform the internal logic of the upload with the prepared request
 * @property request (required): It holds the information of the upload
 * @property repository (required): It holds the uploading functionality to execute the upload internal task
 */
internal class MailDropUploaderRepositoryImplUploadInternalClosure(
    private val request: MaildropUploadRequest,
    private val repository: MailDropUploaderRepositoryImpl,
) : suspend (FlowCollector<MaildropUploadState>) -> Unit {
    /**
     * This method performs the internal logic of the upload
     * @param collector As a collector acts  the consumer of the flow, receives the emitted values.
     */
    override suspend operator fun invoke(collector: FlowCollector<MaildropUploadState>) {

        // The share body is built before anything is emitted and is only used as the
        // createShareRequestBody argument of getUploadUrl; it has no alias, expiry or password and
        // takes its name from the file name.
        val defaultShareRequestBody = CreateSharesRequestBody(
            type = "anonymous",
            name = request.fileName,
            permissions = SharePermission(true, false, false, false),
            alias = null,
            validUntil = null,
            password = null
        )
        // Config is emitted before any repository call, so a collector sees the request even if
        // initialization or the URL request throws.
        collector.emit(MaildropUploadState.Config(uploadRequest = request))
        Timber.tag("MailDropFacade")
            .d("Initializing upload repository for uploadId=${request.uploadId}")
        // Initialization on uploadRepository runs before getUploadUrl on the same repository; the
        // literal arguments are passed as they stand.
        repository.uploadRepository.initialize(AccountId(request.accountUuid), false, null, null, -1L, 2)

        Timber.tag("MailDropFacade")
            .d("Requesting upload URL for file=${request.fileName}, size=${request.fileSize}, parent=${request.parentResourceId}")
        val uploadResource = repository.uploadRepository.getUploadUrl(
            request.existingResourceId, request.parentResourceId,
            request.fileName, request.fileSize, false, request.isNewFile,
            null, createShareRequestBody = defaultShareRequestBody
        )

        // The lazy-message lambda of requireNotNull throws a SmartDriveException itself, so a null
        // URI ends with GENERAL_DATA_INCONSISTENT instead of an IllegalArgumentException.
        val uploadUri = requireNotNull(uploadResource.uploadUri) {
            throw SmartDriveException(
                ErrorType.GENERAL_DATA_INCONSISTENT,
                "Upload URI is null for uploadId=${request.uploadId}"
            )
        }
        // Same check for the key; both run before Preparing, so on failure the collector has seen
        // only Config.
        val finalResourceKey = requireNotNull(uploadResource.finalResourceKey) {
            throw SmartDriveException(
                ErrorType.GENERAL_DATA_INCONSISTENT,
                "Final resource key is null for uploadId=${request.uploadId}"
            )
        }
        Timber.tag(
            "MailDropFacade"
        )
            .d("Upload URL obtained: uploadUri=$uploadUri, finalResourceKey=$finalResourceKey")

        collector.emit(
            MaildropUploadState.Preparing(
                uploadId = request.uploadId,
                uploadResource = repository.getAsStorageUploadResource(response = uploadResource)
            )
        )

        collector.emit(
            MaildropUploadState.Queued(
                uploadId = request.uploadId,
                fileName = request.fileName,
                fileSize = request.fileSize
            )
        )

        // Uploading starts at bytesSent 0 out of fileSize; any further states come from the flow
        // forwarded below.
        collector.emit(
            MaildropUploadState.Uploading(
                uploadId = request.uploadId,
                fileName = request.fileName,
                totalBytes = request.fileSize,
                bytesSent = 0
            )
        )

        // The file is prepared before the try, so the finally block only handles a file that was
        // actually obtained.
        val uploadFile = repository.prepareUploadFile(
            uri = repository.getAsUri(request.uri),
            accountId = AccountId(accountUuid = request.accountUuid)
        )

        try {
            Timber.tag("MailDropFacade")
                .d("Starting file transfer for uploadId=${request.uploadId}")
            // emitAll suspends until the transfer flow completes; if it throws, sync, quota
            // refresh and Success are skipped but cleanup still runs.
            collector.emitAll(
                repository.upload(
                    uploadInternalRequest = request,
                    uploadFile = uploadFile,
                    uploadId = request.uploadId,
                    smartDriveUploadResource = uploadResource
                )
            )
            Timber.tag("MailDropFacade")
                .d("File transfer completed for uploadId=${request.uploadId}")

            Timber.tag("MailDropFacade")
                .d("Syncing uploaded resource to local DB for uploadId=${request.uploadId}")
            // The resource update and quota refresh both finish before Success is emitted, so a
            // collector seeing Success knows both calls returned.
            repository.uploadRepository.notifyResourceUpdate(request.parentResourceId, uploadResource)
            Timber.tag("MailDropFacade")
                .d("Resource sync completed for uploadId=${request.uploadId}, resourceId=$finalResourceKey")

            Timber.tag("MailDropFacade")
                .d("Triggering storage quota refresh for uploadId=${request.uploadId}")
            repository.quotaRepository.refreshQuota()

            collector.emit(
                MaildropUploadState.Success(
                    uploadId = request.uploadId,
                    uploadUri = uploadUri,
                    fileName = request.fileName,
                    resourceId = finalResourceKey
                )
            )
        } finally {
            Timber.tag("MailDropFacade")
                .d("Cleaning up temp upload file for uploadId=${request.uploadId}")
            // Runs after success, exception or cancellation; whether uploadFile is really deleted
            // is decided by FileUtils for this account.
            FileUtils.deleteFileIfItsTemporaryUpload(AccountId(accountUuid = request.accountUuid), uploadFile)
        }

    }
}
