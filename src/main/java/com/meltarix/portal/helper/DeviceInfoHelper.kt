/*
 * Measures the screen size in pixels and the density in dpi, then stores them in the default
 * SharedPreferences so later reads come from storage. calculateDeviceInfo must run with an
 * Activity before the saved getters return real values, and until then they return 0. Values are
 * written only when missing, so a later rotation or display change never overwrites them.
 */
package com.meltarix.portal.helper

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.view.WindowManager

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import kotlin.Pair

class DeviceInfoHelper(context: Context) {

    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun calculateDeviceInfo(activity: Activity) {
        calculateAndSaveScreenSize(activity)
        calculateAndSaveScreenDensity(activity)
    }

    private fun calculateAndSaveScreenSize(context: Context) {
        // Saving is skipped only when both keys exist, and if either is missing, both are measured
        // and written together.
        if (!sp.contains(KEY_SCREEN_SIZE_WIDTH) || !sp.contains(KEY_SCREEN_SIZE_HEIGHT)) {
            val point = getScreenSize(context)
            sp.edit {
                putInt(KEY_SCREEN_SIZE_WIDTH, point.x)
                putInt(KEY_SCREEN_SIZE_HEIGHT, point.y)
            }
        }
    }

    private fun calculateAndSaveScreenDensity(context: Context) {
        if (!sp.contains(KEY_SCREEN_DENSITY)) {
            val screenDpi = getScreenDensity(context)
            sp.edit {
                putFloat(KEY_SCREEN_DENSITY, screenDpi)
            }
        }
    }

    /**
     * Width comes first and height second, and 0 means nothing has been stored yet.
     */
    val savedScreenSize: Pair<Int, Int>
        get() = Pair(
            sp.getInt(KEY_SCREEN_SIZE_WIDTH, 0),
            sp.getInt(KEY_SCREEN_SIZE_HEIGHT, 0),
        )
    val savedScreenDensity: Float
        get() = sp.getFloat(KEY_SCREEN_DENSITY, 0.0f)

    private fun getScreenDensity(context: Context): Float {
        // density is the scale relative to 160 dpi, so multiplying by 160 gives dpi, for example
        // 2.0 becomes 320.
        return context.resources.displayMetrics.density * 160f
    }

    /**
     * The size of the default display is read through WindowManager into a new Point.
     */
    private fun getScreenSize(context: Context): Point {
        val screenSize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getSize(screenSize)
        return screenSize
    }

    companion object {
        private const val KEY_SCREEN_SIZE_WIDTH = "device_info:screen_size_width"
        private const val KEY_SCREEN_SIZE_HEIGHT = "device_info:screen_size_height"
        private const val KEY_SCREEN_DENSITY = "device_info:screen_density"
    }
}
