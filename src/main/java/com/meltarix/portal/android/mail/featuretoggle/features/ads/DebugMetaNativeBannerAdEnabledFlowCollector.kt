/*
 * Emits DEBUG_META_NATIVE_BANNER_AD_ENABLED from each Preferences snapshot to the wrapped
 * collector, falling back to false when unset; there is one emission per snapshot.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class DebugMetaNativeBannerAdEnabledFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[DEBUG_META_NATIVE_BANNER_AD_ENABLED] ?: false)
    }
}
