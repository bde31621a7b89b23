/*
 * Builds a new LegacyTokenAuthenticator each time it is asked, from the injected context, module
 * adapter and the client qualified as NoRedirectHttpClient.
 */
package com.meltarix.portal.authentication.login.legacy

import android.content.Context
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import okhttp3.OkHttpClient

class TokenAuthenticatorProvider(
    private val appContext: Context,
    private val moduleAdapter: AuthenticationModuleAdapter,
    @NoRedirectHttpClient private val okHttpClient: OkHttpClient
) {
    /**
     * Nothing is cached, so every call returns a separate instance.
     */
    fun provideTokenAuthenticator() = LegacyTokenAuthenticator(appContext, moduleAdapter, okHttpClient)
}
