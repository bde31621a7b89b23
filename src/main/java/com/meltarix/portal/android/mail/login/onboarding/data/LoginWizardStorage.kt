/*
 * Persists the login wizard's display state in a private SharedPreferences file: when the wizard
 * and the reminder were last shown, how many times the wizard was shown, and a target-group
 * string. The update methods are the only writers for the timestamps and the count, and they stamp
 * times from the injected TimeRetriever. targetGroup can be set directly. clean() removes every
 * key, the target group included, so every getter falls back to its default afterwards.
 */
package com.meltarix.portal.android.mail.login.onboarding.data

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import androidx.core.content.edit

import com.meltarix.portal.TimeRetriever

/**
 * Every key below is prefixed with this file name, for example "LoginWizard.ShownCount".
 */
const val PREFS_NAME = "LoginWizard"
const val KEY_TIMESTAMP_WIZARD = "$PREFS_NAME.LastSeenTimestamp"
const val KEY_TIMESTAMP_REMINDER = "$PREFS_NAME.LastSeenReminderTimestamp"
const val KEY_SHOWN_COUNT = "$PREFS_NAME.ShownCount"
const val KEY_TARGET_GROUP = "$PREFS_NAME.TargetGroup"
const val TARGET_GROUP_1 = "tg1"
const val TARGET_GROUP_2 = "tg2"

class LoginWizardStorage(
    private val context: Context,
    private val timeRetriever: TimeRetriever
) {

    /**
     * The preferences file is opened on first access, not when the class is built.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
    }

    /**
     * Returns -1 until updateWizardShownTime has run, which marks a wizard that was never shown.
     */
    var lastShownWizard: Long
        get() = prefs.getLong(KEY_TIMESTAMP_WIZARD, -1)
        private set(value) {
            prefs.edit {
                putLong(KEY_TIMESTAMP_WIZARD, value)
            }
        }

    var lastShownReminder: Long
        get() = prefs.getLong(KEY_TIMESTAMP_REMINDER, -1)
        private set(value) {
            prefs.edit {
                putLong(KEY_TIMESTAMP_REMINDER, value)
            }
        }

    var wizardShownCount: Int
        get() = prefs.getInt(KEY_SHOWN_COUNT, 0)
        private set(value) {
            prefs.edit {
                putInt(KEY_SHOWN_COUNT, value)
            }
        }

    /**
     * When no group is stored, this returns TARGET_GROUP_2, so the default value keeps the
     * non-null assertion from firing.
     */
    var targetGroup: String
        get() = prefs.getString(KEY_TARGET_GROUP, TARGET_GROUP_2)!!
        set(value) {
            prefs.edit {
                putString(KEY_TARGET_GROUP, value)
            }
        }

    fun clean() = prefs.edit { clear() }

    fun updateWizardShownTime() {
        lastShownWizard = timeRetriever.getCurrentTimeMillis()
    }

    fun updateWizardShownCount() {
        // Reads the stored count and writes it back one higher, so a first call stores 1.
        wizardShownCount += 1
    }

    fun updateReminderShownTime() {
        lastShownReminder = timeRetriever.getCurrentTimeMillis()
    }
}
