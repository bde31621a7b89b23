/*
 * A suspend edit block that stores the captured value under the debug drawer enabled key,
 * replacing any earlier value.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.MutablePreferences

internal class MailCategoryNotificationDataStoreSetEnabledByDebugDrawerClosure2(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {

    /**
     * Only this key is written; other entries stay as they are.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(MailCategoryNotificationDataStore.DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED, enabled)
    }
}
