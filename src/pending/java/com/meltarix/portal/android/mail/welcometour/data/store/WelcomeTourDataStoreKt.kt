/*
 * Gives any Context access to one Preferences DataStore saved under the file name below.
 */
package com.meltarix.portal.android.mail.welcometour.data.store

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one instance per process, because two DataStores on the same file fail.
 */
internal val Context.onBoardingFlavourDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "welcome_tour_datastore",
)
