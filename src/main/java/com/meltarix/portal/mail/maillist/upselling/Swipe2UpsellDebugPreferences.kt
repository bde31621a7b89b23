/*
 * Stores debug overrides for the swipe-to-upsell feature in a private SharedPreferences file and
 * serves them back through Swipe2UpsellInterface. Each setter writes one key with apply, and the
 * interface getters read the same keys with fixed defaults. A value set here is therefore what the
 * matching getter returns next. A second preferences file holds a swipe counter under a literal
 * key, which clearSwipeCounter resets. Both files open lazily on first use, so constructing the
 * object touches no storage.
 */
package com.meltarix.portal.mail.maillist.upselling

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

class Swipe2UpsellDebugPreferences(private val context: Context) :
    Swipe2UpsellInterface {

    /**
     * Holds only the debug override keys from the companion object, kept apart from the swipe
     * counter file.
     */
    private val swipe2UpsellDebugPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            DEBUG_FEATURE_SWIPE_2_UPSELL_PREFS,
            Context.MODE_PRIVATE
        )
    }

    /**
     * The file and key names here are literal strings, so they must match whatever code increments
     * the counter.
     */
    private val swipeCounterPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "Swipe2UpsellHelperPrefs",
            Context.MODE_PRIVATE
        )
    }

    // Always disabled, regardless of the stored setting.
    fun getIsShowToastOnSwipeEnabled(): Boolean {
        return false
    }

    /**
     * apply updates the in-memory map at once and writes to disk in the background.
     */
    fun setSwipe2UpsellDebugOverride(enabled: Boolean) {
        val editor = swipe2UpsellDebugPreferences.edit()
        editor.putBoolean(DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED, enabled)
        editor.apply()
    }

    fun setVariant(variant: String) {
        val editor = swipe2UpsellDebugPreferences.edit()
        editor.putString(DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT, variant)
        editor.apply()
    }

    fun setNumberOfSwipesNeededToEnableUpsell(numberOfSwipesNeeded: Int) {
        val editor = swipe2UpsellDebugPreferences.edit()
        editor.putInt(DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES, numberOfSwipesNeeded)
        editor.apply()
    }

    fun setIsShowToastOnSwipeEnabled(enabled: Boolean) {
        val editor = swipe2UpsellDebugPreferences.edit()
        editor.putBoolean(DEBUG_FEATURE_SHOW_TOAST_WHEN_SWIPE, enabled)
        editor.apply()
    }

    fun clearSwipeCounter() {
        val editor = swipeCounterPreferences.edit()
        editor.putInt("Swipe2UpsellHelperCounter", 0)
        editor.apply()

        // Reads back through the same in-memory map that apply just updated, so the toast shows 0.
        val counter = swipeCounterPreferences.getInt("Swipe2UpsellHelperCounter", 0)
        Toast.makeText(context, "Number of swipes now is $counter", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Unset means disabled.
     */
    override fun isSwipe2UpsellEnabled(): Boolean {
        return swipe2UpsellDebugPreferences.getBoolean(
            DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED,
            false
        )
    }

    override fun getVariant(): String {
        return swipe2UpsellDebugPreferences.getString(DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT, "")!!
    }

    /**
     * With nothing stored, one swipe is enough.
     */
    override fun getNumberOfSwipesNeededToEnableUpsell(): Int {
        return swipe2UpsellDebugPreferences.getInt(
            DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES,
            1
        )
    }

    companion object {
        private const val DEBUG_FEATURE_SWIPE_2_UPSELL_PREFS = "Swipe2UpsellDebugPrefs"
        private const val DEBUG_FEATURE_SWIPE_2_UPSELL_ENABLED =
            "debug.feature.swipe2upsell.enabled"
        private const val DEBUG_FEATURE_SWIPE_2_UPSELL_VARIANT =
            "debug.feature.swipe2upsell.variant"
        private const val DEBUG_FEATURE_SWIPE_2_UPSELL_NUMBER_OF_SWIPES =
            "debug.feature.swipe2upsell.numberOfSwipes"
        private const val DEBUG_FEATURE_SHOW_TOAST_WHEN_SWIPE =
            "debug.feature.swipe2upsell.showSwipeToast"
    }
}
