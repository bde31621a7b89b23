/*
 * Implements the shared login URL lookup without any authentication step: the given success URL
 * comes back unchanged inside a successful Result.
 */
package com.meltarix.portal.android.onlinestorage.account.ottjump

import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider

internal class NoOpSharedLoginUrlProviderImpl : SharedLoginUrlProvider {

    override suspend fun getAuthenticatedJumpUrlSafely(successUrl: String): Result<String> =
        runCatching {
            successUrl
        }
}
