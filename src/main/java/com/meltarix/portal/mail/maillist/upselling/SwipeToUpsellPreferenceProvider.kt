/*
 * Stores the ad swipe counter in private SharedPreferences and supplies the swipe threshold. The
 * threshold comes from the debug preferences when their swipe2upsell switch is on, and from the
 * remote config block otherwise. Each increment logs the old and new count and can show a debug
 * toast with the count and the threshold.
 */
package com.meltarix.portal.mail.maillist.upselling

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.core.content.edit
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter
import timber.log.Timber

class SwipeToUpsellPreferenceProvider(
    private val context: Context,
    private val swipe2UpsellDebugPreferences: Swipe2UpsellDebugPreferences,
    private val coCosConfigModuleAdapter: CoCosConfigModuleAdapter,
) {
    /**
     * The getter is evaluated on every access, so flipping the debug switch changes the threshold
     * source without recreating this object.
     */
    private val swipeToUpsellPreferences: Swipe2UpsellInterface
        get() = if (swipe2UpsellDebugPreferences.isSwipe2UpsellEnabled()) {
            swipe2UpsellDebugPreferences
        } else {
            coCosConfigModuleAdapter.getSwipe2UpsellConfigBlock()
        }

    /**
     * The lazy delegate opens the preferences file on first access and reuses it afterwards.
     */
    private val swipeCounterPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(SWIPE_2_UPSELL_HELPER_PREFS, Context.MODE_PRIVATE)
    }

    fun getSwipesCount(): Int {
        // Returns 0 when nothing has been stored yet.
        return swipeCounterPreferences.getInt(SWIPE_2_UPSELL_HELPER_COUNTER, 0)
    }

    fun getNumberOfSwipesNeededToEnableUpsell(): Int {
        return swipeToUpsellPreferences.getNumberOfSwipesNeededToEnableUpsell()
    }

    fun updateUserSwipeCount() {
        Timber.d("onInboxAdSwiped: old swipe count = %s", getSwipesCount())
        // This is a read-then-write increment. The edit extension applies the change
        // asynchronously, but the in-memory value is updated at once, so the read below sees the
        // new count.
        swipeCounterPreferences.edit {
            putInt(SWIPE_2_UPSELL_HELPER_COUNTER, getSwipesCount() + 1)
        }
        val swipesCount = getSwipesCount()
        Timber.d("onInboxAdSwiped: new swipe count = %s", swipesCount)
        shouldShowSwipeDebugToast(swipesCount)
    }

    fun resetSwipesCounter() {
        swipeCounterPreferences.edit {
            putInt(SWIPE_2_UPSELL_HELPER_COUNTER, 0)
        }
        Timber.d("Swipe counter reset")
    }

    private fun shouldShowSwipeDebugToast(swipeCounterAfterChange: Int) {
        // The toast appears only when its debug flag is on, whatever the threshold source.
        if (!swipe2UpsellDebugPreferences.getIsShowToastOnSwipeEnabled()) {
            return
        }

        val numberOfSwipesNeeded = getNumberOfSwipesNeededToEnableUpsell()
        Toast.makeText(
            context,
            "Swiped $swipeCounterAfterChange , needed $numberOfSwipesNeeded",
            Toast.LENGTH_SHORT
        ).show()
    }

    companion object {
        const val SWIPE_2_UPSELL_HELPER_PREFS = "Swipe2UpsellHelperPrefs"
        const val SWIPE_2_UPSELL_HELPER_COUNTER = "Swipe2UpsellHelperCounter"
    }
}
