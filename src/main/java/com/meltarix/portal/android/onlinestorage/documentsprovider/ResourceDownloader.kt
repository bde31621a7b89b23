/*
 * Produces a local file for a remote resource, reusing one already on disk and otherwise
 * downloading it while the calling thread waits. Downloads run one at a time on a single
 * background thread shared by all calls on the instance. A CancellationSignal can abort both the
 * transfer and the wait. Download failures and cancellation both come back as null, and a lack of
 * disk space also clears the documents provider cache for that account.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider

import android.os.CancellationSignal

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.transfer.network.TransferCanceller
import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import timber.log.Timber

/**
 * Synchronized and blocking download of the remote resource to a local file.
 */
class ResourceDownloader(
        private val networkUtils: NetworkUtils,
        private val fileDownloader: FileDownloaderForExternalOpening,
        private val fileUtil: FileUtilsWrapper
) {

    /**
     * A single thread, so concurrent requests queue their downloads one after another instead of
     * running in parallel.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun createFileForResource(accountId: AccountId, resource: Resource, cancellationSignal: CancellationSignal?): File? {
        return fileUtil.getFileOnDisk(accountId, resource)
                ?: fileForRemoteResource(accountId, resource, cancellationSignal)
    }

    /**
     * Returns null at once without an active connection. Otherwise it blocks until the download
     * finishes, fails or is cancelled.
     */
    private fun fileForRemoteResource(accountId: AccountId, resource: Resource, cancellationSignal: CancellationSignal?): File? {
        // Only an active connection is checked, not whether mobile downloads are allowed
        return if (networkUtils.hasActiveNetworkConnection()) {
            val file = fileUtil.createLocalTargetFile(accountId, resource)
            val canceller = TransferCanceller()

            val future = executor.submit(Callable {
                fileDownloader.downloadData(
                        accountId,
                        resource.parentResourceId,
                        resource,
                        file,
                        false,
                        canceller
                )
                file
            })

            // Stops the transfer through the canceller and cancels the future with interruption,
            // which makes the waiting future.get below throw CancellationException.
            cancellationSignal?.setOnCancelListener {
                canceller.cancel()
                if (!future.isCancelled) {
                    future.cancel(true)
                }
            }

            try {
                // Blocks the caller; on success the result is the target file created above.
                future.get()
            } catch (e: ExecutionException) {
                // ExecutionException wraps whatever downloadData threw. For example, a
                // SmartDriveException of type GENERAL_NOT_ENOUGH_DISK_SPACE triggers the cache
                // cleanup, and null is still returned; any other cause just returns null.
                val exception = e.cause as? SmartDriveException
                if (exception?.type == ErrorType.GENERAL_NOT_ENOUGH_DISK_SPACE) {
                    fileUtil.cleanupDocsProviderCache(accountId)
                }
                null
            } catch (e: CancellationException) {
                null
            }
        } else {
            Timber.e("No internet to download the remote resource.")
            null
        }
    }
}
