@file:JvmName("LooksEdgeToEdge")

package com.meltarix.portal.android.mail.commons.util.extension

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.insets.ColorProtection
import androidx.core.view.insets.ProtectionLayout

import com.meltarix.portal.android.commons.R
import com.meltarix.portal.android.lib.view.InsetsSides
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper

/**
 * Transparent system bar style that follows the device's day/night setting.
 */
fun getStatusBarStyle(): SystemBarStyle {
    return SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
}

/**
 * Enables edge to edge with a status bar style matching the brand color.
 * From API 35 on, transparent system bars are used instead.
 */
fun AppCompatActivity.themedEnableEdgeToEdge() {
    val dayAndNightModeHelper = DayAndNightModeHelper(this)

    // Edge to edge
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // From API 35 edge to edge is enforced, so both bars are transparent and the brand-colored
        // status bar background is not used.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
    } else {
        val statusBarAndNavBarColor = ContextCompat.getColor(
            this,
            com.meltarix.portal.android.commons.R.color.statusbar_background
        )
        // The bar style must follow the brand color, not the device night mode; a dark brand needs
        // light icons and a light brand needs dark icons.
        val statusBarStyle = if (dayAndNightModeHelper.isBrandColorDark()) {
            SystemBarStyle.dark(
                statusBarAndNavBarColor,
            )
        } else {
            SystemBarStyle.light(
                statusBarAndNavBarColor,
                statusBarAndNavBarColor
            )
        }
        enableEdgeToEdge(statusBarStyle = statusBarStyle)
    }
    // Icons And Text Colors
    val windowInsetsController =
        WindowCompat.getInsetsController(window, window.decorView)
    // This runs after enableEdgeToEdge because that call sets icon appearance itself; setting it
    // afterwards makes the brand color decide.
    windowInsetsController.isAppearanceLightStatusBars =
        !dayAndNightModeHelper.isBrandColorDark()
    // Called here once at setup; it must be called again on orientation changes to stay correct.
    updateNavBarContrastForOrientation()
}

/**
 * Returns the [SystemBarStyle] used for the status bar, see [getStatusBarStyle].
 *
 * @return The appropriate [SystemBarStyle] for the status bar
 */
fun ComponentActivity.brandedStatusBar(): SystemBarStyle {
    return getStatusBarStyle()
}

fun ComponentActivity.updateNavBarContrastForOrientation() {
    // isNavigationBarContrastEnforced only exists from API 29, so older versions keep the system
    // default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val isAndroidSystemInPortrait =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Contrast scrim is enforced only in portrait; in landscape the bar stays fully
        // transparent.
        window.isNavigationBarContrastEnforced = isAndroidSystemInPortrait
    }
}

/**
 * Uses [ColorProtection] to make the translucent bottom nav out of the box work
 */
fun ProtectionLayout.applyBottomNavigationProtection() {
    setProtections(
        listOf(
            ColorProtection(WindowInsetsCompat.Side.BOTTOM).apply { alpha = 0.8f }
        )
    )
}

/**
 * make padding properly adjusted in ot_edge_to_edge when used on specific views atop of the system bars
 *
 * The system bar and display cutout insets are applied as padding on the horizontal and top sides only.
 */
fun View.setPaddingInsetsForTopMostView() {
    // The bottom side is left out so the view does not reserve space for the navigation bar; only
    // the top and horizontal sides, including cutouts, are padded.
    setPaddingInsetUpdateListener(
        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
        InsetsSides.Horizontal + InsetsSides.Top,
    )
}
