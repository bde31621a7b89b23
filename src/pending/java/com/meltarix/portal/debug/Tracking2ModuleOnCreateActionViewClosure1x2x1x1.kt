/*
 * Suspending callback that asks the module's event collector to flush events for the one account
 * it was built with.
 */
package com.meltarix.portal.debug

import com.meltarix.portal.account.Account
import kotlinx.coroutines.CoroutineScope

internal class Tracking2ModuleOnCreateActionViewClosure1x2x1x1(
    private val module: Tracking2Module,
    private val account: Account
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        module.collector.flush(account.uuid)
    }
}
