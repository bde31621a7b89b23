/*
 * Starts DevSettingsActivity from the given context with a plain explicit intent and no extras.
 */
package com.meltarix.portal.ui.preferences.devsettings

import android.content.Context
import android.content.Intent

/**
 * Opens the developer settings.
 */
object DevSettingsLauncher {
    fun start(context: Context) {
        context.startActivity(Intent(context, DevSettingsActivity::class.java))
    }
}
