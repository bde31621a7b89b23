/*
 * Implements the module integrator's Settings contract by returning an explicit intent that opens
 * SettingsActivity.
 */
package com.meltarix.portal.android.onlinestorage.modules

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity

class FileModuleSettingsClosure internal constructor() : Settings {
    /**
     * Builds a new intent on each call and does not start it; the caller must launch it with a
     * suitable context.
     */
    override fun getIntentToSettingsActivity(context: Context): Intent =
        Intent(context, SettingsActivity::class.java)
}
