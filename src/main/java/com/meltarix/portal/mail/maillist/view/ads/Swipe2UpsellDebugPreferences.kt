/*
 * Stores swipe-to-upsell settings in a private SharedPreferences file so they can be overridden at
 * runtime, and reads them back through Swipe2UpsellInterface. Each setter writes one key with the
 * core-ktx edit extension, which applies the change asynchronously by default, and each getter
 * reads the same key with a fixed fallback. The file is opened lazily on first access, so
 * constructing the class does not touch storage.
 */
package com.meltarix.portal.mail.maillist.view.ads

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit

import dagger.Reusable

private const val DEBUG_FEATURE_SWIPE_2_UPSELL_PREFS = "Swipe2UpsellDebugPrefs"
/**
 * Swipe2UpsellHelper takes the other values from this file only while this flag reads true.
 */
private const val DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED = "debug.feature.swipe2upsell.enabled"
private const val DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT = "debug.feature.swipe2upsell.variant"
private const val DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES = "debug.feature.swipe2upsell.numberOfSwipes"

/**
 * Can be used for DEBUGGING feature flags,
 * without needing to rebuild the whole app.
 */
@Reusable
@StabilityInferred(parameters = 0)
class Swipe2UpsellDebugPreferences(
    context: Context
) : Swipe2UpsellInterface {

    private val swipe2UpsellDebugPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(DEBUG_FEATURE_SWIPE_2_UPSELL_PREFS, Context.MODE_PRIVATE)
    }

    /**
     * write into DEBUG shared preferences, that can be used for debugging
     */
    fun setSwipe2UpsellDebugOverride(enabled: Boolean) {
        swipe2UpsellDebugPreferences.edit {
            putBoolean(DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED, enabled)
        }
    }

    fun setVariant(variant: String) {
        swipe2UpsellDebugPreferences.edit {
            putString(DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT, variant)
        }
    }

    fun setNumberOfSwipes(numberOfSwipes: Int) {
        swipe2UpsellDebugPreferences.edit {
            putInt(DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, numberOfSwipes)
        }
    }

    /**
     * based on the return value the controller can decide whether the debug values are used
     */
    override fun isSwipe2UpsellEnabled(): Boolean {
        // Defaults to false, so the override stays off until setSwipe2UpsellDebugOverride(true)
        // has been called.
        return swipe2UpsellDebugPreferences.getBoolean(DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED, false)
    }

    override fun getVariant(): String {
        return swipe2UpsellDebugPreferences.getString(DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT, "")!!
    }

    override fun getNumberOfSwipes(): Int {
        // Defaults to 1 when unset; with the helper's modulo check and the override active, this
        // shows the upsell on every positive swipe count, e.g. 1, 2, 3.
        return swipe2UpsellDebugPreferences.getInt(DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, 1)
    }
}
