/*
 * Keeps the wizard's reminder bookkeeping in a private SharedPreferences file: the last wizard and
 * reminder times, the wizard show count and the tracking target group. Times and count have
 * private setters, so they change only through the update methods, which stamp the current
 * TimeProvider time or add one. clean wipes every key, and reads then fall back to their defaults.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import androidx.core.content.edit
import com.meltarix.portal.android.mail.tracking.helper.TimeProvider

class LoginWizardStorage(
    private val context: Context,
    private val timeProvider: TimeProvider
) {

    /**
     * Reads -1 when never stored, which acts as a time far in the past for the elapsed-time checks
     * in LoginWizardHelper.
     */
    var lastShownWizard: Long
        get() = prefs.getLong(LAST_WIZARD_SHOWN_KEY, -1)
        private set(value) {
            // The core-ktx edit applies asynchronously by default, so the new value is readable at
            // once but written to disk later.
            prefs.edit {
                putLong(LAST_WIZARD_SHOWN_KEY, value)
            }
        }

    var lastShownReminder: Long
        get() = prefs.getLong(LAST_REMINDER_SHOWN_KEY, -1)
        private set(value) {
            prefs.edit {
                putLong(LAST_REMINDER_SHOWN_KEY, value)
            }
        }

    var wizardShownCount: Int
        get() = prefs.getInt(WIZARD_SHOWN_COUNT, 0)
        private set(value) {
            prefs.edit {
                putInt(WIZARD_SHOWN_COUNT, value)
            }
        }

    var targetGroup: String
        get() = prefs.getString(TARGET_GROUP, "tg2")!!
        set(value) {
            prefs.edit {
                putString(TARGET_GROUP, value)
            }
        }

    /**
     * Opened on first property access rather than at construction.
     */
    private val prefs by lazy {
        context.getSharedPreferences(LOGIN_WIZARD_PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun updateWizardShownTime() {
        lastShownWizard = timeProvider.getCurrentTimeMillis()
    }

    fun clean() {
        prefs.edit {
            clear()
        }
    }

    fun updateWizardShownCount() {
        // Reads and then writes; the count starts from 0 when unset, so the first call stores 1.
        wizardShownCount += 1
    }

    fun updateReminderShownTime() {
        lastShownReminder = timeProvider.getCurrentTimeMillis()
    }

    companion object {
        private const val LOGIN_WIZARD_PREFS_NAME = "LoginWizard"
        private const val LAST_WIZARD_SHOWN_KEY = "$LOGIN_WIZARD_PREFS_NAME.LastSeenTimestamp"
        private const val LAST_REMINDER_SHOWN_KEY = "$LOGIN_WIZARD_PREFS_NAME.LastSeenReminderTimestamp"
        private const val WIZARD_SHOWN_COUNT = "$LOGIN_WIZARD_PREFS_NAME.ShownCount"
        private const val TARGET_GROUP = "$LOGIN_WIZARD_PREFS_NAME.TargetGroup"
    }
}

/**
 * These public strings repeat those held privately in LoginWizardStorage's companion; "tg2" is the
 * group read when nothing is stored, and "tg1" is the one written for installs.
 */
const val PREFS_NAME = "LoginWizard"
const val KEY_TIMESTAMP_WIZARD = "LoginWizard.LastSeenTimestamp"
const val KEY_TIMESTAMP_REMINDER = "LoginWizard.LastSeenReminderTimestamp"
const val KEY_SHOWN_COUNT = "LoginWizard.ShownCount"
const val KEY_TARGET_GROUP = "LoginWizard.TargetGroup"
const val TARGET_GROUP_1 = "tg1"
const val TARGET_GROUP_2 = "tg2"
