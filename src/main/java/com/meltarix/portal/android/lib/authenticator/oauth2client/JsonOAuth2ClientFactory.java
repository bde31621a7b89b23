/*
 * Describes one OAuth 2.0 client configuration that Jackson reads from a JSON object: three
 * endpoint strings and a nested credentials object. The getters return the stored values
 * unchanged. oAuth2Client() builds a fresh client on every call by parsing the token endpoint,
 * wrapping it in an authorization provider and pairing that provider with the credentials.
 */
package com.meltarix.portal.android.lib.authenticator.oauth2client;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;

import org.dmfs.oauth2.client.BasicOAuth2AuthorizationProvider;
import org.dmfs.oauth2.client.BasicOAuth2Client;
import org.dmfs.oauth2.client.OAuth2AuthorizationProvider;
import org.dmfs.oauth2.client.OAuth2Client;
import org.dmfs.rfc3986.uris.EmptyUri;
import org.dmfs.rfc5545.Duration;

public final class JsonOAuth2ClientFactory implements OAuth2ClientFactory {

    private final String tokenEndpoint;
    private final String authorizationEndpoint;
    private final String contextEndpoint;
    private final JsonOAuth2ClientCredentials clientCredentials;

    /**
     * Each parameter is bound to the JSON key named in its annotation; the credentials key is
     * deserialized through the credentials class's own creator.
     */
    @SuppressWarnings("checkstyle:HiddenField")
    @JsonCreator
    public JsonOAuth2ClientFactory(@JsonProperty("token-endpoint") String tokenEndpoint,
                        @JsonProperty("authorization-endpoint") String authorizationEndpoint,
                        @JsonProperty("context-endpoint") String contextEndpoint,
                        @JsonProperty("client-credentials") JsonOAuth2ClientCredentials clientCredentials) {
        this.tokenEndpoint = tokenEndpoint;
        this.authorizationEndpoint = authorizationEndpoint;
        this.contextEndpoint = contextEndpoint;
        this.clientCredentials = clientCredentials;
    }

    @Override
    public OAuth2Client oAuth2Client() {
        // URI.create throws IllegalArgumentException for a malformed endpoint string and
        // NullPointerException when the token-endpoint key was absent.
        return oAuth2Client(URI.create(tokenEndpoint));
    }

    @Override
    public String contextEndpoint() {
        return contextEndpoint;
    }

    @Override
    public String tokenEndpoint() {
        return tokenEndpoint;
    }

    @Override
    public String authorizationEndpoint() {
        return authorizationEndpoint;
    }

    @Override
    public JsonOAuth2ClientCredentials getClientCredentials() {
        return clientCredentials;
    }

    private OAuth2Client oAuth2Client(OAuth2AuthorizationProvider authorization) {
        // The client gets an empty redirect URI.
        return new BasicOAuth2Client(authorization, clientCredentials, EmptyUri.INSTANCE);
    }

    private OAuth2Client oAuth2Client(URI tokenEndpointUri) {
        // Sign 1 with zero days and one hour gives a positive one-hour duration for the provider.
        Duration oneHour = new Duration(1, 0, 1, 0, 0);
        // The authorization endpoint argument is null, so the provider is built from the token
        // endpoint alone.
        BasicOAuth2AuthorizationProvider authorizationProvider = new BasicOAuth2AuthorizationProvider(null, tokenEndpointUri, oneHour);
        return oAuth2Client(authorizationProvider);
    }
}
