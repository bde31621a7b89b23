/*
 * Persists a single flag in private SharedPreferences that records whether the dropdown green dot
 * has been shown, opening the preferences lazily on first access.
 */
package com.meltarix.portal.repository

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit

class OneInboxDropdownStateRepository(
    private val context: Context,
) {
    /**
     * The preferences file is opened on the first read or write, not at construction.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE)
    }

    fun setGreenDotLastShown() {
        preferences.edit {
            putBoolean(DROPDOWN_GREEN_DOT_SHOWN, true)
        }
    }

    fun getGreenDotShown(): Boolean {
        // Returns false until setGreenDotLastShown has run, and nothing in this class resets the
        // flag.
        return preferences.getBoolean(DROPDOWN_GREEN_DOT_SHOWN, false)
    }
}

private const val SHARED_PREFS_NAME = "OneInboxDropdownStateRepository"

private const val DROPDOWN_GREEN_DOT_SHOWN = "DropdownGreenDotShown"
