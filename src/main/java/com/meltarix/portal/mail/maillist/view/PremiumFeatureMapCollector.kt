/*
 * Emits true only when the received value says the dialog was never shown, the feature is enabled
 * and the account is premium.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

class PremiumFeatureMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val isPremiumLookAndFeelEnabled: Boolean,
    private val isPremium: Boolean
) : FlowCollector<Boolean> {
    override suspend fun emit(shownOnce: Boolean) {
        collector.emit(
            !shownOnce && isPremiumLookAndFeelEnabled && isPremium
        )
    }
}
