/*
 * Reads the debug drawer enable flag from each Preferences snapshot and forwards it downstream,
 * treating a missing entry as false.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsEnabledByDebugDrawerCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    /**
     * Empty preferences therefore emit false, the same default as the Cocos flag.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[MailCategoryNotificationDataStore.DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED] ?: false)
    }
}
