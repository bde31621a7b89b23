/*
 * Holds the inputs of an OAuth2 password grant: client, user name, password, scope and device
 * name. accessToken turns them into an ExtendedUserCredentialsTokenRequest and has the client send
 * it through the given executor.
 */
package com.meltarix.portal.android.lib.oauth2.grants;

import com.meltarix.portal.android.lib.oauth2.http.ExtendedUserCredentialsTokenRequest;

import java.io.IOException;

import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.oauth2.client.OAuth2AccessToken;
import org.dmfs.oauth2.client.OAuth2Client;
import org.dmfs.oauth2.client.OAuth2Scope;

/**
 * A class that allows to fluently start a {@code password} access token request.
 *
 */
public final class TokenGrant
{
	private final OAuth2Client client;
	private final String userName;
	private final String passWord;
	private final OAuth2Scope scope;
	private final String deviceName;

	public TokenGrant(OAuth2Client client, String userName, String passWord, OAuth2Scope scope, String deviceName) {
		this.client = client;
		this.userName = userName;
		this.passWord = passWord;
		this.scope = scope;
		this.deviceName = deviceName;
	}


	/**
	 * Builds a new request on each call and sends it via the client; the client's IOException and
	 * protocol errors propagate unchanged.
	 */
	public OAuth2AccessToken accessToken(HttpRequestExecutor httpClient)
	throws IOException, ProtocolError, ProtocolException
	{
		return client.accessToken(new ExtendedUserCredentialsTokenRequest(userName, passWord, scope, deviceName),
			httpClient);
	}

}
