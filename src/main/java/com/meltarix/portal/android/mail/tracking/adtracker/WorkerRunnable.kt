/*
 * Drains a shared queue of tracking URIs on a background thread, sending each one through
 * TrackingSender with a persistent cookie store, an HTTP client provider and a fresh
 * Request.Builder per request. run() loops while the queue is not empty. If the network is
 * unusable it sleeps sleepOnNoConnection, 10 minutes by default; otherwise it sends a batch with
 * sendQueue() and then sleeps sleepBetweenBatchSend, 2 minutes by default. sendQueue() polls URIs
 * until the queue empties or an IOException hands the failed URI back to TrackerCommon and ends
 * the batch. Once run() finds the queue empty, it calls TrackerCommon.clearWorkerThread().
 */
package com.meltarix.portal.android.mail.tracking.adtracker

import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.VisibleForTesting
import com.meltarix.portal.android.lib.util.Io
import java.io.IOException
import java.net.URI
import java.util.concurrent.BlockingQueue
import javax.inject.Provider
import okhttp3.Request
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Worker to send the tracking events to the webserver.
 */
class WorkerRunnable private constructor(
    context: Context,
    private val connectivityManager: ConnectivityManager,
    private val workQueue: BlockingQueue<URI>,
    private val sleepOnNoConnection: Long,
    private val sleepBetweenBatchSend: Long,
    private val trackingSender: TrackingSender = TrackingSender()
) : Runnable {

    /**
     * Shared by every send from this worker; setUseCookies switches cookie use on this store.
     */
    private val cookieStore = PersistentCookieStore(context)
    private val httpClientProvider = HttpClientProvider()
    private val requestBuilderProvider = Provider { Request.Builder() }

    /**
     * Production constructor, which uses the shared TrackerCommon.WORK_QUEUE and the default sleep
     * intervals.
     */
    constructor(
        context: Context,
        connectivityManager: ConnectivityManager
    ) : this(
        context,
        connectivityManager,
        TrackerCommon.WORK_QUEUE,
        SLEEP_ON_NO_CONNECTION,
        SLEEP_BETWEEN_BATCHSEND,
        TrackingSender()
    )

    /**
     * Lets tests inject the queue and sender while keeping the default sleeps.
     */
    @VisibleForTesting
    constructor(
        context: Context,
        connectivityManager: ConnectivityManager,
        workQueue: BlockingQueue<URI>,
        trackingSender: TrackingSender
    ) : this(
        context,
        connectivityManager,
        workQueue,
        SLEEP_ON_NO_CONNECTION,
        SLEEP_BETWEEN_BATCHSEND,
        trackingSender
    )

    override fun run() {
        // The sleep after a batch runs even when that batch emptied the queue, so the loop exits
        // about 2 minutes after the last send.
        while (!workQueue.isEmpty()) {
            try {
                val withoutNetworkSleepTime = calcSleepTimeDependingOnNetworkState()
                // Zero means the network is usable; when disconnected, 600000 is returned and the
                // thread waits 10 minutes before checking again.
                if (withoutNetworkSleepTime != NETWORKOK_NOSLEEP) {
                    Thread.sleep(withoutNetworkSleepTime)
                } else {
                    sendQueue()
                    Thread.sleep(sleepBetweenBatchSend)
                }
            } catch (e: InterruptedException) {
                Timber.d(e, "Background job for sending tracking events was interrupted before finishing.")
                // Thread.sleep clears the interrupt flag when it throws, so it is set again here
                // for anything that checks the thread later.
                Thread.currentThread().interrupt()
            } catch (e: RuntimeException) {
                // The queue is kept and the loop tries again on its next pass.
                Timber.w(e, "Unexpected runtime error while sending tracking events.")
            } catch (e: OutOfMemoryError) {
                Timber.w(e, "Out of memory while sending tracking events. "
                        + "Cleaning queue to conserve memory. The application should be stopped as soon as possible. ")
                // Dropping every pending URI frees memory, and the empty queue then ends the loop.
                workQueue.clear()
            }
        }
        TrackerCommon.clearWorkerThread()
    }

    fun setUseCookies(useCookies: Boolean) {
        cookieStore.setUseCookies(useCookies)
    }

    /**
     * True when there is no active network or it is neither connected nor connecting.
     */
    private val isDisconnected: Boolean
        get() {
            val networkInfo = connectivityManager.activeNetworkInfo
            return if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
                true
            } else false
        }

    @VisibleForTesting
    fun calcSleepTimeDependingOnNetworkState(): Long {
        if (isDisconnected) {
            Timber.d("Not connected")
            return sleepOnNoConnection
        }
        return NETWORKOK_NOSLEEP
    }

    @VisibleForTesting
    fun sendQueue() {
        // stops the batch after a connection failure, the failed uri is queued again
        var go = true
        do {
            // poll returns null instead of blocking when the queue is already empty.
            val uri = workQueue.poll()
            if (uri != null) {
                var isResponseOK = false
                var response: ResponseBody? = null
                try {
                    response = trackingSender.send(httpClientProvider, requestBuilderProvider, cookieStore, uri)
                    // A null body counts as not OK and leaves nothing to close.
                    isResponseOK = response != null
                } catch (exception: IOException) {
                    Timber.w(exception, "Device connection issues. Could not send tracking events to url=%s", uri)
                    // Clearing go ends this batch after the failed URI, so no further URIs are
                    // tried on a dead connection.
                    TrackerCommon.addToWorkQueue(uri)
                    go = false
                } catch (exception: Exception) {
                    // Drops only this URI; the batch continues with the next one.
                    Timber.e(exception, "Unknown issue while sending tracking events. Skipping url=%s", uri)
                } catch (exception: OutOfMemoryError) {
                    // Clearing the queue also ends the do-while, since the loop condition then
                    // fails.
                    workQueue.clear()
                    Timber.e(exception, "Out of memory while sending tracking events.")
                } finally {
                    // Closes the body only when the sender returned one.
                    if (isResponseOK) {
                        Io.closeQuietly(response)
                    }
                }
            }
        } while (go && !workQueue.isEmpty())
    }

    companion object {
        const val TIMEOUT_CONNECTION = 30000
        const val TIMEOUT_SOCKET = 30000
        const val NETWORKOK_NOSLEEP = 0L
        /**
         * 1000 * 60 * 2 = 120000 ms, passed to Thread.sleep, which takes milliseconds.
         */
        val SLEEP_BETWEEN_BATCHSEND = (1000 * 60 * 2).toLong()
        /**
         * 1000 * 60 * 10 = 600000 ms.
         */
        val SLEEP_ON_NO_CONNECTION = (1000 * 60 * 10).toLong()
    }
}
