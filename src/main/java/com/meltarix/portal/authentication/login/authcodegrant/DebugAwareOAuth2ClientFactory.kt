/*
 * Wraps another OAuth2ClientFactory and forwards every call unchanged except
 * authorizationEndpoint. That URL is parsed and passed through
 * DebugRegistrationUrlProvider.getUrlOrOverride, and whatever the provider returns becomes the
 * endpoint string. The client, the context and token endpoints, and the client credentials come
 * straight from the delegate.
 */
package com.meltarix.portal.authentication.login.authcodegrant

import android.net.Uri

import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientCredentials
import com.meltarix.portal.android.lib.authenticator.oauth2client.OAuth2ClientFactory

import org.dmfs.oauth2.client.OAuth2Client

class DebugAwareOAuth2ClientFactory(
        private val delegate: OAuth2ClientFactory,
        private val debugUrlProvider: DebugRegistrationUrlProvider) : OAuth2ClientFactory {

    override fun oAuth2Client(): OAuth2Client = delegate.oAuth2Client()

    override fun contextEndpoint(): String = delegate.contextEndpoint()

    override fun tokenEndpoint(): String = delegate.tokenEndpoint()

    override fun authorizationEndpoint(): String = delegate.authorizationEndpoint()
            .let { debugUrlProvider.getUrlOrOverride(Uri.parse(it)).toString() }

    override fun getClientCredentials(): JsonOAuth2ClientCredentials = delegate.clientCredentials
}
