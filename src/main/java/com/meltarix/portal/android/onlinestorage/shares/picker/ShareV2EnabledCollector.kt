/*
 * Forwards each upstream value to a Boolean collector as the isShareV2Enabled flag of a
 * ShareV2Config.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.flow.FlowCollector

internal class ShareV2EnabledCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any value that is not a ShareV2Config.
        return downstream.emit((value as ShareV2Config).isShareV2Enabled)
    }

}
