/*
 * Builds the OttRequest used to open account deletion. On the background dispatcher it loads the
 * stored account, gets an access token for it, and reads the account's PacExposer data. It then
 * turns that data's deletion service URI into the success URL. A missing account or missing data
 * ends the call through error() with IllegalStateException. The steps run in order, so a missing
 * account stops the call before any token is requested.
 */
package com.meltarix.portal.account.deletion

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.AccountPacExposer
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.account.ottjump.AccountOttProvider
import com.meltarix.portal.account.ottjump.OttJumpRequestProvider
import com.meltarix.portal.android.lib.ott.OttAuthenticatorException
import com.meltarix.portal.android.lib.ott.OttRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Objects

class AccountDeletionRequestProvider(
    private val accountOttProvider: AccountOttProvider,
    private val accountPacExposer: AccountPacExposer,
    private val preferences: Preferences,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val accountDeletionUriBuilder: AccountDeletionUriBuilder,
) : OttJumpRequestProvider {

    @Throws(IllegalStateException::class, OttAuthenticatorException::class)
    override suspend fun provideOttJumpRequest(accountId: Long): OttRequest {
        // withContext runs the lookups on backgroundDispatcher and hands the built request, or the
        // thrown exception, back to the caller's coroutine.
        return withContext(backgroundDispatcher) {
            val account: Account = preferences.getAccount(accountId) ?: error("Account not available")
            // The token is requested before the account data is checked, so a token is fetched
            // even when the data turns out to be null.
            val accessToken = accountOttProvider.provideAccessToken(account)
            val accountData = accountPacExposer.getAccountData(account.uuid)
            if (accountData != null) {
                val deletionServiceUri = accountDeletionUriBuilder.getUri(accountData)
                // A null ottLoginUrl makes requireNonNull throw NullPointerException; successUrl
                // already carries the success redirect parameter.
                return@withContext OttRequest(
                    accessToken = accessToken,
                    serviceId = accountData.accountDeletionServiceId,
                    loginUrl = Objects.requireNonNull(account.ottLoginUrl),
                    brand = account.brand,
                    successUrl = deletionServiceUri,
                )
            } else {
                error("Account PacExposer not available")
            }
        }
    }
}
