/*
 * Starts OAuth2 authorization by creating, on each call, a new PrematureOAuth2AuthState bound to
 * the request URI, the shared credentials store and the fallback state passed in. The HTTP method
 * plays no part in the result.
 */
package com.meltarix.davsync.davclient.http.auth;

import java.net.URI;

import org.dmfs.httpessentials.HttpMethod;
import org.dmfs.httpessentials.executors.authorizing.AuthState;
import org.dmfs.httpessentials.executors.authorizing.AuthStrategy;
import org.dmfs.oauth2.client.OAuth2AccessToken;

/**
 * {@link AuthStrategy} for OAuth2 authentication.
 */
public final class OAuth2AuthStrategy implements AuthStrategy {

    public final InvalidatingCredentialsStore<OAuth2AccessToken> credentialsStore;

    public OAuth2AuthStrategy(InvalidatingCredentialsStore<OAuth2AccessToken> credentialsStore) {
        this.credentialsStore = credentialsStore;
    }

    @Override
    public AuthState authState(HttpMethod method, URI uri, AuthState fallback) {
        return new PrematureOAuth2AuthState(credentialsStore, uri, fallback);
    }
}
