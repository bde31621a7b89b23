/*
 * Presents a Preferences flow as a Boolean flow: each collect subscribes to source again, and
 * DebugMetaNativeBannerAdEnabledFlowCollector converts every snapshot into the Boolean the caller
 * receives.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsFeatureFlagsManagerSpecialInlinedMapClosure5(
    private val source: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DebugMetaNativeBannerAdEnabledFlowCollector(collector))
    }
}
