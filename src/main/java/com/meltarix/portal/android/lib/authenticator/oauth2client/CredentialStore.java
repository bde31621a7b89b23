package com.meltarix.portal.android.lib.authenticator.oauth2client;

import android.content.res.Resources;

/**
 * Source of the JSON document that JsonOAuth2ClientFactoryFactory parses into per-brand OAuth2
 * client configurations.
 */
public interface CredentialStore {
	/**
	 * Returns a string that contains a JSON description of all OAuth 2.0 clients.
	 *
	 * @param resources The application's resources
	 * @return The JSON string
	 * @throws Exception
	 */
	String provideCredentialJson(Resources resources)
			throws Exception;
}
