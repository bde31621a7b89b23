/*
 * Wraps a Preferences flow so each collector receives the Cocos enable flag, one Boolean per
 * upstream snapshot.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsEnabledByCocosFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Exceptions from the upstream flow propagate to the caller unchanged.
        flow.collect(IsEnabledByCocosCollector(collector = collector))
    }
}
