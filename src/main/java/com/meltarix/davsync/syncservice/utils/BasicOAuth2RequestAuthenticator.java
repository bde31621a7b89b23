/*
 * Authenticates requests by wrapping each one in a decorator that sends the token given at
 * construction as a bearer token. The same token is used for every request.
 */
package com.meltarix.davsync.syncservice.utils;

import org.dmfs.httpessentials.client.HttpRequest;
import org.dmfs.oauth2.client.OAuth2AccessToken;
import org.dmfs.oauth2.client.http.decorators.BearerAuthRequestDecorator;

public final class BasicOAuth2RequestAuthenticator implements OAuth2RequestAuthenticator {

	private final OAuth2AccessToken accessToken;

	public BasicOAuth2RequestAuthenticator(OAuth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	@Override
	public <T> HttpRequest<T> authenticate(HttpRequest<T> request) {
		return new BearerAuthRequestDecorator<T>(request, accessToken);
	}
}
