/*
 * Suspending callback that fetches the module's data store manager when invoked and passes it the
 * visit interval in seconds captured at construction.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class Tracking2ModuleTracking2VisitIntervalTextWatcherClosure1x1(
    private val module: Tracking2Module,
    private val visitIntervalInSeconds: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.tracking2DataStoreManager.get().setVisitIntervalInSecondsByDebugDrawer(visitIntervalInSeconds)
    }
}
