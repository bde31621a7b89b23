/*
 * Flow collector handing each smart-search error to the activity's onSmartSearchError, one at a
 * time, in emission order.
 */
package com.meltarix.portal.ui.search

import com.meltarix.portal.search.domain.model.SmartSearchError
import kotlinx.coroutines.flow.FlowCollector

internal class SmartSearchErrorCollector(
    private val activity: SearchMailActivity,
) : FlowCollector<SmartSearchError> {
    override suspend fun emit(value: SmartSearchError) {
        activity.onSmartSearchError(value)
    }
}
