/*
 * Transfers the login wizard section of a config document into shared preferences and exposes the
 * stored values as properties. A debug-override flag, read from the same preferences, blocks
 * persistConfiguration entirely, so locally set values are not replaced by remote ones. When the
 * section is missing, all four keys are removed, which makes every property fall back to its
 * default. Each property reads preferences on every access.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.content.SharedPreferences
import androidx.core.content.edit
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.DEFAULT_REMINDER_ENABLED
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.DEFAULT_REMINDER_TIMEOUT
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.DEFAULT_WIZARD_SHOWN_TIMEOUT
import dagger.Lazy
import timber.log.Timber

private const val REMINDER_ENABLED = "loginwizard.reminder_enabled"
private const val REMINDER_SHOWN_TIMEOUT = "loginwizard.reminder_shown_timeout"
private const val WIZARD_SHOWN_TIMEOUT = "loginwizard.wizard_shown_timeout"
private const val WIZARD_MAX_SHOW_COUNT = "loginwizard.wizard_max_show_count"

/**
 * Nothing in this class writes this key; persistConfiguration only consults it.
 */
private const val DEBUG_OVERRIDE_ENABLED = "loginwizard.debug_override_enabled"

class LoginWizardConfigBlock(val prefs: Lazy<SharedPreferences>) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        val loginWizardConfig = configDocument.loginWizard

        /*
         * Do not override the config provided by CoCos if the debug override is present.
         */
        if (!isDebugOverrideEnabled) {
            if (loginWizardConfig != null) {
                Timber.d("Got modules configuration: %s", loginWizardConfig.toString())
                // edit(commit = true) from core-ktx commits synchronously, so the properties
                // return the new values right after this call.
                prefs.get().edit(commit = true) {
                    putBoolean(REMINDER_ENABLED, loginWizardConfig.reminderEnabled)
                    putLong(WIZARD_SHOWN_TIMEOUT, loginWizardConfig.wizardShownTimeout)
                    putLong(REMINDER_SHOWN_TIMEOUT, loginWizardConfig.reminderTimeout)
                    putInt(WIZARD_MAX_SHOW_COUNT, loginWizardConfig.wizardMaxShowCount)
                }
            } else {
                Timber.d("No login wizard config block, clearing prefs")
                // Removing the keys instead of writing defaults lets later reads use the DEFAULT_*
                // constants that the getters name.
                prefs.get().edit(commit = true) {
                    remove(REMINDER_ENABLED)
                    remove(WIZARD_SHOWN_TIMEOUT)
                    remove(REMINDER_SHOWN_TIMEOUT)
                    remove(WIZARD_MAX_SHOW_COUNT)
                }
            }
        } else {
            // In this branch the stored values stay exactly as the override left them.
            Timber.d("LoginWizardConfig debug override enabled, not updating from CoCos")
        }
    }

    override fun postConfigHook() {
        // nothing to do here
    }

    // The setters below are intentionally no-ops; the values are only read from the preferences.

    var isDebugOverrideEnabled: Boolean
        set(value) {}
        get() = prefs.get().getBoolean(DEBUG_OVERRIDE_ENABLED, DEFAULT_DEBUG_OVERRIDE_ENABLED)

    var isReminderEnabled: Boolean
        set(value) {}
        get() = prefs.get().getBoolean(REMINDER_ENABLED, DEFAULT_REMINDER_ENABLED)

    var reminderShownTimeout: Long
        set(value) {}
        get() = prefs.get().getLong(REMINDER_SHOWN_TIMEOUT, DEFAULT_REMINDER_TIMEOUT)

    var wizardShownTimeout: Long
        set(value) {}
        get() = prefs.get().getLong(WIZARD_SHOWN_TIMEOUT, DEFAULT_WIZARD_SHOWN_TIMEOUT)

    /**
     * Falls back to 2 when no config has set a maximum show count.
     */
    var wizardMaxShowCount: Int
        set(value) {}
        get() = prefs.get().getInt(WIZARD_MAX_SHOW_COUNT, 2)

    companion object {
        // The override stays off unless the preference has been set to true.
        private const val DEFAULT_DEBUG_OVERRIDE_ENABLED = false
    }
}
