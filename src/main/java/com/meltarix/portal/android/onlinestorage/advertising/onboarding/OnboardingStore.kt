/*
 * Stores whether onboarding was shown as a boolean in the shared app settings preferences, under a
 * key prefixed with onboarding. The preferences and one editor are both created lazily on first
 * use, and that editor is reused for every write.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

class OnboardingStore(context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private val preferencesEditor: SharedPreferences.Editor by lazy {
        preferences.edit()
    }

    /**
     * Reads false until a value has been stored.
     */
    val isOnboardingDisplayed
        get() = preferences.getBoolean(PrefKeys.ONBOARDING_DISPLAYED.value, false)

    fun setOnboardingDisplayed(isDisplayed: Boolean) {
        preferencesEditor.putBoolean(PrefKeys.ONBOARDING_DISPLAYED.value, isDisplayed).apply()
    }

    /**
     * Removes every key listed in PrefKeys, so a key added to the enum is cleared too, while other
     * entries of the shared settings file stay.
     */
    fun clear() {
        val editor = preferencesEditor
        PrefKeys.values().forEach { editor.remove(it.value) }
        editor.apply()
    }

    enum class PrefKeys(val value: String) {
        ONBOARDING_DISPLAYED("${PREF_PREFIX}displayed")
    }
    companion object {
        private const val PREF_PREFIX = "onboarding."
        private val PREFS_NAME = ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES.preferenceName
    }
}
