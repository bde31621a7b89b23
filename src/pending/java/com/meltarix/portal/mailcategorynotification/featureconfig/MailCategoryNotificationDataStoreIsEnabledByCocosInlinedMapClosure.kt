/*
 * Exposes the Cocos enabled flag as a Boolean flow derived from a flow of Preferences.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailCategoryNotificationDataStoreIsEnabledByCocosInlinedMapClosure(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection and emits one Boolean per snapshot.
        upstream.collect(EnabledByCocosCollector(collector))
    }
}
