/*
 * A suspend edit block that stores the captured value under the Cocos enabled key, replacing any
 * earlier value.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.MutablePreferences

internal class MailCategoryNotificationDataStoreSetEnabledByCocosClosure2(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {

    /**
     * Only this key is written; other entries stay as they are.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(MailCategoryNotificationDataStore.COCOS_MAIL_CATEGORY_NOTIFICATION_ENABLED, enabled)
    }
}
