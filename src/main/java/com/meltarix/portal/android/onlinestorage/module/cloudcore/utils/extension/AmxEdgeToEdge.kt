/*
 * Helpers that make an activity window draw behind the system bars and the display cutout, choose
 * a status and navigation bar style from the brand and the night mode, and turn on compat inset
 * dispatch for one view. Only enableCompat changes the window itself. getBrandedStatusBarStyle
 * builds a SystemBarStyle and returns it without applying it. installCompatInsetsDispatch looks up
 * the view by id in the activity.
 */
@file:JvmName("AmxEdgeToEdge")

package com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat

import com.meltarix.portal.android.lib.brand.BrandHelper

/**
 * Android edge-to-edge setup helpers.
 */
fun enableCompat(window: Window) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS exists only from API 30 (R); older versions fall back
    // to SHORT_EDGES.
    val displayCutoutMode =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        else
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    // The attributes are written back only when the mode differs, which avoids an extra layout
    // update.
    if (window.attributes.layoutInDisplayCutoutMode != displayCutoutMode) {
        window.attributes.layoutInDisplayCutoutMode = displayCutoutMode
        // Changing the LayoutParams object in place does not update the window; assigning it back
        // through setAttributes applies the change.
        window.attributes = window.attributes
    }
    // These setters were added in API 29 (Q); turning them off keeps the system from drawing its
    // own contrast scrim behind the transparent bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
}

@Deprecated("Deprecated")
@JvmName("brandedStatusBar")
fun ComponentActivity.getBrandedStatusBarStyle(): SystemBarStyle {
    // Only the night bits of uiMode are kept, and any value other than NIGHT_NO counts as dark, so
    // UI_MODE_NIGHT_UNDEFINED also takes the dark branch.
    val isDarkTheme =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO

    @Suppress("DEPRECATION")
    return if (BrandHelper.detectBrand(packageName) == 1) {
        when (isDarkTheme) {
            // In dark mode the dark scrim is 128 of 255 alpha, about half opaque.
            true -> SystemBarStyle.auto(Color.TRANSPARENT,  Color.argb(128, 0x1B, 0x1B, 0x1B))
            else -> SystemBarStyle.light(Color.argb(0xFF, 0xFF, 0xD8, 0x00), Color.argb(0xFF, 0xFF, 0xD8, 0x00))
        }
    } else {
        when (isDarkTheme) {
            true -> SystemBarStyle.dark(Color.TRANSPARENT)
            else -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        }
    }
}

fun Activity.installCompatInsetsDispatch(id: Int) {
    // Does nothing when no view with this id exists in the activity.
    findViewById<View>(id)?.let {
        ViewGroupCompat.installCompatInsetsDispatch(it)
    }
}
