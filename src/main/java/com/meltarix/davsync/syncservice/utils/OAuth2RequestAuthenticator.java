package com.meltarix.davsync.syncservice.utils;

import org.dmfs.httpessentials.client.HttpRequest;

/**
 * Adds an OAuth2 authorization header to an {@link HttpRequest}.
 *
 */
public interface OAuth2RequestAuthenticator {

	/**
	 * Adds the OAuth2 authentication header to the request.
	 *
	 * @param request
	 *             The {@link HttpRequest} to sign.
	 */
	<T> HttpRequest<T> authenticate(HttpRequest<T> request);
}
