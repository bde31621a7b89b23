/*
 * Turns a Flow of preferences snapshots into a Flow of the HTML banner flag, forwarding one
 * Boolean per snapshot with no deduplication.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdsFeatureFlagsManagerSpecialInlinedMapClosure8(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HtmlBannerEnabledFlowCollector(collector))
    }

    private class HtmlBannerEnabledFlowCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // An unset key yields DEFAULT_HTML_BANNER_ENABLED, which is true, so the banner reads
            // as on until false is stored.
            collector.emit((value as Preferences)[COCOS_HTML_BANNER_ENABLED] ?: DEFAULT_HTML_BANNER_ENABLED)
        }
    }
}
