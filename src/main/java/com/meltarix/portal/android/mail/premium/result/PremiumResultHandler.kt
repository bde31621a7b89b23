/*
 * Forwards a premium success for an account to every listener the registry holds at call time,
 * running each listener's suspend callback concurrently on a background coroutine scope, so
 * onSuccess returns without waiting for them.
 */
package com.meltarix.portal.android.mail.premium.result

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.premium.advertisementstatus.di.AdvertisementStatusScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

@AdvertisementStatusScope
class PremiumResultHandler(
    private val premiumResultRegistry: PremiumResultRegistry,
    @Dispatcher(UipDispatchers.IO)
    backgroundDispatcher: CoroutineContext
) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so later onSuccess
     * calls can still launch.
     */
    private val ioScope = CoroutineScope(backgroundDispatcher + SupervisorJob())

    fun onSuccess(accountUuid: String) {
        ioScope.launch {
            premiumResultRegistry.allListeners().map { listener ->
                async { listener.onSuccess(accountUuid) }
            }.awaitAll()
        }
    }
}
