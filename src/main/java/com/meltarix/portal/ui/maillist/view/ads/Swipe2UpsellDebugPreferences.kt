/*
 * Keeps a locally set override of the swipe-to-upsell settings in its own private
 * SharedPreferences file and returns them through Swipe2UpsellInterface. Each setter opens an
 * editor, writes one key and applies it, and the overridden getters read the same keys back with
 * fixed fallbacks. A caller can check isSwipe2UpsellEnabled first to decide whether these values
 * should replace the regular ones.
 */
package com.meltarix.portal.ui.maillist.view.ads

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.featuretoggle.Swipe2UpsellInterface
import dagger.Reusable
import de.alritor.mobile.android.mail.R

private const val DEBUG_FEATURE_SWIPE_2_UPSELL_PREFS = "Swipe2UpsellDebugPrefs"

private const val DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED = "debug.feature.swipe2upsell.enabled"

private const val DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT = "debug.feature.swipe2upsell.variant"

private const val DEBUG_FEATURE_SWIPE_2_UPSELL_TARGET_URL = "debug.feature.swipe2upsell.targetUrl"

private const val DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES =
    "debug.feature.swipe2upsell.numberOfSwipes"

@Reusable
class Swipe2UpsellDebugPreferences constructor(private val context: Context) : Swipe2UpsellInterface {

    /**
     * Private to the app; all four keys live in this one file, apart from the swipe counter file
     * used by Swipe2UpsellHelper.
     */
    private val swipe2UpsellDebugPreferences: SharedPreferences =
        context.getSharedPreferences(DEBUG_FEATURE_SWIPE_2_UPSELL_PREFS, Context.MODE_PRIVATE)

    /**
     * Every setter uses apply(), so the disk write is queued asynchronously while the new value is
     * visible to the getters at once.
     */
    fun setSwipe2UpsellDebugOverride(enabled: Boolean) {
        val edit = swipe2UpsellDebugPreferences.edit()

        edit.putBoolean(DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED, enabled)

        edit.apply()
    }

    fun setVariant(variant: String) {
        val edit = swipe2UpsellDebugPreferences.edit()

        edit.putString(DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT, variant)

        edit.apply()
    }

    fun setTargetUrl(targetUrl: String) {
        val edit = swipe2UpsellDebugPreferences.edit()

        edit.putString(DEBUG_FEATURE_SWIPE_2_UPSELL_TARGET_URL, targetUrl)

        edit.apply()
    }

    fun setNumberOfSwipes(numberOfSwipes: Int) {
        val edit = swipe2UpsellDebugPreferences.edit()

        edit.putInt(DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, numberOfSwipes)

        edit.apply()
    }

    /**
     * Defaults to false, so the override stays off until setSwipe2UpsellDebugOverride(true) has
     * run.
     */
    override fun isSwipe2UpsellEnabled(): Boolean {
        return swipe2UpsellDebugPreferences.getBoolean(DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED, false)
    }

    /**
     * Falls back to an empty string when no variant is stored, so the non-null assertion holds for
     * a missing key.
     */
    override fun getVariant(): String {
        return swipe2UpsellDebugPreferences.getString(DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT, "")!!
    }

    /**
     * With no stored URL the fallback is the swipe_upselling_url resource, read through the held
     * context on each call.
     */
    override fun getTargetUrl(): String {
        return swipe2UpsellDebugPreferences.getString(
            DEBUG_FEATURE_SWIPE_2_UPSELL_TARGET_URL,
            context.getString(R.string.swipe_upselling_url)
        )!!
    }

    /**
     * Defaults to 1; with a check such as swipesCount % numberOfSwipes == 0 that makes every
     * positive count match.
     */
    override fun getNumberOfSwipes(): Int {
        return swipe2UpsellDebugPreferences.getInt(DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, 1)
    }
}
