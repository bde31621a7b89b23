package com.meltarix.portal.android.mail.premium.provision.ui

import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel.PremiumProvisionEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the effects that [EffectFilterCollector] does not filter out.
 */
class NotFilteredEffectFlow(private val flow: Flow<PremiumProvisionEffect>) : Flow<PremiumProvisionEffect> {
    /**
     * Each collection wraps the collector anew, so every subscriber gets its own
     * EffectFilterCollector over the source flow.
     */
    override suspend fun collect(collector: FlowCollector<PremiumProvisionEffect>) {
        flow.collect(EffectFilterCollector(collector))
    }
}
