/*
 * Downloads preview PDFs of storage resources into a per-account cache file and reports progress
 * as a StateFlow that is shared per cache file. On construction it asks the server which file
 * extensions can be previewed, retrying on failure and keeping the built-in set if every attempt
 * fails. getPreviewFile reuses or starts a download flow and records it in the downloads map. It
 * also starts a cleanup job that prunes the cache once that download ends, and isFileDownloaded
 * waits for this job before checking the disk. All background work runs in one scope on the
 * injected dispatcher.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.toFileId
import com.meltarix.portal.android.onlinestorage.oovpreview.remote.OOVPreviewCommunicator
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import okio.buffer
import okio.sink
import timber.log.Timber

class OOVPreviewRepository(
    private val fileUtilsWrapper: FileUtilsWrapper,
    internal val oovPreviewCommunicator: OOVPreviewCommunicator,
    @Suppress("UnusedPrivateProperty")
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val ioDispatcher: CoroutineContext
) {
    /**
     * The SupervisorJob keeps a failing child, such as the extension fetch, a download or a
     * cleanup, from cancelling the scope or its other children.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())
    /**
     * Starts as the built-in set and is replaced by the server list once that arrives;
     * isPreviewSupported reads it.
     */
    internal var supportedFileExtensions: Set<String> = SUPPORTED_FILE_EXTENSIONS
    /**
     * Keyed by cache file, so repeated requests for the same resource and account share one flow.
     */
    private val downloads: MutableMap<File, StateFlow<DownloadStatus>> = mutableMapOf()
    private var cleanupJob: Job? = null

    init {
        scope.launch {
            // getOrThrow turns a failed Result into an exception so that retryWhen sees it;
            // attempt counts from 0, so there are up to six calls 3 s apart before catch logs the
            // error.
            flow { emit(oovPreviewCommunicator.getSupportedFileTypes().getOrThrow()) }
                .retryWhen { _, attempt ->
                    if (attempt < RETRY_COUNT) {
                        delay(RETRY_DELAY)
                        true
                    } else {
                        false
                    }
                }
                .catch { Timber.e(it) }
                .collect { response -> supportedFileExtensions = response.supportedFileTypes.toSet() }
        }
    }

    suspend fun isFileDownloaded(
        resource: Resource,
        accountId: AccountId
    ): Boolean = withContext(ioDispatcher) {
        // Waiting here means any pending prune has already run when existence is checked.
        cleanupJob?.join()
        getCacheFile(resource, accountId).exists()
    }

    fun getPreviewFile(
        resource: Resource,
        accountId: AccountId
    ): StateFlow<DownloadStatus> {
        val cachedFile = getCacheFile(resource, accountId)
        // A cached flow is reused unless it ended in Error or in Success for a file no longer on
        // disk, so such a download is retried on the next request while an in-progress or
        // successful one is shared by all callers.
        val download = downloads[cachedFile]?.takeIf {
            it.value !is DownloadStatus.Error &&
                (it.value !is DownloadStatus.Success || cachedFile.exists())
        } ?: downloadFile(cachedFile, resource, accountId).stateIn(
            scope,
            SharingStarted.WhileSubscribed(),
            DownloadStatus.Idle
        )
        downloads[cachedFile] = download
        // Only one cleanup job runs at a time; a request made while one is active does not start
        // another.
        cleanupJob?.takeIf { it.isActive } ?: run {
            cleanupJob = scope.launch {
                // trim the cache once the download has finished
                download.first { it is DownloadStatus.Success || it is DownloadStatus.Error }
                cleanupCache()
            }
        }
        return download
    }

    fun isPreviewSupported(resourceName: String): Boolean {
        // Suffix match ignoring case, so "Report.PDF" matches "pdf".
        return supportedFileExtensions.any { extension -> resourceName.endsWith(extension, true) }
    }

    private fun downloadFile(
        cachedFile: File,
        resource: Resource,
        accountId: AccountId
    ) = flow<DownloadStatus> {
        // A file already in the cache is reported as Success without any network call.
        if (cachedFile.exists()) {
            emit(DownloadStatus.Success(cachedFile))
            return@flow
        }
        emit(DownloadStatus.Downloading(0f))

        // Data goes to a sibling ".download" file, so the cache file appears only after the
        // rename, once complete.
        val file = File("${cachedFile.absolutePath}.download")
        val result: Result<Boolean> = try {
            file.parentFile?.mkdirs()
            // Deleting first discards a partial file left by an earlier attempt.
            file.delete()
            file.createNewFile()
            val body = oovPreviewCommunicator.getPreviewPdf(
                resource.resourceId.toFileId(),
                accountId,
            ).getOrThrow()
            // With an unknown or zero length only the 0 and 1 progress values are emitted; with
            // 4096 bytes and 1 KB reads they are 0.25, 0.5, 0.75 and 1.0.
            val length = body.contentLength().toFloat()
            var totalBytesRead = 0L

            body.source().use { source ->
                file.sink().buffer().use { sink ->
                    while (!source.exhausted()) {
                        // Each read moves at most one chunk into the sink's buffer, which is
                        // written to the file when use closes the sink.
                        totalBytesRead += source.read(
                            sink.buffer,
                            DOWNLOAD_PROGRESS_BYTES.inBytes,
                        )
                        if (length > 0f) {
                            emit(DownloadStatus.Downloading(totalBytesRead / length))
                        }
                    }
                }
            }
            emit(DownloadStatus.Downloading(1f))
            // A failed rename is reported as an error; after a successful rename the delete
            // below finds no file left.
            check(file.renameTo(cachedFile)) { "Could not move the download into the cache file" }
            emit(DownloadStatus.Success(cachedFile))
            // The value is only the delete outcome; only a failure affects the code below.
            Result.success(file.delete())
        } catch (e: TimeoutCancellationException) {
            // This catch must come before the CancellationException one because a timeout is a
            // subclass of it.
            Result.failure(e)
        } catch (e: CancellationException) {
            // Regular cancellation is propagated; only timeouts are reported as errors.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // The failure becomes an Error status rather than failing the flow, so getPreviewFile
        // starts a new download on the next request.
        result.exceptionOrNull()?.let { throwable ->
            Timber.e(throwable)
            emit(DownloadStatus.Error(throwable))
        }
    }

    /**
     * runCatching turns a prune failure into a failed Result, which is logged and returned instead
     * of thrown.
     */
    internal suspend fun cleanupCache(): Result<List<File>> = withContext(ioDispatcher) {
        runCatching {
            fileUtilsWrapper.pruneOOVPreviewCache(
                MAX_CACHE_STORAGE,
                STORAGE_TO_FREE
            )
        }.onFailure {
            Timber.e(it, "Failed to trim preview cache.")
        }
    }

    /**
     * Downloads, existence checks and the downloads map all use this path, so they agree on one
     * file per resource and account.
     */
    private fun getCacheFile(
        resource: Resource,
        accountId: AccountId
    ) = fileUtilsWrapper.getOOVPreviewCacheFile(accountId, resource)

    /**
     * Success and Error end a download and are the states the cleanup job waits for; Downloading
     * carries progress from 0 to 1.
     */
    sealed interface DownloadStatus {
        data class Downloading(
            val progress: Float
        ) : DownloadStatus
        data object Idle : DownloadStatus
        data class Error(
            val error: Throwable
        ) : DownloadStatus
        data class Success(
            val file: File
        ) : DownloadStatus
    }

    companion object {
        /**
         * The chunk size per read, which sets how often progress is emitted.
         */
        internal val DOWNLOAD_PROGRESS_BYTES = 1.toStorageSize(DigitalStorageUnit.KILOBYTES)
        internal const val RETRY_COUNT: Int = 5
        internal val RETRY_DELAY: Duration = 3.toDuration(DurationUnit.SECONDS)
        private val MAX_CACHE_STORAGE = 50.toStorageSize(DigitalStorageUnit.MEGABYTES)
        private val STORAGE_TO_FREE = 25.toStorageSize(DigitalStorageUnit.MEGABYTES)
        private val SUPPORTED_FILE_EXTENSIONS = setOf(
            "doc", "docx", "odt", "rtf", "txt", "xls", "xlsx", "ods", "csv",
            "ppt", "pptx", "odp", "pdf", "dot", "dotx"
        )
    }
}
