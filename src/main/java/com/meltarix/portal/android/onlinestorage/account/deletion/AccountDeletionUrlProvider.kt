/*
 * Looks up the account, makes sure its login session has a mobile context, and takes the deletion
 * service id and URI from that context. The URI gets a query parameter naming the success
 * redirect, and then the one-time token provider combines it with the session's access token
 * provider and the account brand to produce the page URL. Every exception on the way is logged and
 * becomes Error, so callers only need to branch on the result type.
 */
package com.meltarix.portal.android.onlinestorage.account.deletion

import android.net.Uri
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Builds the account deletion page URL of an account from its mobile context (service id and
 * URI) and a one-time token login; any failure comes back as [AccountDeletionUrlResult.Error].
 */
class AccountDeletionUrlProvider(
    private val accountDeletionOttProvider: AccountDeletionOttProvider,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val ioDispatcher: CoroutineContext,
) {
    /**
     * withContext runs the account lookup, the mobile context request and the token login on
     * ioDispatcher rather than on the caller's context.
     */
    suspend fun fetchAccountDeletionUrl(accountId: AccountId): AccountDeletionUrlResult = withContext(ioDispatcher) {
        try {
            // error() throws IllegalStateException, which the catch below turns into Error.
            val account = onlineStorageAccountManager.getAccount(accountId) ?: error("Account not available")
            val loginSession = account.smartDriveCommunicator.loginSession
            // The context is requested only when it is missing; if pacExposer is still null
            // afterwards, the next line throws.
            if (!loginSession.isMobileContextAvailable()) loginSession.requestMobileContext()
            val pacExposer = loginSession.pacExposer ?: error("Mobile context not available")
            // appendQueryParameter encodes the redirect value and adds it after any query
            // parameters the service URI already has.
            val serviceUri = Uri.parse(pacExposer.accountDeletionServiceUri).buildUpon()
                .appendQueryParameter(ACCOUNT_DELETION_SUCCESS_QUERY_PARAM, ACCOUNT_DELETION_SUCCESS_REDIRECT_URI)
                .build().toString()
            AccountDeletionUrlResult.Success(
                accountDeletionOttProvider.provideOttUrl(
                    loginSession.accessTokenProvider,
                    pacExposer.accountDeletionServiceId,
                    serviceUri,
                    account.getBrand(),
                )
            )
        } catch (exception: Exception) {
            // The cause goes only to the log; callers get the bare Error object.
            Timber.e(exception, "Unable to fetch account deletion url")
            AccountDeletionUrlResult.Error
        }
    }

    /**
     * Query parameter name and redirect target that are appended to the deletion service URI.
     */
    private companion object {
        const val ACCOUNT_DELETION_SUCCESS_QUERY_PARAM = "deletionSuccessUrl"
        const val ACCOUNT_DELETION_SUCCESS_REDIRECT_URI = "web://account-deletion-success"
    }
}
