/*
 * Wraps a Boolean flow. Every collect call collects the source through an
 * IsInterstitialEnabledCollector built around that caller's collector.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.interstitial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsInterstitialEnabledFlow(private val source: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsInterstitialEnabledCollector(collector))
    }
}
