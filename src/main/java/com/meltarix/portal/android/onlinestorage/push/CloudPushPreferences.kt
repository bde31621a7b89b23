/*
 * Keeps the last push token and one registration timestamp per account in a private
 * SharedPreferences file named by ModuleSharedPrefsRegistry. Timestamp keys join a fixed prefix
 * with the account id, so accounts never share an entry. Writes use apply, which updates memory at
 * once and saves to disk in the background.
 */
package com.meltarix.portal.android.onlinestorage.push

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

class CloudPushPreferences(
    val context: Context,
    val appSettingsPreferences: AppSettingsPreferences
) {
    companion object {

        val CLOUD_PUSH_PREFERENCES = ModuleSharedPrefsRegistry.CLOUD_PUSH_PREFERENCES.preferenceName
        private const val KEY_PUSH_REGISTRATION_TOKEN = "push.registration.details.token"
        private const val KEY_PUSH_REGISTRATION_TIMESTAMP = "push.registration.details.timestamp"
    }

    /**
     * Lazy, so the file is opened on first access rather than at construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(CLOUD_PUSH_PREFERENCES, Context.MODE_PRIVATE)
    }

    private fun getTimestampPreferenceKey(accountId: AccountId): String {
        // Example: an account id that prints as abc gives the key
        // push.registration.details.timestamp-abc.
        return "$KEY_PUSH_REGISTRATION_TIMESTAMP-$accountId"
    }

    var pushToken: String?
        get() = preferences.getString(KEY_PUSH_REGISTRATION_TOKEN, "")
        set(value) {
            with (preferences.edit()) {
                putString(KEY_PUSH_REGISTRATION_TOKEN, value)
                apply()
            }
        }

    /**
     * Returns 0 when no time was stored, which CloudPush treats as expired.
     */
    fun getPushRegistrationTimestampForAccount(accountId: AccountId): Long {
        return preferences.getLong(getTimestampPreferenceKey(accountId), 0L)
    }

    fun setPushRegistrationTimestampForAccount(
        accountId: AccountId,
        pushRegistrationTimestamp: Long
    ) {
        // Every timestamp write first calls cleanPushDetails on the app settings.
        appSettingsPreferences.cleanPushDetails()
        with (preferences.edit()) {
            putLong(getTimestampPreferenceKey(accountId), pushRegistrationTimestamp)
            apply()
        }
    }

    fun deletePushRegistrationTimestampForAccount(accountId: AccountId) {
        with (preferences.edit()) {
            remove(getTimestampPreferenceKey(accountId))
            apply()
        }
    }

    /**
     * Removes the token and every account's timestamp in this file.
     */
    fun clearPrefs() {
        with (preferences.edit()) {
            clear()
            apply()
        }
    }
}
