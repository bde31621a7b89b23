/*
 * Persists the app-lock state in the default shared preferences: a PIN, a PIN-enabled flag, a
 * locked flag and a biometric flag. Locking counts only after activateLocking has stored a
 * non-empty PIN with the enabled flag, so isLocked stays false until then even if setLocked was
 * called. All writes go through one lazily created editor and use apply, so they are saved
 * asynchronously.
 */
package com.meltarix.portal.android.onlinestorage.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore.PrefKeys.KEY_PINLOCK_BIOMETRIC_PROTECTION
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore.PrefKeys.KEY_PINLOCK_IS_LOCKED
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore.PrefKeys.KEY_PINLOCK_PIN
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore.PrefKeys.KEY_PINLOCK_PIN_ENABLED

class PinlockStore(context: Context) {

    private val preferences: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    /**
     * One editor is reused by every writer, and each apply commits whatever that editor holds at
     * that moment.
     */
    private val preferencesEditor: SharedPreferences.Editor by lazy { preferences.edit() }

    val pin: String
        get() = preferences.getString(KEY_PINLOCK_PIN.value, "")!!

    val isLocked: Boolean
        get() = preferences.getBoolean(KEY_PINLOCK_IS_LOCKED.value, false) && isLockActivated

    val isBiometricProtectionEnabled: Boolean
        get() = preferences.getBoolean(KEY_PINLOCK_BIOMETRIC_PROTECTION.value, false)

    fun setLocked() {
        preferencesEditor.putBoolean(KEY_PINLOCK_IS_LOCKED.value, true).apply()
    }

    fun setUnlocked() {
        preferencesEditor.putBoolean(KEY_PINLOCK_IS_LOCKED.value, false).apply()
    }

    val isLockActivated: Boolean
        get() = preferences.getBoolean(KEY_PINLOCK_PIN_ENABLED.value, false) && pin.isNotEmpty()

    fun activateLocking(newPin: String) {
        preferencesEditor
                .putBoolean(KEY_PINLOCK_PIN_ENABLED.value, true)
                .putString(KEY_PINLOCK_PIN.value, newPin)
                .apply()
    }

    fun deactivateLocking() {
        preferencesEditor
                .putBoolean(KEY_PINLOCK_PIN_ENABLED.value, false)
                .putString(KEY_PINLOCK_PIN.value, "")
                .apply()
    }

    fun clear() {
        // Removes all five PrefKeys entries in a single apply, including the username key.
        val preferencesEditor = preferencesEditor
        for (key in PrefKeys.entries) {
            preferencesEditor.remove(key.value)
        }
        preferencesEditor.apply()
    }

    enum class PrefKeys constructor(val value: String) {
        KEY_PINLOCK_USERNAME("username"),
        KEY_PINLOCK_PIN("pin"),
        KEY_PINLOCK_PIN_ENABLED("enablepinprotection"),
        KEY_PINLOCK_IS_LOCKED("is_locked"),
        KEY_PINLOCK_BIOMETRIC_PROTECTION("cloud_enablebiometricprotection")
    }
}
