package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.MutablePreferences

/**
 * This class implements the logic for editing datastore mutable preferences
 * @property enabled The state of debug drawer override
 * invoke() In this function, `preferences` is updated so that
 * DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_BYPASS holds [enabled].
 */
internal class SetBypassedByDebugDrawerEdit(private val enabled: Boolean) {

    /**
     * Only this one key is written; other keys in preferences keep their values. Meant to run
     * inside a datastore edit, which persists the change.
     */
    operator fun invoke(preferences: MutablePreferences) {
        preferences[MailCategoryNotificationDataStore.DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_BYPASS] = enabled
    }
}
