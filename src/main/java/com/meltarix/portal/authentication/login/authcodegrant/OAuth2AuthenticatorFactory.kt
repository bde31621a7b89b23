/*
 * Builds an OAuth2Authenticator for a brand. Each call asks the injected factory-factory for a
 * client factory for that brand and pairs it with the shared authentication OkHttpClient. Nothing
 * is cached, so every call returns a new authenticator, even for the same brand.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.oauth2.OAuth2Authenticator
import com.meltarix.portal.authentication.di.AuthenticationHttpClient
import okhttp3.OkHttpClient

class OAuth2AuthenticatorFactory(
    @AuthenticationHttpClient private val okHttpClient: OkHttpClient,
    private val jsonOAuth2ClientFactoryFactory: JsonOAuth2ClientFactoryFactory,
    private val debugRegistrationUrlProvider: DebugRegistrationUrlProvider
) {

    fun getOauth2Authenticator(eueBrand: String): OAuth2Authenticator {
        val factory = jsonOAuth2ClientFactoryFactory.oAuth2ClientFactory(eueBrand)
        return OAuth2Authenticator(factory, okHttpClient)
    }
}
