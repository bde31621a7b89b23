package com.meltarix.portal.android.mail.premium.advertisementstatus.datasource

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig
import com.meltarix.portal.android.remoteconfig.models.ContractConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Allows to store hideAds status and retrieve it, optionally receiving
 * status updates.
 */
class AdvertisementStatusSource(
    private val updateUserConfig: UpdateUserConfig,

    private val remoteConfigsRepository: RemoteConfigsRepository,
) {

    /**
     * Store status of whether to hide advertisement for the given [accountId].
     */
    suspend fun hideAds(accountId: AccountId) {
        // Only ever writes true; nothing here sets adFree back to false.
        updateUserConfig(accountId.uuid, ContractConfig(adFree = true))
    }

    /**
     * Get advertisement ad-free status for the given [accountId] as a flow.
     */
    fun getAdFreeFlow(accountId: AccountId): Flow<Boolean> {
        // Emits the adFree field of every config the repository publishes for this account,
        // including repeated equal values.
        return remoteConfigsRepository
            .getUserConfigFlow(accountId.uuid, ContractConfig::class)
            .map { it.adFree }
    }
}
