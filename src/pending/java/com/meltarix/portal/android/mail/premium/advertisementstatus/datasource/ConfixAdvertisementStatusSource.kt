/*
 * Reads and sets an account's ad-free flag through its remote user configuration, keyed by the
 * account's uuid, as a ContractConfig.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig
import com.meltarix.portal.android.remoteconfig.models.ContractConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConfixAdvertisementStatusSource(
    private val updateUserConfig: UpdateUserConfig,
    private val remoteConfigsRepository: RemoteConfigsRepository
) : AdvertisementStatusSource {

    override fun getAdFreeFlow(accountId: AccountId): Flow<Boolean> {
        // Each ContractConfig the repository emits for this uuid becomes its adFree value, so
        // observers get one Boolean per emitted config.
        return remoteConfigsRepository.getUserConfigFlow(accountId.uuid, ContractConfig::class).map { contractConfig -> contractConfig.adFree }
    }

    override suspend fun hideAds(accountId: AccountId) {
        // Only ever writes adFree as true; this class has no path that turns ads back on.
        updateUserConfig(accountId.uuid, ContractConfig(adFree = true))
    }
}
