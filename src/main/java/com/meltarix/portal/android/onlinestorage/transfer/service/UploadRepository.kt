/*
 * Obtains upload URIs and upload resources for a single file transfer. It routes each request
 * either through an external share request or through the account's RestFS and SmartDrive clients.
 * A caller must call initialize first, because the lazy account, the clients and the backup-folder
 * date read the state that initialize stores, and reading that state earlier fails. New files are
 * created through CreateSingleFileOperation with name validation and conflict retries, while
 * existing files go through an overwrite operation. Automatic transfers have their parent replaced
 * by the current backup subfolder, which is derived from the date taken. After the upload,
 * notifyResourceUpdate either posts an event for shared resources or triggers a resource sync.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderManager
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseMetaInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateSingleFileOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.OverwriteFileOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateSharesRequestBody
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest
import com.meltarix.portal.android.onlinestorage.utils.FilenameConflictResolver
import java.net.HttpURLConnection
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Holds the state of the transfer that initialize last set up, and lazy values computed from that
 * state stay fixed for the life of the instance.
 */
class UploadRepository(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val externalShareAlteredEventBus: ExternalShareAlteredEventBus,
    private val externalShareNetworkRequest: ExternalShareNetworkRequest,
    private val backupFolderManager: BackupFolderManager,
    private val mediaStoreHelper: MediaStoreHelper,
) {

    /**
     * Set only by initialize; reading it earlier, directly or through the account lazy, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountId: AccountId
    private var mediaId: Long = 0L
    private var fileType: Int = 0
    private var externalShareContextWithPin: ExternalShareContextWithPin? = null

    /**
     * Resolved on first use from accountId; a removed account surfaces as a SmartDriveException
     * from whichever method first touches account, restFSClient or smartDriveCommunicator.
     */
    private val account: OnlineStorageAccount by lazy {
        onlineStorageAccountManager.getAccount(accountId) ?: throw SmartDriveException(ErrorType.UNKNOWN, "Account is removed")
    }
    /**
     * Derived in initialize from whether a share context was given; reading it before initialize
     * throws IllegalStateException.
     */
    private var isExternalResource by Delegates.notNull<Boolean>()
    private val restFSClient by lazy {
        account.restFsClient
    }
    private val smartDriveCommunicator by lazy {
        account.smartDriveCommunicator
    }

    private var dateTaken: Long? = null
    /**
     * Computed once per instance: a dateTaken of null or 0 falls back to the MediaStore lookup by
     * fileType and mediaId, so dateTaken=0L triggers the database query while a nonzero value is
     * used directly; a later initialize call does not recompute it.
     */
    private val destinationFolderDate by lazy {
        backupFolderManager.createFolderName(
            if (dateTaken != null && dateTaken != 0L) dateTaken!! else {
                mediaStoreHelper.getDateTakenFromDb(fileType, mediaId)
            }
        )
    }
    private var isAutomaticTransfer by Delegates.notNull<Boolean>()

    /**
     * Only stores values; the lazy properties that depend on them resolve afterwards, on first
     * access.
     */
    fun initialize(
        accountId: AccountId,
        isAutomaticTransfer: Boolean,
        externalShareContextWithPin: ExternalShareContextWithPin?,
        dateTaken: Long?,
        mediaId: Long,
        fileType: Int,
    ) {
        this.accountId = accountId
        this.dateTaken = dateTaken
        this.mediaId = mediaId
        this.fileType = fileType
        this.externalShareContextWithPin = externalShareContextWithPin
        this.isExternalResource = externalShareContextWithPin != null
        this.isAutomaticTransfer = isAutomaticTransfer
    }

    /**
     * Looks in the root backup folder, not the dated subfolder, for an entry matching the local
     * file's cDash64 value.
     */
    @Throws(SmartDriveException::class)
    fun isFileAlreadyBackedUpToTheServer(fileToUpload: UploadFile): Boolean {
        return restFSClient.isFileInDirectory(backupFolderManager.rootBackupFolderResKey, fileToUpload.getcDashResult().cDash64)
    }

    @Throws(SmartDriveException::class)
    fun notifyResourceUpdate(parentResourceId: String?, uploadResource: UploadResource) {
        // Shared resources are announced through the event bus, and only when a parent id is
        // known; account resources are instead synced on the server with the upload's final
        // resource key.
        if (isExternalResource) {
            parentResourceId?.let {
                externalShareAlteredEventBus.post(ExternalShareAlteredEventBus.Event(ExternalShareAlteredEventBus.EventType.FILE_UPLOADED, parentResourceId))
            }
        } else {
            restFSClient.performResourceSync(parentResourceId, uploadResource.finalResourceKey, null, isAutomaticTransfer)
        }
    }

    /**
     * Gets a fresh upload URI for a transfer already under way, by the same three routes as
     * getUploadUrl: shared resource, new file under the parent, or overwrite of resourceId. The
     * dateTaken parameter, not the stored field, is passed to the create call.
     */
    @Throws(SmartDriveException::class)
    fun refreshUploadUri(
        resourceId: String?,
        parentResourceId: String?,
        fileToUpload: UploadFile,
        filename: String,
        fileSize: Long,
        deviceFolderName: String?,
        isNewFile: Boolean,
        isChunkUpload: Boolean,
        dateTaken: Long?,
    ): String {
        try {
            if (isExternalResource) {
                // Requires that initialize received a share context and that parentResourceId is
                // non-null; otherwise the !! throws.
                val (externalShareContext, pin) = externalShareContextWithPin!!
                return externalShareNetworkRequest.createFilesForSharedResource(
                    parentResourceId!!,
                    externalShareContext,
                    pin,
                    filename,
                    fileSize,
                    if (isChunkUpload) UploadType.CHUNKED else UploadType.SIMPLE,
                ).uploadUri

            } else {
                var resourceKey = parentResourceId
                return if (isNewFile) {
                    // Resolve the placeholder parent to the real backup subfolder, keeping it if that fails
                    if (resourceKey == "autobackup") {
                        // runCatching catches any Throwable from the subfolder lookup, reports it
                        // as a handled crash and leaves resourceKey at the placeholder value.
                        runCatching {
                            resourceKey = getParentResourceId(true, resourceKey)
                        }.onFailure {
                            val message = "Autobackup: Invalid parentResourceId=$resourceKey, failed to resolve parent resource"

                            CrashInfo.submitHandledCrash(it, message)
                        }
                    }
                    restFSClient.performCreateUploadUriForFile(
                        resourceKey!!,
                        fileToUpload,
                        deviceFolderName,
                        isChunkUpload,
                        isAutomaticTransfer,
                        dateTaken,
                    )
                } else {
                    // The overwrite route needs a non-null resourceId and does not use the parent.
                    restFSClient.performCreateUploadUriToOverwriteResource(resourceId!!, fileSize, isChunkUpload, isAutomaticTransfer)
                }
            }
        } catch (e: SmartDriveException) {
            // A server conflict is rethrown as a file-name conflict with the original exception as
            // its cause; every other SmartDriveException passes through unchanged.
            if (e.type == ErrorType.NETWORK_RESPONSE_CONFLICT) {
                throw SmartDriveException(ErrorType.GENERAL_FILE_NAME_CONFLICT, e)
            }

            throw e
        }
    }

    /**
     * Returns the UploadResource for a new or overwritten file. The parent is resolved before
     * branching, so an automatic transfer ignores knownParentResourceId and uses the current
     * backup subfolder even for shared resources.
     */
    @Throws(SmartDriveException::class)
    fun getUploadUrl(
        resourceId: String?,
        knownParentResourceId: String?,
        filename: String,
        fileSize: Long,
        isChunkUpload: Boolean,
        isNewFile: Boolean,
        deviceFolderName: String?,
        shareRequest: CreateSharesRequestBody? = null,
    ): UploadResource {
        val parentResourceId: String = getParentResourceId(isAutomaticTransfer, knownParentResourceId)

        return if (isExternalResource) {
            val (externalShareContext, pin) = externalShareContextWithPin!!
            externalShareNetworkRequest.createFilesForSharedResource(
                parentResourceId,
                externalShareContext,
                pin,
                filename,
                fileSize,
                if (isChunkUpload) UploadType.CHUNKED else UploadType.SIMPLE,
            )

        } else {
            if (isNewFile) {
                // The name is normalised first, and the formatted name, not the original, is
                // validated and sent to the server.
                val formattedFilename = WinNameValidator.formatFileName(filename)
                // Any validation result other than VALID or INVALID_CHARACTERS is reported as a
                // name that is too long.
                return when (WinNameValidator.getFileNameValidation(formattedFilename)) {
                    WinNameValidator.FileNameValidation.INVALID_CHARACTERS -> throw SmartDriveException(
                        ErrorType.GENERAL_NAME_NOT_VALID,
                        "File name is not allowed",
                    )
                    WinNameValidator.FileNameValidation.VALID ->
                        performCreateFilesOperation(
                            formattedFilename!!,
                            false,
                            isChunkUpload,
                            parentResourceId,
                            fileSize,
                            deviceFolderName,
                            shareRequest,
                        )
                    else -> throw SmartDriveException(
                        ErrorType.GENERAL_FILENAME_TOO_LONG,
                        "File name is too long",
                    )
                }
            } else {
                // The overwrite keeps the caller's filename and resourceId; no name validation or
                // conflict handling happens on this route.
                val operation: AbstractRestFSOperation<*> = OverwriteFileOperation(
                    resourceId,
                    fileSize,
                    isChunkUpload,
                    accountId,
                    isAutomaticTransfer,
                )
                smartDriveCommunicator.performOperation(operation)
                // The result is cast to a nullable ResponseMetaInfo, so the returned
                // UploadResource can carry a null upload URI.
                val uploadUri = (operation.result as ResponseMetaInfo?)?.uploadURI
                UploadResource(resourceId, uploadUri, filename)
            }
        }
    }

    /**
     * For automatic transfers the passed id is ignored and the subfolder is looked up with
     * isSubfolderFull=false; otherwise the passed id must be non-null.
     */
    @Throws(SmartDriveException::class)
    private fun getParentResourceId(isAutomaticTransfer: Boolean, parentResourceId: String?): String = if (isAutomaticTransfer) {
        // Automatic transfers always go to the current backup subfolder
        backupFolderManager.getCurrentBackupSubfolder(destinationFolderDate, false)
    } else {
        parentResourceId!!
    }

    /**
     * Creates the file entry and returns its UploadResource, recursing on name conflicts;
     * getUploadUrl starts with overwriteShadowFile false, and every retry passes true.
     */
    @Throws(SmartDriveException::class)
    private fun performCreateFilesOperation(
        filename: String,
        overwriteShadowFile: Boolean,
        isChunkUpload: Boolean,
        parentResourceId: String,
        fileSize: Long,
        deviceFolderName: String?,
        shareRequest: CreateSharesRequestBody? = null,
    ): UploadResource {
        // Only automatic transfers send the stored date taken for folder creation; manual uploads
        // send null.
        val dateTakenToCreateFolder = if (isAutomaticTransfer) dateTaken else null

        val operation = CreateSingleFileOperation(
            parentResourceId,
            filename,
            fileSize,
            deviceFolderName,
            overwriteShadowFile,
            isChunkUpload,
            isAutomaticTransfer,
            accountId,
            dateTakenToCreateFolder,
            shareRequest,
        )

        // The placeholder parent is only reported here, and the operation is still sent with it.
        if (parentResourceId == "autobackup") {
            val message = "Autobackup: Invalid parentResourceId=$parentResourceId for CreateSingleFileOperation"

            CrashInfo.submitHandledCrash(IllegalStateException(message))
        }

        smartDriveCommunicator.performOperation(operation)
        // Runs before the conflict check, so a 404 or a failed multipart response throws instead
        // of retrying.
        assertOperationSuccessful(operation)

        // First conflict retries with the shadow file overwritten, later ones with a new name
        return if (operation.isConflicted) {
            // Recursion ends only when a call returns without a conflict or throws, and each
            // renamed retry starts from the name that just conflicted.
            if (overwriteShadowFile) {
                Timber.d("resolved Filename Conflict. The name is %s", filename)
                val newFilename = FilenameConflictResolver().getNonConflictingFileName(filename)

                performCreateFilesOperation(
                    newFilename,
                    true,
                    isChunkUpload,
                    parentResourceId,
                    fileSize,
                    deviceFolderName,
                )
            } else {
                performCreateFilesOperation(
                    filename,
                    true,
                    isChunkUpload,
                    parentResourceId,
                    fileSize,
                    deviceFolderName,
                )
            }
        } else {
            // An operation without a conflict that still has no uploadResource is treated as
            // inconsistent server data.
            operation.uploadResource ?: throw SmartDriveException(
                ErrorType.GENERAL_DATA_INCONSISTENT,
                "The operations resource is null",
            )
        }
    }

    @Throws(SmartDriveException::class)
    private fun assertOperationSuccessful(operation: CreateSingleFileOperation) {
        // A missing parent folder is checked first and gets its own error type; other failures go
        // through the multipart error parser.
        if (operation.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            throw SmartDriveException(ErrorType.NETWORK_RESPONSE_NOT_FOUND, "Could not upload file because folder was not found")
        }
        if (operation.isFailed) {
            val multipartError = operation.getMultipartError(operation.result)
            // When the multipart error carries no status code, 500 is used, so a null code
            // produces the message "Multipart error with a code:500".
            val code = multipartError.first ?: HttpURLConnection.HTTP_INTERNAL_ERROR
            throw SmartDriveException.createFromMultiPartResponseWhenHeadersUnknown(
                code,
                "Multipart error with a code:$code",
                multipartError.second,
            )
        }
    }

    /**
     * Unlike getParentResourceId, this lets the caller pass isSubfolderFull, and it uses the same
     * cached destinationFolderDate.
     */
    @Throws(SmartDriveException::class)
    fun getCurrentBackupSubfolder(isSubfolderFull: Boolean): String {
        return backupFolderManager.getCurrentBackupSubfolder(destinationFolderDate, isSubfolderFull)
    }

    /**
     * Delegates entirely to BackupFolderManager and does not reset this instance's lazily cached
     * date.
     */
    fun cleanBackupFolderCache() {
        backupFolderManager.cleanBackupFolderCache()
    }
}
