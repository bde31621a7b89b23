package com.meltarix.portal.authentication.legacy

import android.content.Context
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import okhttp3.OkHttpClient

/**
 * Provides the [LegacyTokenAuthenticator].
 */
class TokenAuthenticatorProvider(private val appContext: Context, private val moduleAdapter: AuthenticationModuleAdapter, private val okHttpClient: OkHttpClient) {

    /**
     * @return the token authenticator
     */
    fun provideTokenAuthenticator(): LegacyTokenAuthenticator = LegacyTokenAuthenticator(appContext, moduleAdapter, okHttpClient)
}
