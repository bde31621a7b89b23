/*
 * Keeps the account picker's expanded flag in the default shared preferences, so all instances
 * share one stored value.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class AccountPickerStateManager(context: Context) {

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Reads true when nothing has been stored yet.
     */
    var expanded: Boolean
        get() = prefs.getBoolean(ACCOUNT_LIST_EXPANDED, true)
        set(value) {
            // apply() saves asynchronously, but a following read already sees the new value.
            prefs.edit()
                .putBoolean(ACCOUNT_LIST_EXPANDED, value)
                .apply()
        }

    companion object {
        private const val ACCOUNT_LIST_EXPANDED = "AccountPicker.Expanded"
    }
}
