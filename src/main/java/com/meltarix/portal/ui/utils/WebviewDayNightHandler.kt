/*
 * Configures WebView darkening to match the app's day or night mode. On Android Q and above it
 * toggles algorithmic darkening, and below Q it uses the deprecated force-dark setting. Both paths
 * do nothing when the WebView lacks the feature. Dark mode comes from the app's default night
 * mode, falling back to the system configuration. canForceLightMode tells a caller whether
 * forceLightMode can undo darkening here.
 */
package com.meltarix.portal.ui.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.webkit.WebSettings

import androidx.appcompat.app.AppCompatDelegate
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

class WebviewDayNightHandler {
    /**
     * Apply the correct webview config according to the current
     * configuration.
     */
    fun applyDayAndNightSettingFromConfiguration(resources: Resources, webSettings: WebSettings) {
        if (isVersionQOrAbove()) {
            applyAlgorithmicDarkening(resources.isUsingDarkMode(), webSettings)
        } else {
            @Suppress("DEPRECATION")
            setForceDark(resources.isUsingDarkMode(), webSettings)
        }
    }

    /**
     * only when using dark mode and the device supports the used
     * feature, we can prevent to use dark mode in WebView
     */
    fun canForceLightMode(resources: Resources, webSettings: WebSettings): Boolean {
        // In light mode there is nothing to undo, so it always answers false.
        return if (resources.isUsingDarkMode()) {
            if (isVersionQOrAbove()) {
                // On Q and above this is true only while darkening is currently allowed for these
                // settings.
                WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) &&
                    WebSettingsCompat.isAlgorithmicDarkeningAllowed(webSettings)
            } else {
                // Below Q only feature support is checked, not the current force-dark state.
                @Suppress("DEPRECATION")
                WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
            }
        } else {
            false
        }
    }

    fun forceLightMode(webSettings: WebSettings) {
        if (isVersionQOrAbove()) {
            applyAlgorithmicDarkening(false, webSettings)
        } else {
            @Suppress("DEPRECATION")
            setForceDark(false, webSettings)
        }
    }

    @Deprecated("Use applyAlgorithmicDarkening on Android Q and above")
    @Suppress("DEPRECATION")
    private fun setForceDark(usingDarkMode: Boolean, webSettings: WebSettings) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (usingDarkMode) {
                WebSettingsCompat.setForceDark(
                    webSettings,
                    WebSettingsCompat.FORCE_DARK_ON,
                )
                // Prefers the page's own dark styles over user agent darkening when the WebView
                // supports choosing a strategy.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    WebSettingsCompat.setForceDarkStrategy(
                        webSettings,
                        WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING,
                    )
                }
            } else {
                WebSettingsCompat.setForceDark(
                    webSettings,
                    WebSettingsCompat.FORCE_DARK_OFF,
                )
            }
        }
    }

    private fun applyAlgorithmicDarkening(isDarkMode: Boolean, webSettings: WebSettings) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            // The allowed flag tracks dark mode directly, so passing false turns darkening off.
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webSettings, isDarkMode)
        }
    }

    // The app's night mode wins; when following the system, the configuration's ui mode decides
    private fun Resources.isUsingDarkMode(): Boolean =
        when (AppCompatDelegate.getDefaultNightMode()) {
            // A null configuration counts as light, and only the night bits of uiMode are
            // compared.
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                val config: Configuration? = this.configuration
                config != null &&
                    (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            // Besides explicit NO, every mode other than YES, such as auto battery or unspecified,
            // also resolves to light in the else branch.
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        }

    /**
     * Q is API level 29, where the two darkening paths split.
     */
    private fun isVersionQOrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
