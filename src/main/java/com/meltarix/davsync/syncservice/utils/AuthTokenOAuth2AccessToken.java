/*
 * Exposes an auth token held by Android's AccountManager as an OAuth2 bearer access token for one
 * account and scope. The token is fetched lazily on the first accessToken call, with the scope's
 * string form as the auth token type. After that it is cached for the object's lifetime. There is
 * no refresh token and no known expiry, so those accessors return fixed answers or throw.
 */
package com.meltarix.davsync.syncservice.utils;

import org.dmfs.jems.optional.elementary.Absent;
import org.dmfs.jems.optional.Optional;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import java.io.IOException;
import java.util.NoSuchElementException;

import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.oauth2.client.OAuth2AccessToken;
import org.dmfs.oauth2.client.OAuth2Scope;
import org.dmfs.rfc5545.DateTime;

public class AuthTokenOAuth2AccessToken implements OAuth2AccessToken {
    public final AccountManager accountManager;
    public final Account account;
    public final OAuth2Scope scope;
    /**
     * Null until the first successful accessToken call, and never cleared afterwards.
     */
    public String cachedAccessToken;

    public AuthTokenOAuth2AccessToken(AccountManager accountManager, Account account, OAuth2Scope scope) {
        this.accountManager = accountManager;
        this.account = account;
        this.scope = scope;
    }

    @Override
    public String accessToken() throws ProtocolException {
        if (cachedAccessToken == null) {
            // retry up to three times
            int i = 3;
            try {
                do {
                    // blockingGetAuthToken blocks the calling thread, so it must not run on the
                    // main thread. Passing true for notifyAuthFailure lets the authenticator post
                    // a notification if user input is needed.
                    cachedAccessToken = accountManager.blockingGetAuthToken(account, scope.toString(), true);
                } while (cachedAccessToken == null && i-- > 0);
                if (cachedAccessToken == null) {
                    throw new IOException("Authenticator did not return an access token.");
                }
            } catch (OperationCanceledException | IOException | AuthenticatorException e) {
                // Every failure, including the no-token case above, surfaces as a
                // ProtocolException with the cause attached.
                throw new ProtocolException("can't read authtoken", e);
            }
        }
        return cachedAccessToken;
    }

    @Override
    public String tokenType() {
        return "Bearer";
    }

    @Override
    public Optional<CharSequence> extraParameter(String parameterName) {
        return Absent.absent();
    }

    @Override
    public String refreshToken() {
        // hasRefreshToken returns false, so callers can check it before calling this.
        throw new NoSuchElementException("This OAuth2AccessToken doesn't have a refresh token");
    }

    @Override
    public DateTime expirationDate() {
        // Each call returns the current time.
        return DateTime.now(); // the actual expiration date is not known
    }

    @Override
    public OAuth2Scope scope() {
        return scope;
    }

    @Override
    public boolean hasRefreshToken() {
        return false;
    }

}
