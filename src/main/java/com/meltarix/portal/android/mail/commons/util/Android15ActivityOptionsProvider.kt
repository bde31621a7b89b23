/*
 * Builds an ActivityOptions bundle. On API level 34 or newer, it also lets a PendingIntent's
 * creator start activities from the background; older releases get basic options only.
 */
package com.meltarix.portal.android.mail.commons.util

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle

@Suppress("MissingPermission")
class Android15ActivityOptionsProvider {
    fun getAndroid15ActivityOptions(): Bundle {
        val opts = ActivityOptions.makeBasic()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            opts.pendingIntentCreatorBackgroundActivityStartMode =
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
        }
        return opts.toBundle()
    }
}
