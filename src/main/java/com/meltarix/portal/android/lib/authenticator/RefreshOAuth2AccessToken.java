/*
 * Implements the dmfs OAuth2AccessToken interface holding only a refresh token and a scope given
 * at construction. The access token, token type and expiration date all return null and no extra
 * parameters exist, so only refreshToken, scope and hasRefreshToken carry data.
 */
package com.meltarix.portal.android.lib.authenticator;

import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.oauth2.client.OAuth2AccessToken;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.rfc5545.DateTime;

public final class RefreshOAuth2AccessToken implements OAuth2AccessToken {
    private final String refreshToken;
    private final OAuth2Scope scope;

    public RefreshOAuth2AccessToken(String oldRefreshAccessToken, OAuth2Scope scope) {
        refreshToken = oldRefreshAccessToken;

        this.scope = scope;
    }

    @Override
    public String accessToken() throws ProtocolException {
        // Always null, because this object never holds an access token.
        return null;
    }

    @Override
    public CharSequence tokenType() throws ProtocolException {
        // Delegates to the public tokenTypeString, which returns null.
        return tokenTypeString();
    }

    @Override
    public DateTime expirationDate() throws ProtocolException {
        return null;
    }

    @Override
    public String refreshToken() throws ProtocolException {
        return refreshToken;
    }

    @Override
    public OAuth2Scope scope() throws ProtocolException {
        return scope;
    }

    @Override
    public Optional<CharSequence> extraParameter(String name) {
        // No extra response parameters are kept, so every lookup is absent.
        return Absent.absent();
    }

    @Override
    public boolean hasRefreshToken() {
        // Reports true unconditionally, even when the constructor was given a null refresh token.
        return true;
    }

    public String tokenTypeString() throws ProtocolException {
        return null;
    }
}
