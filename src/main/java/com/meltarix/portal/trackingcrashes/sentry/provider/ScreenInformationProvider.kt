/*
 * Reads the display metrics from the context's resources and reports resolution, density and dpi.
 * Zero is used when the metrics cannot be read.
 */
package com.meltarix.portal.trackingcrashes.sentry.provider

import android.content.Context
import android.util.DisplayMetrics

import timber.log.Timber

class ScreenInformationProvider(private val context: Context) {

    private fun getDisplayMetrics(): DisplayMetrics? {
        return try {
            context.resources.displayMetrics
        } catch (ex: Exception) {
            Timber.e(ex, "Error getting DisplayMetrics.")
            null
        }
    }

    /**
     * Puts the larger dimension first so the result does not change with rotation. A 1080x2400
     * portrait screen gives "2400x1080", and missing metrics give "0x0".
     */
    fun getScreenResolution(): String {
        val displayMetrics = getDisplayMetrics()
        val maxWith = displayMetrics?.run { Math.max(widthPixels, heightPixels) } ?: 0
        val minWith = displayMetrics?.run { Math.min(widthPixels, heightPixels) } ?: 0
        return maxWith.toString() + "x" + minWith.toString()
    }

    fun getScreenDensity(): Float {
        return getDisplayMetrics()?.density ?: 0f
    }

    fun getScreenDpi(): Int {
        return getDisplayMetrics()?.densityDpi ?: 0
    }
}
