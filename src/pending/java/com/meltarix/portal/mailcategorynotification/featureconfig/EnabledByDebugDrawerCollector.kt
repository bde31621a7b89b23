/*
 * Turns each incoming Preferences snapshot into the debug drawer enabled flag and forwards it
 * downstream.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EnabledByDebugDrawerCollector<in T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream must emit Preferences; when the key is absent, false is forwarded rather than
        // null.
        with(value as Preferences) {
            downstream.emit(get(MailCategoryNotificationDataStore.DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED) ?: false)
        }
    }
}
