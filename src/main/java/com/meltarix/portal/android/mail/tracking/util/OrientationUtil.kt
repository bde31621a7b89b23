/*
 * Records the display rotation whenever the orientation changes and exposes it later. The value
 * lives in the companion object, so all instances share it.
 */
package com.meltarix.portal.android.mail.tracking.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.WindowManager

class OrientationUtil {

    @Suppress("NestedBlockDepth")
    fun orientationChanged(activity: Activity): Result<Unit> = runCatching {
        // A failure is caught into the Result and leaves the previously stored rotation unchanged.
        storedOrientation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display
        } else {
            @Suppress("DEPRECATION")
            (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay
        }.rotation
    }

    val currentOrientation: Int
        get() = storedOrientation

    companion object {
        /**
         * Stays 0 until the first successful call.
         */
        private var storedOrientation: Int = 0
    }
}
