/*
 * Runs one queued file upload to online storage, rebuilding its state from an UploadQueueRow and
 * writing it back through updateItemState after each change. execute calls tryUpload up to
 * MAX_RETRY times with exponential backoff between tries. Each try first ensures a readable local
 * UploadFile: it reuses the shared per-dataUri map entry or a cached copy, or else imports the
 * file again. It then gets or reuses an upload URL and hands the bytes to a chunked or normal
 * transfer. Failures become SmartDriveException types. Some of them (an expired URL, or a full or
 * deleted backup folder) only adjust state so that the loop retries. Items with a mediaId other
 * than -1 are automatic and follow the auto-upload settings for network, charging, roaming and
 * skipping files already backed up.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri

import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ConflictResolution
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.Status
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadResource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContext
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextWithPin
import com.meltarix.portal.android.onlinestorage.transfer.TooManyAttemptsException
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.transfer.model.UploadQueueRow
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateChunkedUploadTransfer
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateNormalUploadTransfer
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateUploadTransfer
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper
import com.meltarix.portal.android.onlinestorage.utils.FileUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import java.util.HashMap

import javax.inject.Inject

import timber.log.Timber

/**
 * [TransferItem] for every file that is being uploaded.
 */
class UploadItem(uploadQueueRow: UploadQueueRow) : TransferItem(
        uploadQueueRow.account,
        uploadQueueRow.id,
        ErrorType.fromString(uploadQueueRow.failureType),
        uploadQueueRow.failureCounter,
        uploadQueueRow.name,
        uploadQueueRow.size!!,
        Status.fromInteger(uploadQueueRow.status)
) {

    /**
     * All injected fields are filled by the inject call at the top of init. The init block itself
     * needs them, since its last step uses uploadRepository.
     */
    @Inject
    lateinit var eventBusNotifications: EventBusNotifications
    @Inject
    lateinit var uploadRepository: UploadRepository
    @Inject
    lateinit var accountManager: OnlineStorageAccountManager
    @Inject
    lateinit var autoUploadManager: AutoUploadManager
    @Inject
    lateinit var resourceHelper: ResourceHelper
    @Inject
    lateinit var quotaHelper: QuotaHelper
    @Inject
    lateinit var transferQueueHelper: TransferQueueHelper
    @Inject
    lateinit var fileImportHelper: FileImportHelper
    @Inject
    lateinit var context: Context

    /**
     * Set only in uploadFile when the item overwrites an existing resource; onOverwriteSuccess
     * deletes that resource's cached files after the upload succeeds.
     */
    private var resourceToBeOverridden: Resource? = null

    /**
     * resourceId, parentResourceId, uploadUrl and the inherited name and size can change during an
     * upload; updateItemState persists them so a rebuilt item resumes with the same values.
     */
    private var resourceId: String?
    private val conflictResolution: ConflictResolution?
    private var parentResourceId: String?
    private val dataUri: String
    /**
     * Starts as the shared uploadFileMap entry for dataUri and may be null; ensureValidUploadFile
     * rebuilds it whenever it is missing or its length no longer matches size.
     */
    @JvmField
    var fileToUpload: UploadFile?
    private var cacheResourceUri: String?
    private var uploadUrl: String?
    private val isNewFile: Boolean
    /**
     * -1 marks a user-started upload, and any other value an automatic one (see
     * isAutomaticTransfer).
     */
    private val mediaId: Long
    /**
     * Only 0 and 1 are checked, in requiredConnectionType, to choose between the video and photo
     * cellular settings.
     */
    private val fileType: Int
    private val deviceFolderName: String?
    val dateTaken: Long?
    private val simpleExponentialBackoff: SimpleExponentialBackoff
    /**
     * Non-null only when the row has both shareOwnerId and shareHash; it makes isExternalResource
     * true, which skips the quota check in execute.
     */
    private var externalShareContext: ExternalShareContext?
    private val sharePin: String?

    init {
        // Must run first, because uploadRepository.initialize at the end of this block would
        // otherwise hit an uninitialized lateinit property.
        ComponentProvider.getApplicationComponent().inject(this)
        resourceId = uploadQueueRow.resourceId
        conflictResolution = ConflictResolution.fromInteger(uploadQueueRow.conflictResolution)
        parentResourceId = uploadQueueRow.parentResourceId
        // dataUri, isNewFile, mediaId and the size in the super call are force-unwrapped, so a row
        // missing any of them throws NullPointerException during construction.
        dataUri = uploadQueueRow.dataUri!!
        // Picks up an UploadFile built by an earlier item for the same dataUri, so its cDash
        // result need not be recalculated.
        fileToUpload = uploadFileMap[dataUri]
        cacheResourceUri = uploadQueueRow.cacheResourceUri
        uploadUrl = uploadQueueRow.uploadUrl
        isNewFile = uploadQueueRow.isNewFile!!
        mediaId = uploadQueueRow.mediaId!!
        fileType = uploadQueueRow.filetype
        deviceFolderName = uploadQueueRow.deviceFolderName
        dateTaken = uploadQueueRow.dateTaken
        simpleExponentialBackoff = SimpleExponentialBackoff(true)
        this.externalShareContext = if (uploadQueueRow.shareHash != null && uploadQueueRow.shareOwnerId != null)
            ExternalShareContext(uploadQueueRow.shareOwnerId!!, uploadQueueRow.shareHash!!) else null
        sharePin = uploadQueueRow.sharePin
        // Requires a non-null accountId. The pin is attached only when a share context exists.
        uploadRepository.initialize(accountId!!, isAutomaticTransfer(),
                externalShareContext?.let { ExternalShareContextWithPin(it, sharePin) },
                dateTaken, mediaId, fileType)
    }

    /**
     * At most MAX_RETRY attempts are made. Example with MAX_RETRY 4: counters 1 to 3 give
     * retry=true and a backoff wait after each failure; counter 4 gives retry=false, so
     * handleSmartDriveException rethrows instead of returning.
     */
    override fun execute(context: Context, notifications: SmartDriveNotifications) {
        CrashInfo.addBreadcrumb(GenericBreadcrumb("UploadItem.execute() isAutouplod:${isAutomaticTransfer()}", "transfer"))

        if (!isExternalResource) {
            quotaHelper.checkQuota(accountId, isAutomaticTransfer())
        }

        // Resets the backoff so each execute call starts from the initial delay rather than
        // continuing a previous run's growth.
        simpleExponentialBackoff.resetNumberOfAttempts()
        var success: Boolean
        var retry: Boolean
        var counter = 0

        do {
            retry = (++counter) < MAX_RETRY
            // Progress goes both to the caller's notifications and to the event bus.
            success = tryUpload(context, accountId!!, listOf(notifications, eventBusNotifications), retry)
            Timber.i("Trying upload of: $name For the: $counter time.")

            if (!success && retry) {
                simpleExponentialBackoff.exponentialBackoffWait()
            }

        } while (!success && retry)

        // Once every attempt has failed, the persisted read grant for user uploads is released
        // before throwing. Quota is increased only after a successful try.
        if (!success) {
            releasePersistableUriPermissionIfPersisted()
            throw TooManyAttemptsException("Number of attempts was exceeded, but no success.")
        } else {
            quotaHelper.increaseQuotaForUpload(accountId)
        }
    }

    /**
     * Applies only to user uploads that have an UploadFile. It scans the persisted grants for one
     * whose URI equals dataUri, releases that read grant, and stops at the first match. A
     * SecurityException is logged and not propagated.
     */
    private fun releasePersistableUriPermissionIfPersisted() {
        if (!isAutomaticTransfer() && fileToUpload != null) {
            try {
                val fileUri = Uri.parse(dataUri)
                for (permission in context.contentResolver.persistedUriPermissions) {
                    if (permission.uri == fileUri) {
                        context.contentResolver.releasePersistableUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        break
                    }
                }
            } catch (e: SecurityException) {
                Timber.e(e, "Failed to Release Persistable Uri Permission")
            }
        }
    }

    /**
     * Returns true on success, and also when handleIOException cancels an automatic upload. For a
     * SmartDriveException that the handler does not rethrow, the result stays false, which makes
     * execute try again with the updated URL or folder.
     */
    private fun tryUpload(context: Context,
                          accountId: AccountId,
                          notifications: List<SmartDriveNotifications>,
                          allowRetry: Boolean): Boolean {
        // Low heap counts as a failed attempt without notifying listeners or touching the file.
        if (!hasFreeSpaceInMemory()) {
            return false
        }
        var result = false
        try {
            for (notificationBridge in notifications) {
                notificationBridge.notifyUploadStart(size, name, dbRowId)
            }
            ensureValidUploadFile(context, accountId)
            // An automatic item that shouldAutoUpload rejects skips the transfer but still reaches
            // successfullyUploaded, so it is reported as done.
            if (!isAutomaticTransfer() || shouldAutoUpload()) {
                uploadFile(context, notifications)
            }
            successfullyUploaded()
            result = true
        } catch (e: IOException) {
            result = handleIOException(e)
        } catch (e: SecurityException) {
            result = handleSecurityException(e)
        } catch (e: SmartDriveException) {
            CrashInfo.addBreadcrumb(GenericBreadcrumb("UploadItem.tryUpload has failed", "transfer",
                    Collections.singletonMap("isAutobackup", isAutomaticTransfer().toString())))
            handleSmartDriveException(e, allowRetry)
        }

        return result
    }

    /**
     * The limit is 4 MiB (4,194,304 bytes). For example, 3,000,000 bytes available submits a
     * handled crash labelled "(2MB)" (integer division) and returns false.
     */
    private fun hasFreeSpaceInMemory(): Boolean {
        val availableHeapSize = availableHeapSize
        if (availableHeapSize < 4 * 1024 * 1024L) {
            CrashInfo.submitHandledCrash(OutOfMemoryError("Autobackup: Not enough space in memory"),
                    "Available Heap Size : $availableHeapSize (${availableHeapSize / (1024 * 1024)}MB)")
            return false
        }
        return true
    }

    private val availableHeapSize: Long
        get() {
            // Available means maxMemory minus the part of the current heap in use. Example: max
            // 256 MB, total 100 MB, free 20 MB gives used 80 MB and available 176 MB.
            val runtime = Runtime.getRuntime()
            val usedMem = runtime.totalMemory() - runtime.freeMemory()
            return runtime.maxMemory() - usedMem
        }

    /**
     * Its only normal return is true: a missing source file for an automatic upload marks the item
     * CANCELLED and persists it. Every other IOException becomes a SmartDriveException, either
     * disk space (when the message mentions no space or quota) or data inconsistency.
     */
    fun handleIOException(e: IOException): Boolean {
        if (isAutomaticTransfer() && e is FileNotFoundException) {
            status = Status.CANCELLED
            updateItemState()
            return true
        }
        if (e.message != null) {
            if (e.message!!.contains("No space left") || e.message!!.contains("Quota exceeded")) {
                throw SmartDriveException(ErrorType.GENERAL_NOT_ENOUGH_DISK_SPACE, e)
            }

        }
        throw SmartDriveException(ErrorType.GENERAL_DATA_INCONSISTENT, e)
    }

    /**
     * Always throws. A message mentioning ACTION_OPEN_DOCUMENT maps to a missing persistable
     * permission for any item. "Permission Denial" maps to it only for user uploads. Everything
     * else, including a null message, maps to UNKNOWN.
     */
    private fun handleSecurityException(e: SecurityException): Boolean {
        if (e.message != null && e.message!!.contains("ACTION_OPEN_DOCUMENT")) {
            throw SmartDriveException(ErrorType.GENERAL_MISSING_PERSISTABLE_URI_PERMISSION)
        } else if (!isAutomaticTransfer() && e.message != null && e.message!!.contains("Permission Denial")) {
            throw SmartDriveException(ErrorType.GENERAL_MISSING_PERSISTABLE_URI_PERMISSION)
        } else {
            throw SmartDriveException(ErrorType.UNKNOWN)
        }
    }

    /**
     * This method check if the autobackup is enabled and the file to be uploaded is already uploaded
     * to the server or not
     *
     */
    private fun shouldAutoUpload(): Boolean {
        // Whenever this returns false, the shared uploadFileMap entry is removed, because the
        // caller then treats the item as finished.
        if (autoUploadManager.isAutoUploadEnabled()) {
            val isFileAlreadyBackedUp = uploadRepository.isFileAlreadyBackedUpToTheServer(fileToUpload!!)
            if (isFileAlreadyBackedUp) {
                uploadFileMap.remove(dataUri)
                return false
            }
            return true
        } else {
            uploadFileMap.remove(dataUri)
        }
        return false

    }

    /**
     * The cancelling observer watches the upload queue URI and drives canceller. If the item is
     * already cancelled, the transfer is skipped but notifyResourceUpdate still runs.
     */
    fun uploadFile(context: Context, notifications: List<SmartDriveNotifications>) {
        registerCancellingObserver(context)
        if (!isNewFile) {
            // For an overwrite, the resource is looked up by resourceId so its cached files
            // can be deleted in onOverwriteSuccess.
            resourceToBeOverridden = resourceHelper.getResourceById(resourceId, accountId)
        }
        // May call the server and persist new state; it must run before the transfer, which needs
        // the upload URI.
        val uploadResource = getUploadResource()
        if (!canceller.isCancelled) {
            createCGateUploadTransfer(isChunkedUpload, uploadResource)
                    .upload(uploadResource, fileToUpload, dbRowId, canceller, notifications)
        }
        uploadRepository.notifyResourceUpdate(parentResourceId, uploadResource)
    }

    /* Obtain upload resource and update item data. */
    private fun getUploadResource(): UploadResource {
        // On the first attempt, the server returns the upload URI, the final resource key and the
        // file name it will use, and all three are persisted. Later attempts and rebuilt items
        // reuse the stored values without a request.
        if (uploadUrl == null) {
            // Only reports a handled crash for a user upload aimed at the "autobackup" parent; the
            // upload still goes ahead.
            if (parentResourceId == "autobackup" && !isAutomaticTransfer()) {
                CrashInfo.submitHandledCrash(IllegalStateException(
                        "Autobackup: parentResourceId=$parentResourceId, mediaId=$mediaId"))
            }
            val uploadResource = uploadRepository.getUploadUrl(resourceId,
                    parentResourceId, name!!, size, isChunkedUpload, isNewFile, deviceFolderName)
            uploadUrl = uploadResource.uploadUri
            resourceId = uploadResource.finalResourceKey
            name = uploadResource.fileName
            updateItemState()
            return uploadResource
        } else {
            return UploadResource(resourceId, uploadUrl, name)
        }
    }

    /**
     * For a new file, only its temporary upload copy is deleted. For an overwrite, the old
     * resource's cached files are deleted as well. In both cases the shared map entry is dropped.
     */
    fun successfullyUploaded() {
        releasePersistableUriPermissionIfPersisted()
        if (isNewFile) {
            FileUtils.deleteFileIfItsTemporaryUpload(accountId, fileToUpload)
        } else {
            onOverwriteSuccess()
        }

        uploadFileMap.remove(dataUri)
    }

    /**
     * Checks in order: the current fileToUpload, then the file at cacheResourceUri, each accepted
     * only if its length equals size. If both fail, it deletes the stale cached file and imports
     * dataUri again.
     */
    fun ensureValidUploadFile(context: Context, accountId: AccountId) {

        if (!fileExistsWithProperSize(fileToUpload)) {
            val locallyCachedFile = if (cacheResourceUri != null) File(cacheResourceUri!!) else null
            if (locallyCachedFile != null && fileExistsWithProperSize(locallyCachedFile)) {
                createUploadFileFromCache(locallyCachedFile)
            } else {
                cleanupFile(locallyCachedFile)
                createUploadFileFromSource(context, accountId)
            }
        }

        // Rejects a file that is now empty even though its cDash result is not the empty one; the
        // IOException becomes GENERAL_DATA_INCONSISTENT in handleIOException.
        if (!fileToUpload!!.getcDashResult().isEmptyCDash && fileToUpload!!.length() == 0L) {
            throw IOException("File content was deleted after calculating it's digest. Cannot continue")
        }
    }

    private fun cleanupFile(locallyCachedFile: File?) {
        FileUtils.deleteFileIfItsTemporaryUpload(accountId, locallyCachedFile)
    }

    /**
     * The length must match exactly: with size 1000, a 999-byte file fails and forces the cache or
     * import path.
     */
    private fun fileExistsWithProperSize(fileForUpload: File?)
            = fileForUpload != null && fileForUpload.isFile && fileForUpload.exists() && fileForUpload.length() == size

    /**
     * Storing the copy's absolute path in cacheResourceUri lets later attempts, or a rebuilt item,
     * reuse the copy instead of importing again.
     */
    fun createUploadFileFromSource(context: Context, accountId: AccountId) {
        val originalFileToUpload = Uri.parse(dataUri)

        fileToUpload = fileImportHelper.copyToInternalStorage(context, accountId, originalFileToUpload)
        cacheResourceUri = fileToUpload!!.absolutePath
        updateUploadFileRelatedState()

        Timber.v("copyFileToInternalStorage")
    }

    /**
     * The digest is recalculated from the cached file's content, not taken from the queue row.
     */
    fun createUploadFileFromCache(locallyCachedFile: File) {
        val cDashResult = fileImportHelper.calculateFileCDash(locallyCachedFile)
        fileToUpload = UploadFile(locallyCachedFile, name, cDashResult)
        updateUploadFileRelatedState()
        Timber.v("restoreUploadFileObject")
    }

    /**
     * Publishes the file to the shared map and takes size from the real file length. A changed
     * size can switch isChunkedUpload. The new state is then persisted.
     */
    private fun updateUploadFileRelatedState() {
        uploadFileMap[dataUri] = fileToUpload
        size = fileToUpload!!.length()
        updateItemState()
    }

    /**
     * This method is used to handle the SmartDriveException. If the autoBackup folder
     * is deleted/full, a new one is created
     */
    fun handleSmartDriveException(e: SmartDriveException, allowRetry: Boolean) {
        // An expired URL is replaced and persisted. The method then returns normally if retries
        // remain, so the next try uses the new URL.
        if (e.type === ErrorType.GENERAL_EXPIRED_UPLOAD_URL) {
            // Get new upload url and continue with the upload
            uploadUrl = uploadRepository.refreshUploadUri(resourceId, parentResourceId, fileToUpload!!,
                    name!!, size, deviceFolderName, isNewFile, isChunkedUpload, dateTaken)
            updateItemState()
        } else if (!isAutomaticTransfer()) {
            // User uploads always rethrow; a user cancel also deletes the temporary upload copy
            // first.
            if (e.type === ErrorType.TRANSFER_CANCELED_BY_USER) {
                FileUtils.deleteFileIfItsTemporaryUpload(accountId, fileToUpload)
            }
            Timber.e(e, "Exception type: %s during upload. Rethrown to TransferService to decide what to do with it.", e.type)
            throw e
        } else {
            handleSmartDriveExceptionForAutoUpload(e)
        }

        // Only reached for the expired-URL case or an automatic-upload case that was handled, so
        // that the last attempt still fails instead of returning false.
        if (!allowRetry) {
            throw e
        }
    }

    /**
     * The first two cases switch parentResourceId to a backup subfolder and return normally,
     * letting the loop retry. Content-size quota and all other types are rethrown.
     */
    private fun handleSmartDriveExceptionForAutoUpload(e: SmartDriveException) {
        when (e.type) {
            ErrorType.QUOTA_EXCEEDED_FOLDER_COUNT -> {
                parentResourceId = uploadRepository.getCurrentBackupSubfolder(true)
                Timber.i(e, "Backup Folder full. Created new one.")
            }
            ErrorType.NETWORK_RESPONSE_NOT_FOUND -> {
                uploadRepository.cleanBackupFolderCache()
                parentResourceId = uploadRepository.getCurrentBackupSubfolder(false)
                Timber.i(e, "Backup Folder deleted. Created new one.")
                CrashInfo.submitHandledCrash(e, "AutoUploadItem NOT_FOUND response, parentResourceId: $parentResourceId")
            }
            ErrorType.QUOTA_EXCEEDED_CONTENT_SIZE -> {
                // Example: a 10,000,000-byte file over quota marks every pending automatic item of
                // the account as failed, while a 30,000,000-byte one fails only itself.
                if (size < QUOTA_FULL_THRESHOLD) {
                    transferQueueHelper.markAllPendingAutoUploadItemsAsFailed(accountId, e.type)
                }
                throw e
            }
            else -> {
                Timber.e(e, "Exception type: %s during upload. Rethrown to TransferService to decide what to do with it.", e.type)
                throw e
            }
        }
    }

    /**
     * Both transfer types receive the same upload URI and the automatic flag; only the transfer
     * method differs.
     */
    fun createCGateUploadTransfer(isChunkUpload: Boolean, uploadResource: UploadResource): CGateUploadTransfer
            = if (isChunkUpload) {
        CGateChunkedUploadTransfer(uploadResource.uploadUri, isAutomaticTransfer())
    } else {
        CGateNormalUploadTransfer(uploadResource.uploadUri, isAutomaticTransfer())
    }

    /**
     * Strictly above 4 MiB: 5,000,000 bytes is chunked, while exactly 4,194,304 bytes uses a
     * normal upload.
     */
    private val isChunkedUpload: Boolean
        get() = size > 4 * 1024 * 1024L

    private fun onOverwriteSuccess() {
        FileUtils.deleteCachedFiles(accountId, resourceToBeOverridden)
        FileUtils.deleteFileIfItsTemporaryUpload(accountId, fileToUpload)
    }

    /**
     * Records the error type and persists it; the status field is left unchanged here.
     */
    override fun setStatusFailed(errorType: ErrorType) {
        this.errorType = errorType
        updateItemState()
    }

    /**
     * Rebuilds a full row from the current fields and writes it under dbRowId. conflictResolution
     * must be non-null, and the share owner, hash and pin are kept so the share context can be
     * rebuilt.
     */
    override fun updateItemState() {
        transferQueueHelper.updateUploadItem(dbRowId,
                UploadQueueRow(accountId, cacheResourceUri,
                        conflictResolution!!.value, if (errorType != null) errorType!!.value() else null,
                        errorCounter, name, parentResourceId, resourceId, dataUri, size, status.value, uploadUrl,
                        null, isNewFile, mediaId, dateTaken, fileType, deviceFolderName,
                        if (externalShareContext != null) externalShareContext!!.ownerId else null,
                        if (externalShareContext != null) externalShareContext!!.shareHash else null, sharePin))
    }

    override fun getWorkerTag(): String = "CLOUD_UPLOAD"

    private fun registerCancellingObserver(context: Context) {
        // Watches the upload queue table so a change to this item's row can mark the canceller as
        // cancelled during the transfer.
        registerCancellingObserver(context, transferQueueHelper.uploadQueueUri)
    }

    // -1 allows any connection type
    override fun requiredConnectionType(): Int {

        // Example: an automatic video (fileType 0) with video cellular disabled requires
        // TYPE_WIFI. User uploads, and fileTypes other than 0 or 1, accept any network.
        if (isAutomaticTransfer()) {
            if (fileType == 0) {
                return if (autoUploadManager.isUseVideoCellular()) -1 else ConnectivityManager.TYPE_WIFI
            } else if (fileType == 1) {
                return if (autoUploadManager.isUsePhotoCellular()) -1 else ConnectivityManager.TYPE_WIFI
            }
        }

        return -1
    }

    /**
     * Only automatic uploads can require charging, and only when the charging-only setting is on.
     */
    override fun isChargingRequired() = isAutomaticTransfer() && autoUploadManager.isUploadWhileChargingOnly()

    /**
     * User uploads may always run while roaming; automatic ones only when the roaming setting
     * allows it.
     */
    override fun isAllowedOnRoaming() = !isAutomaticTransfer() || autoUploadManager.isUploadWhileRoaming()


    override fun toString(): String =
            "UploadItem{" +
                    "parentResource='" + parentResourceId + '\''.toString() +
                    ", dataUri=" + dataUri +
                    ", isNewFile=" + isNewFile +
                    ", fileToUpload=" + fileToUpload +
                    ", resourceUri='" + resourceId + '\''.toString() +
                    ", uploadUrl='" + uploadUrl + '\''.toString() +
                    ", conflictResolution=" + conflictResolution +
                    ", mediaId=" + mediaId +
                    ", fileType=" + fileType +
                    '}'.toString()

    /**
     * Any mediaId other than -1, even 0, counts as automatic.
     */
    override fun isAutomaticTransfer(): Boolean = mediaId != -1L

    override fun isExternalResource(): Boolean = externalShareContext != null

    /**
     * uploadFileMap is static, so it is shared by every UploadItem and persists across items for
     * the same dataUri. Entries are removed after a success or a skipped automatic upload.
     */
    companion object {

        /**
         * Max retries for uploading a file.
         */
        private const val MAX_RETRY = 4

        /**
         * A byte count compared with size in the content-size quota case.
         */
        private const val QUOTA_FULL_THRESHOLD = 25000000

        /**
         * Map that holds the data uri of every file that is in the upload queue and a File object that represents it (so we don't
         * need to recompute it every time we need to do something with the file)
         */
        private val uploadFileMap = HashMap<String, UploadFile?>()

    }

}
