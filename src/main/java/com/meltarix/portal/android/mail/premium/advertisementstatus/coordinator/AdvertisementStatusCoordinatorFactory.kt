/*
 * Hands out one AdvertisementStatusCoordinator per account, and all of them share the same source
 * and callback. This way the code that starts status updates and the code that handles payments
 * reach the same instance. Instances are cached in a concurrent map and are never removed while
 * the factory lives.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.coordinator

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback
import com.meltarix.portal.android.mail.premium.advertisementstatus.datasource.AdvertisementStatusSource
import com.meltarix.portal.android.mail.premium.advertisementstatus.di.AdvertisementStatusScope

import java.util.concurrent.ConcurrentHashMap

@AdvertisementStatusScope
class AdvertisementStatusCoordinatorFactory(
    private val accountManager: AccountManager,

    private val statusSource: AdvertisementStatusSource,

    private val statusCallback: AdvertisementStatusCallback,
) {

    /**
     * Keyed by AccountId rather than by the uuid string that get receives.
     */
    private val coordinatorsByAccount = ConcurrentHashMap<AccountId, AdvertisementStatusCoordinator>()

    fun get(accountUuid: String): AdvertisementStatusCoordinator {
        // The account is looked up on every call, even when a coordinator is already cached.
        val account2 = accountManager.getAccount(accountUuid)

        val accountId = account2.accountId

        // putIfAbsent returns the earlier value when there is one, so racing callers all receive
        // the first stored instance.
        return coordinatorsByAccount[accountId]
            ?: AdvertisementStatusCoordinator(
                statusSource,
                statusCallback,
                account2
            ).let { coordinator ->
                // another thread may have stored a coordinator in the meantime
                coordinatorsByAccount.putIfAbsent(accountId, coordinator) ?: coordinator
            }
    }
}
