/*
 * Resolves a brand string to its OAuth 2.0 client configuration.
 */
package com.meltarix.portal.android.lib.authenticator.oauth2client;

public interface OAuth2ClientFactoryFactory {
    OAuth2ClientFactory oAuth2ClientFactory(String brand);
}
