/*
 * Describes the form body of an OAuth2 token request that trades a legacy token for an access
 * token.
 */
package com.meltarix.portal.network.oauth2.http;

import org.dmfs.httpessentials.client.HttpRequestEntity;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.oauth2.client.http.entities.XWwwFormUrlEncodedEntity;
import org.dmfs.oauth2.client.http.requests.AbstractAccessTokenRequest;
import org.dmfs.oauth2.client.utils.ImmutableEntry;

/**
 * AccessToken request for legacy token exchange.
 */
public final class LegacyTokenExchangeRequest extends AbstractAccessTokenRequest {

    private final String tokenType;
    private final String legacyToken;
    private final OAuth2Scope scope;
    private final String deviceName;


    public LegacyTokenExchangeRequest(String tokenType, String legacyToken, OAuth2Scope scope,
        String deviceName) {
        // The base class also receives the scope, but a copy is kept here because requestEntity
        // reads it directly.
        super(scope);
        this.scope = scope;
        this.tokenType = tokenType;
        this.legacyToken = legacyToken;
        this.deviceName = deviceName;
    }

    @Override
    public HttpRequestEntity requestEntity() {
        // Sends four form fields, with the scope written via its toString; a null scope throws
        // NullPointerException here.
        return new XWwwFormUrlEncodedEntity(
            new ImmutableEntry("legacy_token", legacyToken),
            new ImmutableEntry("token_type", tokenType),
            new ImmutableEntry("device_name", deviceName),
            new ImmutableEntry("scope", scope.toString()));
    }
}
