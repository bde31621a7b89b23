/*
 * Combines every injected WorkerFactory into one WorkManager DelegatingWorkerFactory, which asks
 * the added factories in turn to create a worker.
 */
package com.meltarix.portal.android.lib.workmanager

import androidx.work.WorkerFactory

import javax.inject.Inject

internal class DelegatingWorkerFactory @Inject constructor(
    factories: Set<WorkerFactory>
) : androidx.work.DelegatingWorkerFactory() {

    init {
        factories.forEach(::addFactory)
    }
}
