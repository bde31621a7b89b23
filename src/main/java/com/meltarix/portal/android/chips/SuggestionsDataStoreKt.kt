/*
 * Exposes a preferences DataStore on every Context, plus the key name for suggestion entries.
 */
@file:JvmName("SuggestionsDataStoreKt")

package com.meltarix.portal.android.chips

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal const val SUGGESTION_KEY = "SUGGESTION"

/**
 * The delegate shares one DataStore for this file name, whichever Context reads it.
 */
internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "suggestions")
