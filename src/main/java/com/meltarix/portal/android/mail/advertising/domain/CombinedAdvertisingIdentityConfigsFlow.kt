/*
 * Merges several identity-config flows into one flow of lists that hold each flow's latest value
 * in array order, emitting only after every flow has produced a value.
 */
package com.meltarix.portal.android.mail.advertising.domain

import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedAdvertisingIdentityConfigsFlow(
    private val flowArray: Array<Flow<AdvertisingIdentityConfig>>
) : Flow<List<AdvertisingIdentityConfig>> {
    override suspend fun collect(collector: FlowCollector<List<AdvertisingIdentityConfig>>) {
        combine(
            *flowArray,
            transform = { it.toList() }
        ).collect(collector)
    }
}
