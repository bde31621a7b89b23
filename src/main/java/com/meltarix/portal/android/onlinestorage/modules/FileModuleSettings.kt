/*
 * Implements the module integrator's Settings contract by returning an explicit intent that opens
 * SettingsActivity from the given context.
 */
package com.meltarix.portal.android.onlinestorage.modules

import android.content.Context
import android.content.Intent

import com.meltarix.portal.android.lib.moduleintegrator.module.Settings
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity

class FileModuleSettings : Settings {

    override fun getIntentToSettingsActivity(context: Context): Intent {
        return Intent(context, SettingsActivity::class.java)
    }
}
