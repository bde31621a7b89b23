package com.meltarix.portal.android.mail.tracking.adtracker

import android.content.Context
import android.net.ConnectivityManager
import java.net.URI
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import timber.log.Timber

/**
 * Process-wide holder for the tracking URL queue and the single background thread that drains it.
 */
object TrackerCommon {

    /**
     * Bounded to 256 URLs. When it is full, addToWorkQueue drops the oldest entry instead of
     * blocking or throwing.
     */
    val WORK_QUEUE: BlockingQueue<URI> = ArrayBlockingQueue(256)

    private var workerRunnable: WorkerRunnable? = null

    private var workerContext: Context? = null

    var WORKER_THREAD: Thread? = null

    private var useCookie = true

    @JvmStatic
    @Synchronized
    fun addToWorkQueue(uri: URI) {
        // Polling and then adding under the lock keeps concurrent callers from failing the add.
        // The worker only removes entries, so room made here stays free.
        if (WORK_QUEUE.remainingCapacity() < 1) {
            Timber.w("Acme Tracking: queue full, removing oldest element")
            WORK_QUEUE.poll()
        }
        WORK_QUEUE.add(uri)
    }

    @JvmStatic
    @Synchronized
    fun setUseCookies(useCookies: Boolean) {
        // Kept here so a worker created later by spawnWorkerThread starts with the same setting.
        useCookie = useCookies
        workerRunnable?.setUseCookies(useCookies)
    }

    @JvmStatic
    @Synchronized
    fun spawnWorkerThread(context: Context) {
        // prevent multiple threads
        if (WORKER_THREAD?.isAlive == true) {
            return
        }

        // A new worker is built only after the thread check passes, so a running worker keeps its
        // cookie store.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        workerContext = context

        workerRunnable = WorkerRunnable(context, cm).apply {
            setUseCookies(useCookie)
        }

        WORKER_THREAD = Thread(workerRunnable, "tracker-thread").apply {
            priority = Thread.MIN_PRIORITY
            // A daemon thread does not keep the process alive, so queued URLs may be lost on exit.
            isDaemon = true
            start()
        }
    }

    @Synchronized
    fun clearWorkerThread() {
        // Called by the worker when its queue runs empty, so the next spawnWorkerThread starts a
        // fresh thread. URLs queued after the worker last saw the queue empty get a new thread here.
        WORKER_THREAD = null
        workerContext?.let { if (WORK_QUEUE.isNotEmpty()) spawnWorkerThread(it) }
    }
}
