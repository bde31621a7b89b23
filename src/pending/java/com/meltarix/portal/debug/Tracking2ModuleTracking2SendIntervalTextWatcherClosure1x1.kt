/*
 * Suspending callback that fetches the module's data store manager when invoked and passes it the
 * send interval in seconds captured at construction.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class Tracking2ModuleTracking2SendIntervalTextWatcherClosure1x1(
    private val module: Tracking2Module,
    private val sendIntervalInSeconds: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.tracking2DataStoreManager.get().setSendIntervalInSecondsByDebugDrawer(sendIntervalInSeconds)
    }
}
