/*
 * Connects OAuth2 token lookup to Android's AccountManager for a single account. credentials()
 * wraps that account in a token object scoped by the authority configuration. invalidate() asks
 * the AccountManager to drop a given token string from its cache, so a later lookup is not served
 * the same token.
 */
package com.meltarix.davsync.davclient.http.auth;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.meltarix.davsync.syncservice.setup.AuthorityConfig;
import com.meltarix.davsync.syncservice.utils.AuthTokenOAuth2AccessToken;

import org.dmfs.httpessentials.exceptions.ProtocolException;
import org.dmfs.httpessentials.executors.authorizing.AuthScope;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.elementary.Present;
import org.dmfs.oauth2.client.OAuth2AccessToken;
import org.dmfs.oauth2.client.scope.StringScope;

public final class OAuth2CredentialsStore implements InvalidatingCredentialsStore<OAuth2AccessToken> {

    public final AccountManager accountManager;
    public final Account account;
    public final AuthorityConfig authorityConfig;

    public OAuth2CredentialsStore(AccountManager accountManager, Account account, AuthorityConfig authorityConfig) {
        this.accountManager = accountManager;
        this.account = account;
        this.authorityConfig = authorityConfig;
    }

    /**
     * Always present, whatever authScope is given: each call builds a new wrapper around the same
     * account and the configured scope string.
     */
    @Override
    public Optional<OAuth2AccessToken> credentials(AuthScope authScope) {
        // TODO: use authScope to determine required scope?

        return new Present<>(new AuthTokenOAuth2AccessToken(accountManager,
                account,
                new StringScope(authorityConfig.scope())));
    }

    @Override
    public void invalidate(OAuth2AccessToken credentials) {
        // Reading the token string from the wrapper can throw the checked ProtocolException, which
        // is rethrown unchecked because invalidate() declares none.
        try {
            accountManager.invalidateAuthToken(account.type,
                    credentials.accessToken().toString());
        } catch (ProtocolException e) {
            throw new RuntimeException("Unable to retrieve token to invalidate", e);
        }
    }
}
