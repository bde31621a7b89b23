package com.meltarix.portal.android.lib.moduleintegrator.module

import android.content.Context
import android.content.Intent

/**
 * Module will provide functionality that returns relevant information relative to settings.
 */
interface Settings {

    /**
     * Module will return an [Intent] pointing to the module's settings activity.
     */
    fun getIntentToSettingsActivity(context: Context): Intent?
}
