/*
 * Turns a per-account show-ads map from the mobile context listener into an ad-free flag stream,
 * and passes hide requests on to the same listener.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * No show ads status on account is provided through MobileContextListener util from authentication.
 */
class MobileContextAdvertisementStatusSource(private val mobileContextListener: NetworkCommunicatorProvider.MobileContextListener) :
    AdvertisementStatusSource {
    /**
     * Emits nothing while the account has no entry in the map, and inverts show-ads, so true
     * becomes not ad-free; consecutive equal values are dropped, so maps {A: true} then {A: true,
     * B: false} give account A a single false.
     */
    override fun getAdFreeFlow(accountId: AccountId): Flow<Boolean> =
        mobileContextListener.showAdsStatus
            .mapNotNull { it[accountId] }
            .map { !it }
            .distinctUntilChanged()

    override suspend fun hideAds(accountId: AccountId) {
        mobileContextListener.hideAds(accountId)
    }
}
