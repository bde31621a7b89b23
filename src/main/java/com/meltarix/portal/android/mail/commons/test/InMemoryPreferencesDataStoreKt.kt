/*
 * Helpers the in-memory store uses to copy preferences into a new mutable set.
 */
package com.meltarix.portal.android.mail.commons.test

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf

internal fun Preferences.toMutablePreferences(): MutablePreferences {
    val newPreferences = mutablePreferencesOf()
    asMap().forEach { (key, value) ->
        if (value != null) {
            newPreferences[key as Preferences.Key<Any>] = value
        }
    }
    return newPreferences
}

/**
 * Returns the same object, not a copy.
 */
internal fun MutablePreferences.toPreferences(): Preferences = this
