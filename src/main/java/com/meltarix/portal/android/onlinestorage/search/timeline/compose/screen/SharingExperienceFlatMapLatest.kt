/*
 * Maps an account id to a Boolean stream driven by that account's remote sharing-experience
 * config.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class SharingExperienceFlatMapLatest(
    private val viewModel: TimelineScreenViewModel,
) : suspend (FlowCollector<Boolean>, AccountId) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, value: AccountId) {
        collector.emitAll(
            viewModel.hostApi.remoteConfigsRepository.getUserConfigFlow(
                value.value,
                SharingExperienceConfig::class,
            ).map {
                // The config is ignored: every emission becomes false, so collectors only see when
                // a config arrives, never its contents, e.g. two config updates yield false,
                // false.
                false
            },
        )
    }
}
