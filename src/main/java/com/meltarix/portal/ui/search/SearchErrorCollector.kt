/*
 * Collects smart search errors from a flow and passes each one, as it arrives, to the activity's
 * error handler.
 */
package com.meltarix.portal.ui.search

import com.meltarix.portal.search.domain.model.SmartSearchError

import kotlinx.coroutines.flow.FlowCollector

internal class SearchErrorCollector(
    private val activity: SearchMailActivity
) : FlowCollector<SmartSearchError> {
    override suspend fun emit(error: SmartSearchError) {
        activity.onSmartSearchError(error)
    }
}
