/*
 * Keeps spotlight display state in the app-settings SharedPreferences: one counter per spotlight
 * and a shared list cursor. Each Spotlight is mapped to its own preference key, then read,
 * incremented, or set straight to MAX_SHOW_COUNT. The preferences and one shared Editor are
 * created lazily on first use. Every write goes through apply, which writes asynchronously.
 */
package com.meltarix.portal.android.onlinestorage.spotlight

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager.Spotlight
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager.Spotlight.FAB
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager.Spotlight.GEO_SEARCH
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightStore.PrefKeys.FAB_SPOTLIGHT_DISPLAYED
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightStore.PrefKeys.GEO_SEARCH_SPOTLIGHT_DISPLAYED
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

class SpotlightStore(context: Context) {

    enum class PrefKeys(val value: String) {
        SPOTLIGHT_LIST_CURSOR("spotlight.list.cursor"),
        FAB_SPOTLIGHT_DISPLAYED("spotlight.fab.displayed"),
        GEO_SEARCH_SPOTLIGHT_DISPLAYED("spotlight.geo.search.displayed"),
    }

    /**
     * Every lookup below uses !!, so a Spotlight absent from this map throws NullPointerException.
     */
    private val prefKeyMap = mapOf(
        FAB to FAB_SPOTLIGHT_DISPLAYED,
        GEO_SEARCH to GEO_SEARCH_SPOTLIGHT_DISPLAYED
    )

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
    }
    /**
     * One Editor is reused for all writes; each apply commits whatever edits are pending on it.
     */
    private val preferencesEditor: SharedPreferences.Editor by lazy { preferences.edit() }

    /**
     * Reads 0 when nothing is stored, including after clear.
     */
    var cursor: Int
        get() = preferences.getInt(PrefKeys.SPOTLIGHT_LIST_CURSOR.value, 0)
        set(value) {
            preferencesEditor
                .putInt(PrefKeys.SPOTLIGHT_LIST_CURSOR.value, value)
                .apply()
        }

    fun addSpotlightCount(spotlight: Spotlight) {
        // The count is read first and then rewritten one higher; for example, a stored 0 becomes
        // 1.
        val count = preferences.getInt(prefKeyMap[spotlight]!!.value, 0)
        preferencesEditor.putInt(prefKeyMap[spotlight]!!.value, count + 1)
            .apply()
    }

    fun getSpotlightCount(spotlight: Spotlight) = preferences.getInt(prefKeyMap[spotlight]!!.value, 0)

    fun setSpotlightClicked(spotlight: Spotlight) {
        // Sets the counter to MAX_SHOW_COUNT whatever it held before.
        preferencesEditor.putInt(prefKeyMap[spotlight]!!.value, MAX_SHOW_COUNT)
            .apply()
    }

    /**
     * The removals are batched on the shared editor and committed by the single apply; the cursor
     * is cleared along with the counters.
     */
    fun clear() {
        PrefKeys.values().forEach { prefKey ->
            preferencesEditor.remove(prefKey.value)
        }
        preferencesEditor.apply()
    }

    companion object {
        private val PREFS_NAME = ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES.preferenceName
        const val MAX_SHOW_COUNT = 1
    }
}
