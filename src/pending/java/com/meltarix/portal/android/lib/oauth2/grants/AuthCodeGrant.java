package com.meltarix.portal.android.lib.oauth2.grants;

import com.meltarix.portal.android.lib.oauth2.http.ExtendedAuthCodeTokenRequest;

import java.io.IOException;

import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.oauth2.client.OAuth2AccessToken;
import org.dmfs.oauth2.client.OAuth2Client;
import org.dmfs.oauth2.client.OAuth2Scope;

/**
 * A class that allows to fluently start a {@code authorization_code} access token request.
 */
public final class AuthCodeGrant
{
	private final OAuth2Client client;
	private final String authorizationCode;
	private final String redirectUri;
	private final OAuth2Scope scope;
	private final String codeVerifier;
	private final String clientId;


	public AuthCodeGrant(OAuth2Client client, String authorizationCode, String redirectUri, OAuth2Scope scope, String
			codeVerifier, String clientId) {
		this.client = client;
		this.redirectUri = redirectUri;
		this.scope = scope;
		this.authorizationCode = authorizationCode;
		this.clientId = clientId;
		this.codeVerifier = codeVerifier;
	}


	/**
	 * Returns a {@link OAuth2AccessToken} for the specified grant.
	 *
	 * @param httpClient
	 * 	The {@link HttpRequestExecutor} used to send the grant to the authorization server.
	 *
	 * @return A {@link OAuth2AccessToken}, hopefully. The access token might also be invalid if the authorization server is broken.
	 *
	 * @throws IOException
	 * 	If a technical error occurred.
	 * @throws ProtocolError
	 * 	If HTTP response from the authorization server couldn't be parsed.
	 * @throws ProtocolException
	 * 	If the response can't be parsed as an {@link OAuth2AccessToken}.
	 */
	public OAuth2AccessToken accessToken(HttpRequestExecutor httpClient)
	throws IOException, ProtocolError, ProtocolException
	{
		return client.accessToken(new ExtendedAuthCodeTokenRequest(authorizationCode, redirectUri, scope, codeVerifier, clientId),
			httpClient);
	}
}
