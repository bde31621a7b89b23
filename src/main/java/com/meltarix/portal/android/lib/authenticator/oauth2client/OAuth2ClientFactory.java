/*
 * Exposes one OAuth 2.0 client configuration: its endpoints, its credentials, and a client built
 * from them.
 */
package com.meltarix.portal.android.lib.authenticator.oauth2client;

import org.dmfs.oauth2.client.OAuth2Client;

public interface OAuth2ClientFactory {
    OAuth2Client oAuth2Client ();

    String contextEndpoint();

    String tokenEndpoint();

    String authorizationEndpoint();

    JsonOAuth2ClientCredentials getClientCredentials();
}
