/*
 * Persists the login wizard A/B variant as a string in the shared application preferences, opened
 * lazily on first use; a key that was never written reads back as LOGINWIZARD_VARIANT_DEFAULT.
 */
package com.meltarix.portal.android.onlinestorage.config

import android.content.Context
import android.content.SharedPreferences

class AbTestingConfig(context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }

    var loginWizardVariant: String
        get() = preferences.getString(LOGINWIZARD_VARIANT, LOGINWIZARD_VARIANT_DEFAULT)!!
        set(variant) {
            // apply updates the in-memory copy at once and saves to disk asynchronously.
            preferences.edit()
                .putString(LOGINWIZARD_VARIANT, variant)
                .apply()
        }

    companion object {
        private const val LOGINWIZARD_VARIANT = "abTesting.LoginWizard.Variant"
        const val LOGINWIZARD_VARIANT_DEFAULT = "default"
        const val LOGINWIZARD_VARIANT_1 = "variant_1"
    }
}
