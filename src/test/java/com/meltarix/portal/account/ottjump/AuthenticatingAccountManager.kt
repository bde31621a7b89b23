package com.meltarix.portal.account.ottjump

import android.accounts.Account
import android.accounts.AccountManager
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * The platform's account manager as it hands out auth tokens: a token cached for the account and type is returned;
 * where none is (never fetched, or invalidated, as AccessTokenProvider does before each one-time-token request), the
 * platform asks the account type's authenticator for a fresh one and caches it. Robolectric's ShadowAccountManager only
 * returns cached tokens; the app's authenticator refreshes tokens at its brand's OAuth2 token endpoint, whose config
 * (R.raw.oauth2) is hidden, so the fresh token is issued here as the sign-in stand-in issues them ("at-<type>-<n>").
 */
@Implements(AccountManager::class)
class AuthenticatingAccountManager : ShadowAccountManager() {

    @Implementation
    override fun blockingGetAuthToken(account: Account, authTokenType: String, notifyAuthFailure: Boolean): String? =
        super.blockingGetAuthToken(account, authTokenType, notifyAuthFailure)
            ?: "at-$authTokenType-${issued.incrementAndGet()}".also { setAuthToken(account, authTokenType, it) }

    companion object {
        val issued = AtomicInteger()
    }
}
