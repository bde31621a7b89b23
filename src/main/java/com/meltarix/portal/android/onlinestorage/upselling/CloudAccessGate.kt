/*
 * Decides whether an account has cloud access by combining a process-wide purchase flag with two
 * per-account remote configs. It also supplies the intent that opens the Austria levy upsell
 * activity. That activity writes the flag through setPurchaseCompleted after a purchase result.
 */
package com.meltarix.portal.android.onlinestorage.upselling

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.ContractConfig
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class CloudAccessGate(
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
) {
    private companion object {
        // Static, so a purchase completed in AustriaLevyUpsellActivity is seen by every instance.
        private val purchaseCompleted = MutableStateFlow(false)
    }

    /**
     * combine emits only after all three flows have emitted once, then on every change. For
     * example, purchased false, hasCloudAccess false and adFree true yields true. Both config
     * flows are collected on ioDispatcher.
     */
    fun cloudAccessFlow(accountUuid: String): Flow<Boolean> {
        val cloudFeatureFlow = remoteConfigsRepository.get()
            .getUserConfigFlow(accountUuid, CloudFeatureConfig::class)
            .flowOn(ioDispatcher)
        val adFreeConfigFlow = remoteConfigsRepository.get()
            .getUserConfigFlow(accountUuid, ContractConfig::class)
            .flowOn(ioDispatcher)
        return combine(
            purchaseCompleted,
            cloudFeatureFlow,
            adFreeConfigFlow,
        ) { purchased, cloudFeatureConfig, contractConfig ->
            purchased || cloudFeatureConfig.hasCloudAccess || contractConfig.adFree
        }
    }

    /**
     * A false value also resets the flag, so a later canceled purchase clears access that an
     * earlier success had granted.
     */
    internal fun setPurchaseCompleted(purchaseSuccess: Boolean) {
        purchaseCompleted.value = purchaseSuccess
    }

    fun getCloudUpsellIntent(context: Context): Intent {
        return AustriaLevyUpsellActivity.getIntent(context)
    }
}
