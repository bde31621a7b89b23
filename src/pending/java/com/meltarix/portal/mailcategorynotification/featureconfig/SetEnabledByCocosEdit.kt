package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.MutablePreferences

/**
 * This class implements the logic for editing datastore mutable preferences
 * @property enabled The state of cocos update
 * invoke() In this function, `preferences` is updated so that
 * COCOS_MAIL_CATEGORY_NOTIFICATION_ENABLED holds [enabled].
 */
internal class SetEnabledByCocosEdit(private val enabled: Boolean) {

    /**
     * Sets only the cocos key, leaving the debug drawer keys untouched, so both sources keep
     * separate stored values.
     */
    operator fun invoke(preferences: MutablePreferences) {
        preferences[MailCategoryNotificationDataStore.COCOS_MAIL_CATEGORY_NOTIFICATION_ENABLED] = enabled
    }
}
