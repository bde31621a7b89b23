/*
 * Wraps a Preferences flow as a Boolean flow: each collect runs the upstream through
 * MetaNativeBannerAdEnabledMapCollector, so the collector receives false for every upstream
 * preferences emission.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsFeatureFlagsManagerIsMetaNativeBannerAdEnabledFlowInlinedMapClosure(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(MetaNativeBannerAdEnabledMapCollector(collector))
}
