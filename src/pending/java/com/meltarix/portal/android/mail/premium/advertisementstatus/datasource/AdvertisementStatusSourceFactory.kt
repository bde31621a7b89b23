/*
 * Chooses the advertisement status source for an account: the one backed by remote user
 * configuration when the account supports it, otherwise the mobile context one. Both sources are
 * injected once, and every call returns one of those same two instances.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.isConfixSupported

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

class AdvertisementStatusSourceFactory(
    private val confixAdvertisementStatusSource: ConfixAdvertisementStatusSource,
    private val mobileContextAdvertisementStatusSource: MobileContextAdvertisementStatusSource,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    suspend fun get(account: Account2): AdvertisementStatusSource {
        return withContext(ioDispatcher) {
            // The support check runs inside the IO context, so any work behind this property stays
            // off the caller's dispatcher.
            if (account.isConfixSupported) {
                confixAdvertisementStatusSource
            } else {
                mobileContextAdvertisementStatusSource
            }
        }
    }
}
