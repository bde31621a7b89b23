package com.meltarix.portal.android.onlinestorage.transfer.service

/**
 * An interface that exposes only the 'isStopped' state of the [ListenableWorker]
 */
interface WorkerStoppedCallback {
    /**
     * Returns true once WorkManager has asked the worker to stop.
     */
    fun isStopped(): Boolean
}
