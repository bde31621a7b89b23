/*
 * Adapts a Boolean collector to receive ShareV2Config values, passing only each config's
 * isShareV2Enabled flag downstream.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.FlowCollector

class ShareV2EnabledCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<ShareV2Config> {

    override suspend fun emit(value: ShareV2Config) {
        collector.emit(value.isShareV2Enabled)
    }
}
