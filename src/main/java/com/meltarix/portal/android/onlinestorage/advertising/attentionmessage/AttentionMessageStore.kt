/*
 * Persists two sets of attention message IDs in the app-settings shared preferences: the IDs
 * enabled by remote configuration and the IDs whose indicator has already been shown. IDs are
 * stored as decimal strings in string sets and parsed back to Int on every read. All writes go
 * through one lazily created editor and are saved with apply.
 */
package com.meltarix.portal.android.onlinestorage.advertising.attentionmessage

import android.content.Context
import android.content.SharedPreferences
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

class AttentionMessageStore(context: Context) {
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
    /**
     * One editor is shared by every write method; each write finishes with apply.
     */
    private val preferencesEditor: SharedPreferences.Editor by lazy { preferences.edit() }

    fun isAttentionMessageEnabled(attentionMessageId: Int) = getEnabledIds().contains(attentionMessageId)

    fun isAttentionIndicatorDisplayed(attentionMessageId: Int) = getDisplayedIds().contains(attentionMessageId)

    fun setAttentionIndicatorDisplayed(attentionMessageId: Int) {
        // The stored set is copied before adding, because the set returned by getStringSet must
        // not be modified; adding an ID already present leaves the set unchanged.
        val displayedIds = preferences.getStringSet(PrefKeys.DISPLAYED_ATTENTION_INDICATOR.value, emptySet())!!.toMutableSet()
        displayedIds.add(attentionMessageId.toString())
        preferencesEditor.putStringSet(PrefKeys.DISPLAYED_ATTENTION_INDICATOR.value, displayedIds)
            .apply()
    }

    fun storeRemoteConfiguration(enabledMessageIds: List<Int>) {
        // Replaces the whole enabled set: duplicate IDs collapse, and an empty list leaves no
        // message enabled.
        preferencesEditor.putStringSet(PrefKeys.ENABLED_ATTENTION_MESSAGES.value, enabledMessageIds.map { it.toString() }.toSet())
            .apply()
    }

    /**
     * Until a configuration is stored, the default empty set means no message counts as enabled.
     */
    private fun getEnabledIds() =
        preferences.getStringSet(PrefKeys.ENABLED_ATTENTION_MESSAGES.value, emptySet())!!.map { it.toInt() }

    private fun getDisplayedIds() =
        preferences.getStringSet(PrefKeys.DISPLAYED_ATTENTION_INDICATOR.value, emptySet())!!.map { it.toInt() }

    enum class PrefKeys(val value: String) {
        ENABLED_ATTENTION_MESSAGES("${PREF_PREFIX}enabled.ids"),
        DISPLAYED_ATTENTION_INDICATOR("${PREF_PREFIX}displayed.ids")
    }

    fun clear() {
        // Both keys are removed and saved together by a single apply.
        PrefKeys.values().forEach { preferencesEditor.remove(it.value) }
        preferencesEditor.apply()
    }

    companion object {
        private const val PREF_PREFIX = "attention."
        private val PREFS_NAME = ModuleSharedPrefsRegistry.APP_SETTINGS_PREFERENCES.preferenceName
    }
}
