/*
 * Adds an OAuth2 bearer token to requests before any challenge arrives. authorization() reads the
 * token from the credentials store for the request URI. On a challenge, withChallenges()
 * invalidates that token and asks the store again. If a token comes back, it returns a
 * DelegatingFallbackAuthState that keeps sending the new token and passes any later challenge to
 * the fallback. If no token comes back, the challenges go straight to the fallback.
 */
package com.meltarix.davsync.davclient.http.auth;

import java.net.URI;

import org.dmfs.httpessentials.exceptions.UnauthorizedException;
import org.dmfs.httpessentials.executors.authorizing.AuthInfo;
import org.dmfs.httpessentials.executors.authorizing.AuthScope;
import org.dmfs.httpessentials.executors.authorizing.AuthState;
import org.dmfs.httpessentials.executors.authorizing.AuthStrategy;
import org.dmfs.httpessentials.executors.authorizing.Authorization;
import org.dmfs.httpessentials.executors.authorizing.Challenge;
import org.dmfs.httpessentials.executors.authorizing.authscopes.UriScope;
import org.dmfs.jems.fragile.Fragile;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.SinglePresent;
import org.dmfs.jems.optional.decorators.Frozen;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.adapters.Unchecked;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.oauth2.client.OAuth2AccessToken;

/**
 * {@link AuthState} which authorizes requests up front with an {@link OAuth2AccessToken}.
 * When {@link #withChallenges(Iterable)} is called, the current {@link OAuth2AccessToken} is invalidated and a new one
 * is retrieved, which is used by a {@link DelegatingFallbackAuthState} from this point on.
 * If no token is available, the challenges are handed to the fallback {@link AuthState}.
 */
public final class PrematureOAuth2AuthState implements AuthState {

    public final InvalidatingCredentialsStore<OAuth2AccessToken> credentialsStore;
    public final AuthState fallback;
    public final URI uri;

    public PrematureOAuth2AuthState(InvalidatingCredentialsStore<OAuth2AccessToken> credentialsStore, URI uri,
            AuthState fallback) {
        this.credentialsStore = credentialsStore;
        this.uri = uri;
        this.fallback = fallback;
    }

    @Override
    public AuthState withChallenges(Iterable<Challenge> challenges) throws UnauthorizedException {
        // Same URI scope that authorization() uses, so both lookups ask the store for the same
        // credentials.
        final AuthScope authScope = new UriScope(this.uri);
        // Steps: take the current credentials, invalidate them and fetch new ones (MapCollapsed
        // keeps an absent result absent), freeze so isPresent() and value() don't repeat the
        // invalidate-and-fetch, map a present token to a deferred DelegatingFallbackAuthState, and
        // back an absent result with a deferred fallback call.
        Fragile<AuthState, UnauthorizedException> fragileAuthState =
                new Backed<Fragile<AuthState, UnauthorizedException>>(
                        new Mapped<>(token -> () -> new DelegatingFallbackAuthState(this, token, fallback),
                                new Frozen<>(new MapCollapsed<>(invalidateToken -> {
                                    // Must run before the next lookup so that lookup isn't served
                                    // the token that was just challenged.
                                    credentialsStore.invalidate(invalidateToken);
                                    return credentialsStore.credentials(authScope);
                                }, credentialsStore.credentials(authScope)))),
                        (Fragile<AuthState, UnauthorizedException>) () -> this.fallback.withChallenges(challenges)
                ).value();

        // The fallback's withChallenges() runs only here and only when no new token was found, so
        // its UnauthorizedException surfaces from this call.
        return fragileAuthState.value();
    }

    @Override
    public Optional<Authorization> authorization() {
        // Absent when the store yields no credentials; a ProtocolException from reading the token
        // is rethrown unchecked.
        return new Mapped<>(token -> new Unchecked<>(() -> new BearerAuthorization(token.accessToken().toString())).value()
                ,
                credentialsStore.credentials(new UriScope(this.uri)));
    }

    @Override
    public AuthStrategy prematureAuthStrategy(Optional<AuthInfo> etag) {
        // Method, URI and auth info are ignored; later requests get this same state, and with it a
        // fresh store lookup.
        return (m, u, a) -> this;
    }

    /**
     * {@link AuthState} which authorizes with the given access token and hands any further challenges to the
     * {@link #fallback} auth state.
     */
    public static final class DelegatingFallbackAuthState implements AuthState {

        public final AuthState delegate;
        public final AuthState fallback;
        public final OAuth2AccessToken token;

        public DelegatingFallbackAuthState(AuthState delegate, OAuth2AccessToken token, AuthState fallback) {
            this.delegate = delegate;
            this.token = token;
            this.fallback = fallback;
        }

        @Override
        public AuthState withChallenges(Iterable<Challenge> challenges) throws UnauthorizedException {
            // No second token refresh: any further challenge is handled by the fallback.
            return fallback.withChallenges(challenges);
        }

        @Override
        public Optional<Authorization> authorization() {
            // The token string is read from the stored token object each time the value is taken.
            return new SinglePresent<>(new Unchecked<>(() -> new BearerAuthorization(token.accessToken().toString())));
        }

        @Override
        public AuthStrategy prematureAuthStrategy(Optional<AuthInfo> etag) {
            // Handing back the outer state's strategy makes later requests look the token up in
            // the store again instead of reusing this fixed one.
            return delegate.prematureAuthStrategy(etag);
        }
    }
}
