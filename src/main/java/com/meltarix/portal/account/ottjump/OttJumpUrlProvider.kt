/*
 * Turns an OttRequest into a URL string using a fresh OneTimeTokenProvider from
 * AccountOttProvider. The work runs on the background dispatcher, and an OttException from the
 * token provider is passed on to the caller uncaught.
 */
package com.meltarix.portal.account.ottjump

import com.meltarix.portal.android.lib.ott.OttException
import com.meltarix.portal.android.lib.ott.OttRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OttJumpUrlProvider(
    private val accountOttProvider: AccountOttProvider,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    @Throws(OttException::class)
    suspend fun fetchUrl(ottRequest: OttRequest): String =
        withContext(backgroundDispatcher) {
            accountOttProvider.provideOttTokenProvider().provideOttUrlAsync(ottRequest)
        }
}
