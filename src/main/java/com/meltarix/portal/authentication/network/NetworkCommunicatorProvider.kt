/*
 * Creates and caches one NetworkCommunicator per account, keyed by AccountId, so repeated lookups
 * for the same account share one access-token provider and login session. The three
 * getNetworkCommunicator overloads accept a uuid string, an Account2 or an AccountId, and each
 * returns the cached instance or builds one on a cache miss. Building uses the Android account
 * manager and an OAuth2 client chosen by the account's brand. Mobile-context and logout callbacks
 * from each communicator reach the injected listeners tagged with that account's id.
 */
package com.meltarix.portal.authentication.network

import android.content.Context
import android.accounts.AccountManager as AndroidAccountManager

import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.mobilecontext.MobileContext
import com.meltarix.portal.android.lib.requestflow.AccessTokenProvider
import com.meltarix.portal.android.lib.requestflow.MobileContextProvider
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.authenticator.OAuthCredentialStore

import dagger.Lazy

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.StateFlow

class NetworkCommunicatorProvider(
    private val applicationContext: Context,
    private val accountManager: AccountManager,
    private val mobileContextListener: Lazy<MobileContextListener>,
    private val logoutListener: LogoutListener
) {

    /**
     * Per-account cache filled lazily by the getNetworkCommunicator overloads; none of the code
     * shown removes entries.
     */
    private val accountToNetworkCommunicator: MutableMap<AccountId, NetworkCommunicator> = ConcurrentHashMap()

    /**
     * Returns a new list, so communicators cached later do not appear in a list already handed
     * out.
     */
    fun getAll() = accountToNetworkCommunicator.values.toList()

    @Throws(AccountUnavailableException::class)
    fun getNetworkCommunicator(accountUuid: String): NetworkCommunicator {
        // The account lookup runs on every call, even when a communicator for it is already
        // cached.
        val account = accountManager.getAccount(accountUuid)
        return accountToNetworkCommunicator.getOrPut(account.accountId) {
            initializeNetworkCommunicator(account)
        }
    }

    fun invalidateAllAccessTokens(account: Account2) {
        // Does nothing if no communicator exists yet for this account; it never builds one just to
        // invalidate tokens.
        accountToNetworkCommunicator[account.accountId]?.accessTokenProvider?.invalidateAllAccessTokens()
    }

    fun getNetworkCommunicator(account: Account2): NetworkCommunicator = accountToNetworkCommunicator.getOrPut(account.accountId) {
        initializeNetworkCommunicator(account)
    }

    @Throws(AccountUnavailableException::class)
    fun getNetworkCommunicator(accountId: AccountId): NetworkCommunicator {
        return accountToNetworkCommunicator.getOrPut(accountId) {
            // The account is fetched only on a cache miss, so a cached id returns without touching
            // the account manager.
            initializeNetworkCommunicator(accountManager.getAccount(accountId))
        }
    }

    /**
     * Runs only inside getOrPut blocks on a cache miss and wires a fresh token provider and login
     * session for the account.
     */
    private fun initializeNetworkCommunicator(account: Account2): NetworkCommunicator {
        val androidAccountManager = AndroidAccountManager.get(applicationContext)
        val accessTokenProvider =
            AccessTokenProvider.newInstance(androidAccountManager, accountManager.getAndroidAccount(account.accountId))

        val oAuthCredentialStore = OAuthCredentialStore()
        val mobileContextLoginSession = MobileContextLoginSession(
            MobileContextProvider(applicationContext, accessTokenProvider),
            JsonOAuth2ClientFactoryFactory(oAuthCredentialStore, applicationContext.resources).oAuth2ClientFactory(
                account.brand.value
            ),
            object : NetworkCommunicator.MobileContextListener {
                // The Lazy listener is resolved only when a context arrives, and the captured
                // account id tells the shared listener which account the context belongs to.
                override fun onMobileContextReceived(context: MobileContext) =
                    mobileContextListener.get().onMobileContextReceived(account.accountId, context)
            },
            object : NetworkCommunicator.LogoutListener {
                override fun onLogoutReceived(error: Int) = logoutListener.onLogoutReceived(account.accountId, error)
            }
        )

        return NetworkCommunicator.createOAuth2NetworkCommunicator(accessTokenProvider, mobileContextLoginSession)
    }

    /**
     * Receives mobile contexts per account and also exposes per-account ad visibility as a
     * StateFlow.
     */
    interface MobileContextListener {
        fun onMobileContextReceived(accountId: AccountId, mobileContext: MobileContext)
        val showAdsStatus: StateFlow<Map<AccountId, Boolean>>
        fun hideAds(accountId: AccountId)
    }

    interface LogoutListener {
        fun onLogoutReceived(accountId: AccountId, reason: Int)
    }
}
