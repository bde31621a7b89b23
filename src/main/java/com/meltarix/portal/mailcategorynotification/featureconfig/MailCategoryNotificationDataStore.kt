package com.meltarix.portal.mailcategorynotification.featureconfig

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * Core config provider for mail category notification feature flags.
 */
class MailCategoryNotificationDataStore(appContext: Context) : MailCategoryNotificationConfig {

    private val dataStore = appContext.mailCategoryNotificationDataStore

    /**
     * Emits whether the feature is currently enabled via the COCOS remote configuration.
     */
    override fun isEnabledByCocos(): Flow<Boolean> {
        // dataStore.data emits again after any edit to this store, including edits to unrelated
        // keys, so this Flow can repeat the same value.
        val dataStoreFlowPreferences = dataStore.data

        /*Maps new values from the data store to the boolean value of the preference.
        E.g. true/false*/
        val result = dataStoreFlowPreferences.map { preferences ->
            preferences[COCOS_MAIL_CATEGORY_NOTIFICATION_ENABLED] ?: false
        }
        return result
    }

    /**
     * Saves or updates the enabled state in the data store.
     */
    override suspend fun setEnabledByCocos(enabled: Boolean) {
        dataStore.edit { settings ->
            settings[COCOS_MAIL_CATEGORY_NOTIFICATION_ENABLED] = enabled
        }
    }

    /**
     * Emits whether the feature is currently enabled via the debug drawer.
     */
    override fun isEnabledByDebugDrawer(): Flow<Boolean> {
        val dataStoreFlowPreferences = dataStore.data

        /*Maps new values from the data store to the boolean value of the preference.
        E.g. true/false*/
        val result = dataStoreFlowPreferences.map { preferences ->
            preferences[DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED] ?: false
        }
        return result
    }

    /**
     * Saves or updates the enabled state in the data store.
     */
    override suspend fun setEnabledByDebugDrawer(enabled: Boolean) {
        dataStore.edit { settings ->
            settings[DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED] = enabled
        }
    }

    /**
     * Emits whether the categories are bypassed via the debug drawer. Defaults to false.
     */
    override fun isBypassedByDebugDrawer(): Flow<Boolean> {
        // A missing value means not bypassed.
        return dataStore.data.map { preferences ->
            preferences[DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_BYPASS] ?: false
        }
    }

    /**
     * Saves or updates the bypassed state in the data store.
     * If disabling the debug flag, resets all category states for the given account.
     */
    override suspend fun setBypassedByDebugDrawer(enabled: Boolean, accountId: AccountId) {
        // The bypass flag is written before the reset, so a reader of the categories sees the flag
        // change before the category values change.
        dataStore.edit { settings ->
            settings[DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_BYPASS] = enabled
        }
        // Turning the bypass off writes true for every category of this account. Categories the
        // user switched off are switched on again, and categories of other accounts keep their
        // values.
        if (!enabled) {
            // Re-enable every category of the account
            resetAllCategoriesForAccount(accountId)
        }
    }

    private suspend fun resetAllCategoriesForAccount(accountId: AccountId) {
        // Each category is stored by its own edit call, so a failure partway leaves the earlier
        // categories reset and the later ones unchanged.
        MailCategoryNotificationKeys.entries.forEach { key -> // for each key: Boolean value is true
            setCategoryEnabled(key, accountId, true)
        }
    }

    /**
     * Flow of communication notification category status (true/false). Default is true (shown).
     */
    override fun isCategoryEnabled(category: MailCategoryNotificationKeys, accountId: AccountId): Flow<Boolean> {
        // A category that has never been written reads as true, so new accounts and new categories
        // start out shown.
        return dataStore.data.map { preferences ->
            preferences[categoryKey(category, accountId)] ?: true
        }
    }

    /**
     * Puts a value to the data store for an account using the category key.
     */
    override suspend fun setCategoryEnabled(category: MailCategoryNotificationKeys, accountId: AccountId, enabled: Boolean) {
        dataStore.edit { settings ->
            settings[categoryKey(category, accountId)] = enabled
        }
    }

    /**
     * The key name is the category key followed directly by the account UUID, with no separator,
     * so each account gets its own flag per category.
     */
    fun categoryKey(key: MailCategoryNotificationKeys, accountId: AccountId): Preferences.Key<Boolean> =
        booleanPreferencesKey(key.key + accountId.uuid)

    private companion object {
        internal val COCOS_MAIL_CATEGORY_NOTIFICATION_ENABLED = booleanPreferencesKey("cocos.mail.category.notification.enabled")
        internal val DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_ENABLED = booleanPreferencesKey("debug.drawer.mail.category.notification.enabled")
        internal val DEBUG_DRAWER_MAIL_CATEGORY_NOTIFICATION_BYPASS = booleanPreferencesKey("debug.drawer.mail.category.notification.bypass")

        // preferencesDataStore gives one DataStore per process for this file name, so every
        // instance of this class shares the same store. A second delegate with the same name in
        // the same process is an error.
        private val Context.mailCategoryNotificationDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "mail_category_notification_data_store",
        )
    }
}
