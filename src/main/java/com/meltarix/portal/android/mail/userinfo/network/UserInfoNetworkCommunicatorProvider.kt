/*
 * Caches one UserInfoNetworkCommunicatorImpl per account. UserInfoCommunicator asks it for the
 * account's communicator on each user info request, and every communicator built here shares the
 * same HTTP client, context and background dispatcher.
 */
package com.meltarix.portal.android.mail.userinfo.network

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.userinfo.di.UserInfoScope
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

/**
 * The user info specific implementation of a network communicator provider.
 */
@UserInfoScope
class UserInfoNetworkCommunicatorProvider(
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    private val okHttpClient: OkHttpClient,
    private val applicationContext: Context,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    /**
     * Entries are never removed here, so a communicator and its built service live as long as this
     * provider does.
     */
    private val accountsToUserInfoNetworkCommunicator: MutableMap<AccountId, UserInfoNetworkCommunicator> =
        ConcurrentHashMap()

    fun getUserInfoNetworkCommunicator(accountId: AccountId): UserInfoNetworkCommunicator {
        // The first call for an account builds the communicator around that account's
        // NetworkCommunicator; later calls for the same account return the stored instance.
        return accountsToUserInfoNetworkCommunicator.getOrPut(accountId) {
            UserInfoNetworkCommunicatorImpl(
                networkCommunicatorProvider.getNetworkCommunicator(accountId),
                okHttpClient = okHttpClient,
                applicationContext = applicationContext,
                backgroundDispatcher = backgroundDispatcher
            )
        }
    }
}
