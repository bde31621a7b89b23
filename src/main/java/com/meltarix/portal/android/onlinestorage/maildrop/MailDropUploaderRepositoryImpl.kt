/*
 * Uploads one user-picked file to online storage and reports its progress as a flow of states. It
 * reads the file's name and size, checks the quota, makes sure a fixed folder exists at the
 * storage root, and copies the file into internal storage. It then requests an upload URL together
 * with an anonymous share and streams the file. The flow ends with Success carrying the share
 * link, or with Failed or Cancelled. The public upload builds the request, uploadInternal runs the
 * transfer with retries, and the private upload turns the callback-based transfer into a flow.
 * cancellerMap is state shared between them and cancel, keyed by upload id.
 */
package com.meltarix.portal.android.onlinestorage.maildrop

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.maildrop.MailDropError
import com.meltarix.portal.android.maildrop.MailDropUploadRequest
import com.meltarix.portal.android.maildrop.MailDropUploadState
import com.meltarix.portal.android.maildrop.MailDropUploaderRepository
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileImportAdapter
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileSizeHelper
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.MailDropProgressAdapter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateSharesRequestBody
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_DATA_INCONSISTENT
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_ILLEGAL_TRANSFER_URL
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_NETWORK_CONNECTION_ERROR
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_NETWORK_SERVER_ERROR
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_NETWORK_SERVICE_UNAVAILABLE
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_NOT_ENOUGH_DISK_SPACE
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.NETWORK_RESPONSE_BAD_GATEWAY
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.NETWORK_RESPONSE_RECOVERABLE_HTTP_EXCEPTION
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.NETWORK_RESPONSE_TOO_MANY_REQUESTS
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator.FileNameValidation
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateNormalUploadTransfer
import com.meltarix.portal.android.onlinestorage.transfer.network.TransferCanceller
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadRepository
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URI
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transform
import org.apache.commons.io.FilenameUtils
import timber.log.Timber

class MailDropUploaderRepositoryImpl(
    private val resourceRepository: ResourceRepository,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val contentResolver: ContentResolver,
    private val resourceHelper: ResourceHelper,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    internal val uploadRepository: UploadRepository,
    private val fileImportAdapter: FileImportAdapter,
    internal val quotaRepository: QuotaRepository,
    private val shareUrlHelper: ShareUrlConstructor,
    private val fileSizeFormatter: FileSizeHelper
) : MailDropUploaderRepository {

    /**
     * Maps an upload id to the canceller of its running transfer. The private upload adds an entry
     * when a transfer starts, and the entry is removed when that transfer's channel closes or when
     * uploadInternal's flow completes. cancel reads the map, and may do so while the transfer runs
     * on ioDispatcher.
     */
    private val cancellerMap = ConcurrentHashMap<String, TransferCanceller>()

    /**
     * The id is generated once per call, outside the cold flow. A Failed state emitted before the
     * request exists still carries it, and collecting the same flow again reuses it while
     * repeating the account, metadata, quota and folder steps.
     */
    override fun upload(fileUri: URI): Flow<MailDropUploadState> {
        val uploadId = generateUploadId()
        return flow {
            //Validate account
            val accountId = onlineStorageAccountManager.selectedAccountId
                ?: throw MailDropError.AccountNotFound("No available account")

            //Read metadata from URI
            val metadata = getFileMetadata(fileUri.getAsUri())
            val fileName = metadata.first
            // The size is 0 when the provider exposes no SIZE column, so the quota check below
            // then tests a zero-byte upload.
            val fileSize = metadata.second

            //Check for sufficient storage space quota
            if (quotaRepository.isUserQuotaLow(fileSize.toStorageSize(DigitalStorageUnit.BYTES))) {
                Timber.tag(TAG).w("Insufficient storage quota for file=$fileName, size=$fileSize")
                // This and every other exception thrown in this block reaches the catch at the end
                // of upload and is emitted as a Failed state rather than thrown to the collector.
                throw MailDropError.CreateResource("Insufficient storage quota for upload")
            }

            //create a directory, if it does not exist
            val createdResource = createDirectoryIfNeeded(accountId)

            // requireNonNull throws NullPointerException for a missing account value; the outer
            // catch reports it as CreateResource with that exception's message.
            val uploadRequest = MailDropUploadRequest(
                Objects.requireNonNull(accountId.value),
                uploadId,
                fileUri,
                fileName,
                fileSize,
                createdResource.resourceId
            )
            // Only this single request is emitted, so flatMapLatest starts uploadInternal exactly
            // once per collection.
            emit(uploadRequest)
        }.flatMapLatest { request ->
            uploadInternal(request).transform { state ->
                if (state is MailDropUploadState.Success && state.sharableUrl.isEmpty()) {
                    // Without a share link an upload that succeeded is reported as Failed.
                    emit(
                        MailDropUploadState.Failed(
                            request.uploadId,
                            MailDropError.CreateLink("No share link for uploadId=${request.uploadId}")
                        )
                    )
                } else {
                    emit(state)
                }
            }
        }.catch { throwable ->
            if (throwable !is CancellationException) {
                Timber.w(throwable)
                emit(
                    MailDropUploadState.Failed(
                        uploadId,
                        throwable as? MailDropError
                            ?: MailDropError.CreateResource(throwable.message ?: throwable.toString())
                    )
                )
            } else {
                throw throwable
            }
        }
    }

    /**
     * Each retry re-runs the whole flow block, including the file import and getUploadUrl, so
     * every attempt uses a fresh local copy and a fresh upload URL. The operators are ordered so
     * that IOExceptions are mapped first, the mapped type then drives retryWhen, and the final
     * catch turns whatever remains into a terminal state.
     */
    internal fun uploadInternal(request: MailDropUploadRequest): Flow<MailDropUploadState> {
        return flow {
            var importedFile: UploadFile? = null
            try {
                // 1. Import file from URI to internal storage
                val accountId = AccountId(request.accountUuid)
                // prepareUploadFile wraps an IOException as GENERAL_DATA_INCONSISTENT, which is
                // not a retryable type, so a failed import is not retried.
                importedFile = prepareUploadFile(request.uri.getAsUri(), accountId)

                if (importedFile == null) {
                    throw MailDropError.CreateResource("Failed to prepare file for upload")
                }

                // 2. Handle Upload: the upload URL is requested together with an anonymous share
                // named after the file, whose link is returned in the upload resource.
                uploadRepository.initialize(accountId, false, null, null, -1L, 2)
                // The share body names the share after the file; the shareUri returned in the
                // upload resource becomes the sharable URL in Success.
                val uploadResource = uploadRepository.getUploadUrl(
                    request.existingResourceId, request.parentResourceId,
                    request.fileName, request.fileSize, false, request.isNewFile, null,
                    CreateSharesRequestBody(
                        guestEMail = null,
                        name = request.fileName,
                        permission = SharePermission(true, false, false, false),
                        pin = null,
                        unmountable = null,
                        expirationMillis = null
                    )
                )

                // 3. Upload File
                upload(request, importedFile, request.uploadId, uploadResource).collect { state ->
                    emit(state)
                }
                // These steps run only after the transfer flow completes without throwing.
                uploadRepository.notifyResourceUpdate(request.parentResourceId, uploadResource)
                quotaRepository.refreshQuota()
                emit(
                    MailDropUploadState.Success(
                        request.uploadId,
                        uploadResource.shareUri?.let { shareUrlHelper.constructShareUrl(it) } ?: "",
                        request.fileName,
                        uploadResource.finalResourceKey,
                        fileSizeFormatter.getFileSize(request.fileSize)
                    )
                )
            } finally {
                // This runs on success, on failure and on cancellation of every attempt, so each
                // attempt's imported copy is handed to deleteFileIfItsTemporaryUpload.
                importedFile?.let { FileUtils.deleteFileIfItsTemporaryUpload(AccountId(request.accountUuid), it) }
            }
        }.catch { throwable ->
            if (throwable is IOException) {
                throw handleIOException(throwable)
            } else {
                throw throwable
            }
        }.retryWhen { cause, attempt ->
            Timber.w(
                cause,
                "Upload attempting to retry, attempt:${attempt + 1} cause:${cause.message}"
            )

            // attempt starts at 0 and MAX_RETRY_ATTEMPTS is 3, so only attempts 0 and 1 retry,
            // giving at most three runs. The delay is 1000 ms and then 2000 ms; the 10000 ms cap
            // would first apply at attempt 4, which this condition never reaches. Retrying carries
            // attempt + 1, so the values are 1 and 2.
            if (cause is SmartDriveException &&
                cause.type.isRetryableError() &&
                attempt + 1 < MAX_RETRY_ATTEMPTS
            ) {
                val delayMs =
                    min(1000L * (1 shl attempt.toInt()), 10000L)
                delay(delayMs)
                emit(
                    MailDropUploadState.Retrying(
                        request.uploadId,
                        cause,
                        attempt + 1
                    )
                )
                true
            } else {
                false
            }
        }.catch { throwable ->
            if (throwable is CancellationException) {
                emit(MailDropUploadState.Cancelled(request.uploadId, request.fileName))
            } else {
                Timber.w(throwable)
                emit(
                    MailDropUploadState.Failed(
                        request.uploadId,
                        MailDropError.CreateResource(throwable.message ?: throwable.toString())
                    )
                )
            }
        }
            .onCompletion { cancellerMap.remove(request.uploadId) }
            .flowOn(ioDispatcher)
    }

    /**
     * Returns the display name and size from the first row, falling back to "unknown" and 0 for
     * absent columns or a null name. It throws when the query returns no cursor or no rows.
     */
    private fun getFileMetadata(uri: Uri): Pair<String, Long> {
        var name = "unknown"
        var size = 0L

        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0) {
                    name = it.getString(nameIndex) ?: name
                }

                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex >= 0) {
                    size = it.getLong(sizeIndex)
                }

                // Returning from inside use still closes the cursor.
                return name to size
            }
        }
        throw MailDropError.CreateResource("Could not read file metadata for $uri")
    }

    /**
     * Since getExtensionForFileType is called with isContainer true, the extension is empty and
     * directoryName equals MAIL_DROP_ROOT_DIR_NAME. createFolder returns no Resource, so the
     * root's children are listed afterwards and searched by exact name to obtain the folder's
     * resource id.
     */
    private suspend fun createDirectoryIfNeeded(accountId: AccountId): Resource {
        val containerName = MAIL_DROP_ROOT_DIR_NAME
        val extension = getExtensionForFileType(containerName, true)
        val directoryName = containerName + extension

        validateName(directoryName)
        createFolder(accountId, directoryName)

        val childrenResources =
            resourceHelper.getChildrenResources(ROOT, accountId, null)

        return childrenResources.firstOrNull { it.name == directoryName }
            ?: throw MailDropError.ResourceNotFound(
                "Resource with name $directoryName not found in children resources ${
                    childrenResources.joinToString {
                        ","
                    }
                }")
    }

    /**
     * Rejects blank names and names that WinNameValidator reports as having invalid characters or
     * being too long. Every other validation result is accepted.
     */
    private fun validateName(name: String) {
        Timber.tag(TAG).d("Validating resource name: $name [1/2]")
        if (name.isBlank()) {
            Timber.tag(TAG).d("Resource name is empty [x/2]")
            throw MailDropError.CreateResource("Resource name is empty")
        }
        when (WinNameValidator.getFileNameValidation(name)) {
            FileNameValidation.INVALID_CHARACTERS -> {
                Timber.tag(TAG).d("Resource name contains invalid characters [x/2]")
                throw MailDropError.CreateResource("Resource name contains invalid characters")
            }

            FileNameValidation.TOO_LONG -> {
                Timber.tag(TAG).d("Resource name is too long [x/2]")
                throw MailDropError.CreateResource("Resource name is too long")
            }

            else -> {
                // no-op
            }
        }
        Timber.tag(TAG).d("Resource name: $name is valid [2/2]")
    }

    /**
     * Example: "report.pdf" with isContainer false gives ".pdf", a name without an extension gives
     * "", and any name with isContainer true gives "".
     */
    private fun getExtensionForFileType(filename: String, isContainer: Boolean): String {
        val ext = FilenameUtils.getExtension(filename)
        return if (ext.isNotEmpty() && !isContainer) {
            ".$ext"
        } else {
            ""
        }
    }

    /**
     * If the folder already exists nothing is created, so repeated uploads reuse it. The result of
     * createDirectory is only logged.
     */
    private suspend fun createFolder(accountId: AccountId, folderName: String) {
        Timber.Forest.tag(TAG)
            .d("Creating folder - Creating MailDrop folder: $folderName [1/3]")
        if (resourceRepository.directoryExists(ROOT, folderName, accountId)) {
            Timber.Forest.tag(TAG).d(
                "Creating folder - Maildrop folder with name: " +
                        folderName + " in directory $ROOT already exists [x/2]"
            )
            return
        }
        Timber.Forest.tag(TAG).d(
            "Creating folder - Maildrop folder with name: " +
                    folderName + " in directory $ROOT does not exist. Creating... [2/3]"
        )
        val resultDir = resourceRepository.createDirectory(ROOT, folderName)
        Timber.Forest.tag(TAG)
            .d("Creating folder - MailDrop folder: $folderName created successfully: $resultDir [3/3]")
    }

    /**
     * Does nothing for an id with no registered canceller, either because the transfer has not
     * started yet or because it has already finished.
     */
    fun cancel(uploadId: String) {
        cancellerMap[uploadId]?.cancel()
    }

    private fun generateUploadId(): String {
        return "maildrop_${UUID.randomUUID()}"
    }

    /**
     * May return null, which uploadInternal turns into a CreateResource error.
     */
    internal fun prepareUploadFile(
        uri: Uri,
        accountId: AccountId
    ): UploadFile? {
        try {
            return fileImportAdapter.copyToInternalStorage(uri, accountId)
        } catch (e: IOException) {
            throw SmartDriveException(GENERAL_DATA_INCONSISTENT, e)
        }
    }

    /**
     * Example: an IOException with the message "No space left on device" maps to
     * GENERAL_NOT_ENOUGH_DISK_SPACE. A null message or any other message, and every
     * FileNotFoundException, maps to GENERAL_DATA_INCONSISTENT.
     */
    private fun handleIOException(throwable: IOException): SmartDriveException {
        return when (throwable) {
            is FileNotFoundException -> SmartDriveException(GENERAL_DATA_INCONSISTENT, throwable)
            else -> {
                if (throwable.message?.contains("No space left") == true ||
                    throwable.message?.contains("Quota exceeded") == true
                ) {
                    SmartDriveException(GENERAL_NOT_ENOUGH_DISK_SPACE, throwable)
                } else {
                    SmartDriveException(GENERAL_DATA_INCONSISTENT, throwable)
                }
            }
        }
    }

    /**
     * Only these six network-related types let uploadInternal retry; every other type ends the
     * flow on the first failure.
     */
    private fun ErrorType.isRetryableError(): Boolean {
        return this in setOf(
            GENERAL_NETWORK_CONNECTION_ERROR,
            NETWORK_RESPONSE_RECOVERABLE_HTTP_EXCEPTION,
            NETWORK_RESPONSE_TOO_MANY_REQUESTS,
            GENERAL_NETWORK_SERVER_ERROR,
            NETWORK_RESPONSE_BAD_GATEWAY,
            GENERAL_NETWORK_SERVICE_UNAVAILABLE
        )
    }

    private fun upload(
        request: MailDropUploadRequest,
        uploadFile: UploadFile,
        uploadId: String,
        uploadResource: UploadResource
    ): Flow<MailDropUploadState> = callbackFlow {

        // Reuses a canceller already registered for this id. putIfAbsent returns the existing
        // entry if another caller registered one at the same moment, so all callers share a single
        // canceller.
        val canceller = cancellerMap[uploadId] ?: run {
            val newCanceller = TransferCanceller()
            cancellerMap.putIfAbsent(uploadId, newCanceller) ?: newCanceller
        }

        // If this throws, the close handler below is never registered. The canceller then stays in
        // the map until uploadInternal's onCompletion removes it.
        val cGateNormalUploadTransfer = createUploadTransfer(uploadResource)

        // Closing the channel, whether from completion, collector cancellation or an error, also
        // cancels the network transfer, so an abandoned collector never leaves the upload running.
        // The canceller is then unregistered so that a later attempt registers a fresh one.
        invokeOnClose {
            canceller.cancel()
            cancellerMap.remove(uploadId, canceller)
        }

        // Progress is sent with trySend, which does not block the transfer's callback; when the
        // channel buffer is full, that progress update is dropped.
        cGateNormalUploadTransfer.upload(
            uploadResource,
            uploadFile,
            uploadId,
            canceller,
            listOf(
                MailDropProgressAdapter(
                    { progress ->
                        trySend(
                            MailDropUploadState.Uploading(
                                uploadId = uploadId,
                                fileName = request.fileName,
                                fileSize = request.fileSize,
                                progressPercent = progress
                            )
                        )
                    },
                    { channel.close() }
                )
            )
        )
        // callbackFlow requires the block to stay suspended until the channel closes. The producer
        // waits here while the transfer reports through its callbacks, and is cancelled once the
        // collector finishes.
        awaitCancellation()
    }

    /**
     * A SmartDriveException raised while building the transfer is rethrown as
     * GENERAL_ILLEGAL_TRANSFER_URL, a type that retryWhen does not retry.
     */
    private fun createUploadTransfer(
        uploadResource: UploadResource
    ): CGateNormalUploadTransfer {
        return try {
            CGateNormalUploadTransfer(uploadResource.uploadUri, false)
        } catch (e: SmartDriveException) {
            throw SmartDriveException(
                GENERAL_ILLEGAL_TRANSFER_URL,
                e
            )
        }
    }

    private fun UploadResource.getAsStorageUploadResource(): com.meltarix.portal.android.maildrop.UploadResource {
        return com.meltarix.portal.android.maildrop.UploadResource(
            this.finalResourceKey,
            this.uploadUri,
            this.fileName,
        )
    }

    /**
     * Converts through the string form because the Android content resolver needs an
     * android.net.Uri.
     */
    private fun URI.getAsUri(): Uri {
        return Uri.parse(this.toString())
    }

    private companion object {
        private const val TAG = "MailDropFacade"
        /**
         * The storage root under which the mail drop folder is looked up and created.
         */
        val ROOT = SmartDriveCommunicator.aliases.root
        const val MAIL_DROP_ROOT_DIR_NAME = "E-mail attachments"
        /**
         * Counts every run, including the first, so a value of 3 allows two retries.
         */
        const val MAX_RETRY_ATTEMPTS = 3
    }
}
