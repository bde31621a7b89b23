/*
 * Persists one registration URL in the shared application preferences file;
 * ApplyAppSettingsCommand writes it from remote configuration and callers read it back.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context

class RegistrationConfig(context: Context) {

    private val preferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Null until a URL has been stored.
     */
    fun getRegistrationUrl(): String? = preferences.getString(KEY_REGISTRATION_URL, null)

    fun setRegistrationUrl(registrationUrl: String) = preferences.edit().putString(KEY_REGISTRATION_URL, registrationUrl).apply()

    companion object {
        private const val KEY_REGISTRATION_URL = "KEY_REGISTRATION_URL"
    }
}
