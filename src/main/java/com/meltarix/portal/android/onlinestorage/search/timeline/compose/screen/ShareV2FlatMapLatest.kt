/*
 * Maps an account id to a stream of share-v2 enabled flags taken from that account's remote user
 * config.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class ShareV2FlatMapLatest(
    private val viewModel: TimelineScreenViewModel,
) : suspend (FlowCollector<Boolean>, AccountId) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, value: AccountId) {
        // emitAll relays each mapped flag until the per-account config flow ends or this call is
        // cancelled.
        collector.emitAll(
            viewModel.hostApi.remoteConfigsRepository.getUserConfigFlow(value.value, ShareV2Config::class).map {
                it.isShareV2Enabled
            }
        )
    }
}
