/*
 * Turns an account id into an OttRequest that logs the account in through its OTT login address
 * and then lands on the permission page given by AccountPermissionUriBuilder. The account read,
 * the token fetch and the building of the request all run on the injected background dispatcher.
 */
package com.meltarix.portal.account.permission

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.account.ottjump.AccountOttProvider
import com.meltarix.portal.account.ottjump.OttJumpRequestProvider
import com.meltarix.portal.android.lib.ott.OttAuthenticatorException
import com.meltarix.portal.android.lib.ott.OttRequest
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Builds the OTT jump request that logs the account in and forwards it to its permission page.
 */
class AccountPermissionRequestProvider(
    private val accountOttProvider: AccountOttProvider,
    private val preferences: Preferences,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val accountPermissionUriBuilder: AccountPermissionUriBuilder,
) : OttJumpRequestProvider {

    @Throws(IllegalStateException::class, OttAuthenticatorException::class)
    override suspend fun provideOttJumpRequest(accountId: Long): OttRequest {
        // The caller suspends while the work runs on the background dispatcher.
        return withContext(backgroundDispatcher) {
            // error() throws IllegalStateException when no account is stored under this id.
            val account: Account = preferences.getAccount(accountId) ?: error("Account not available")
            val accessToken = accountOttProvider.provideAccessToken(account)
            // requireNonNull throws NullPointerException when the account has no OTT login
            // address, so the request is never built without one.
            OttRequest(
                accessToken = accessToken,
                loginUrl = Objects.requireNonNull(account.ottLoginUrl),
                brand = account.brand,
                successUrl = accountPermissionUriBuilder.getUri(),
            )
        }
    }
}
