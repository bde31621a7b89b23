/*
 * Collecting this flow collects upstream through MaxEventCountCollector, so each Preferences
 * emission yields exactly one Int to the caller's collector.
 */
package com.meltarix.portal.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaxEventCountFlow(private val unsafeTransform: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        unsafeTransform.collect(MaxEventCountCollector(collector))
    }
}
