/*
 * Body of a flow that reports DownloadStatus values for one resource's preview PDF. An existing
 * cacheFile ends the flow at once with Success. Otherwise the PDF from
 * repository.oovPreviewCommunicator is streamed into a sibling ".download" file while progress
 * fractions are emitted. That file is then renamed to cacheFile. Any failure other than plain
 * cancellation is logged and ends the flow with one Error.
 */
package com.meltarix.portal.android.onlinestorage.oovpreview.repository

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.toFileId
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository.DownloadStatus
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import okio.buffer
import okio.sink
import timber.log.Timber
import java.io.File
import java.util.concurrent.CancellationException

internal class OOVPreviewRepositoryDownloadFileClosure(
    private val cacheFile: File,
    private val repository: OOVPreviewRepository,
    private val resource: Resource,
    private val accountId: AccountId,
) : suspend (FlowCollector<DownloadStatus>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DownloadStatus>) {
        if (cacheFile.exists()) {
            collector.emit(DownloadStatus.Success(cacheFile))
            return
        }
        collector.emit(DownloadStatus.Downloading(0f))

        val file = File("${cacheFile.absolutePath}.download")
        val result: Result<Boolean> = try {
            file.parentFile?.mkdirs()
            // Deleting first drops leftovers from an earlier interrupted attempt before a fresh
            // empty file is created.
            file.delete()
            file.createNewFile()
            val body = repository.oovPreviewCommunicator.getPreviewPdf(
                resource.resourceId.toFileId(),
                accountId,
            ).getOrThrow()
            val length = body.contentLength().toFloat()
            var totalBytesRead = 0L

            body.source().use { source ->
                file.sink().buffer().use { sink ->
                    while (!source.exhausted()) {
                        // Each step moves up to DOWNLOAD_PROGRESS_BYTES into the sink's buffer,
                        // which is written to the file when the sink closes.
                        totalBytesRead += source.read(
                            sink.buffer,
                            OOVPreviewRepository.DOWNLOAD_PROGRESS_BYTES.inBytes,
                        )
                        if (length > 0f) {
                            collector.emit(DownloadStatus.Downloading(totalBytesRead / length))
                        }
                    }
                }
            }
            collector.emit(DownloadStatus.Downloading(1f))
            // A failed rename is reported as an error; after a successful rename the delete
            // below finds no file left.
            check(file.renameTo(cacheFile)) { "Could not move the download into the cache file" }
            collector.emit(DownloadStatus.Success(cacheFile))
            Result.success(file.delete())
        } catch (e: TimeoutCancellationException) {
            // This catch must stay above the CancellationException one, because a timeout is a
            // subclass and would otherwise be rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            // Regular cancellation is propagated; only timeouts are reported as errors.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // Error is emitted after the try, so a failure after earlier progress events still ends
        // the flow with exactly one Error.
        result.exceptionOrNull()?.let { throwable ->
            Timber.e(throwable)
            collector.emit(DownloadStatus.Error(throwable))
        }
    }
}
