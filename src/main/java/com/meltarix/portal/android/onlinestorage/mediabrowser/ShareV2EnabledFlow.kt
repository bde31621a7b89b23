/*
 * A cold flow of the isShareV2Enabled flag: each collect subscribes to the source config flow
 * again and maps every config through ShareV2EnabledCollector.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareV2EnabledFlow(private val source: Flow<ShareV2Config>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShareV2EnabledCollector(collector))
    }
}
