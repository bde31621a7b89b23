/*
 * Suspending callback that fetches the module's data store manager when invoked and passes it the
 * maximum stored-event count captured at construction.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class Tracking2ModuleTracking2MaxEventsCountToStoreTextWatcherClosure1x1(
    private val module: Tracking2Module,
    private val maxEventsCountToStore: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.tracking2DataStoreManager.get().setMaxEventCountToStoreByDebugDrawer(maxEventsCountToStore)
    }
}
