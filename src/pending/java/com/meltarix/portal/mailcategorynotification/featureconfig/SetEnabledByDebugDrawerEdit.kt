package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.datastore.preferences.core.MutablePreferences

    /**
     * This class implements the logic for editing datastore mutable preferences
     * @property enabled The state of debug drawer
     * invoke() In this function, `preferences` is updated so that
     * DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED holds [enabled].
     */
    internal class SetEnabledByDebugDrawerEdit(private val enabled: Boolean) {

        /**
         * Writes only the enabled key; the bypass key is kept apart and set through
         * SetBypassedByDebugDrawerEdit, so the two states are stored independently.
         */
        operator fun invoke(preferences: MutablePreferences) {
            preferences[MailCategoryNotificationDataStore.DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED] =
                enabled
        }
    }
