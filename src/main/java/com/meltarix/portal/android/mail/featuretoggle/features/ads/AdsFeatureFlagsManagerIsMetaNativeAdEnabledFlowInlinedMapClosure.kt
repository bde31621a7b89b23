/*
 * Wraps a Preferences flow as a Boolean flow: each collect runs the upstream through
 * MetaNativeAdEnabledMapCollector, so every preferences emission reaches the collector as false.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsFeatureFlagsManagerIsMetaNativeAdEnabledFlowInlinedMapClosure(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(MetaNativeAdEnabledMapCollector(collector))
}
