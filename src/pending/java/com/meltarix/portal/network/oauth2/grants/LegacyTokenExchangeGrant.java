/*
 * Exchanges a legacy token for an OAuth2 access token. The constructor keeps the client, token
 * type, legacy token, scope and device name. accessToken wraps them in a new
 * LegacyTokenExchangeRequest on every call and lets the OAuth2 client run it with the executor
 * given.
 */
package com.meltarix.portal.network.oauth2.grants;

import com.meltarix.portal.network.oauth2.http.LegacyTokenExchangeRequest;

import java.io.IOException;

import org.dmfs.httpessentials.client.HttpRequestExecutor;
import org.dmfs.httpessentials.exceptions.ProtocolError;
import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.oauth2.client.OAuth2AccessToken;
import org.dmfs.oauth2.client.OAuth2Client;
import org.dmfs.oauth2.client.OAuth2Scope;

/**
 * Grant that exchanges a legacy_token against an access_token
 */
public final class LegacyTokenExchangeGrant {

    private final OAuth2Client client;
    private final String tokenType;
    private final String legacyToken;
    private final OAuth2Scope scope;
    /**
     * Sent as the device_name form field of the token request.
     */
    private final String deviceName;

    public LegacyTokenExchangeGrant(OAuth2Client client, String tokenType,
        String legacyToken,
        OAuth2Scope scope, String deviceName) {
        this.client = client;
        this.tokenType = tokenType;
        this.legacyToken = legacyToken;
        this.scope = scope;
        this.deviceName = deviceName;
    }

    /**
     * Retrieve {@link OAuth2AccessToken} based on legacy token.
     *
     * @param httpRequestExecutor Http request executor
     * @return AccessToken
     * @throws IOException
     * @throws ProtocolError
     * @throws ProtocolException
     */
    public OAuth2AccessToken accessToken(HttpRequestExecutor httpRequestExecutor)
        throws IOException, ProtocolError, ProtocolException {
        // I/O and protocol errors from the client reach the caller unchanged; no token is cached
        // between calls.
        return client.accessToken(new LegacyTokenExchangeRequest(tokenType, legacyToken, scope, deviceName), httpRequestExecutor);
    }
}
