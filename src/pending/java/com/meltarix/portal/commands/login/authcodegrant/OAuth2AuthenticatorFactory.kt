/*
 * Builds an OAuth2Authenticator for a given brand. All authenticators share one HTTP client and
 * one client-factory source, which is created once per factory with a new credential store.
 */
package com.meltarix.portal.commands.login.authcodegrant

import android.content.Context

import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.oauth2.OAuth2Authenticator
import com.meltarix.portal.authenticator.OAuthCredentialStore

import dagger.Reusable

import okhttp3.OkHttpClient

@Reusable
class OAuth2AuthenticatorFactory(
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context
) {

    private val jsonOAuth2ClientFactoryFactory = JsonOAuth2ClientFactoryFactory(OAuthCredentialStore())

    /**
     * Each call builds a new authenticator, and nothing is cached per brand.
     */
    fun getOauth2Authenticator(eueBrand: String): OAuth2Authenticator {
        return OAuth2Authenticator(
            jsonOAuth2ClientFactoryFactory.oAuth2ClientFactory(eueBrand),
            okHttpClient
        )
    }
}
