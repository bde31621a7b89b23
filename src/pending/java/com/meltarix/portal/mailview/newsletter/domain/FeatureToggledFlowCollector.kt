/*
 * Forwards each preferences snapshot's FEATURE_TOGGLED entry, cast to T?, to the wrapped
 * collector; an unset key forwards null.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FeatureToggledFlowCollector<T> constructor (
    private val collector: FlowCollector<T?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[FEATURE_TOGGLED] as T?)
    }
}
