/*
 * Wraps a Boolean flow so every value passes through PremiumFeatureMapCollector with both flags
 * fixed at construction; each collect starts a new collection of the wrapped flow.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

class PremiumFeatureMapFlow(
    private val flow: kotlinx.coroutines.flow.Flow<Boolean>,
    private val isPremiumLookAndFeelEnabled: Boolean,
    private val isPremium: Boolean
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(
            PremiumFeatureMapCollector(collector, isPremiumLookAndFeelEnabled, isPremium)
        )
    }
}
