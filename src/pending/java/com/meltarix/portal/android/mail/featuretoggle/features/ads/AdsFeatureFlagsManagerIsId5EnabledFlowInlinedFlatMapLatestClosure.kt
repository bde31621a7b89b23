/*
 * Suspending lambda that gets each account's user config flow by its uuid from the manager's
 * remote configs repository, merges those flows into one Boolean stream, and forwards it into the
 * given collector.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Emits true while at least one account's advertising identity config has ID5 enabled.
class AdsFeatureFlagsManagerIsId5EnabledFlowInlinedFlatMapLatestClosure(
    private val adsFeatureFlagsManager: AdsFeatureFlagsManager
) : suspend (FlowCollector<Boolean>, List<Account2>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Boolean>, accounts: List<Account2>) {
        val emission = accounts.map { account ->
            adsFeatureFlagsManager.remoteConfigsRepository.get().getUserConfigFlow(account.accountId.uuid, AdvertisingIdentityConfig::class)
        }.let { flows ->
            if (flows.isEmpty()) {
                // combine over an empty list would emit nothing, so an empty account list yields a
                // single false instead.
                flowOf(false)
            } else {
                // Emits only after every account flow has produced a value, then again on each
                // change; configs [false, true] give true.
                combine(flows) { advertisingIdentityConfigs ->
                    advertisingIdentityConfigs.any { advertisingIdentityConfig -> advertisingIdentityConfig.isId5Enabled }
                }
            }
        }

        // Suspends until the merged flow completes, passing each value on to collector.
        collector.emitAll(emission)
    }
}
