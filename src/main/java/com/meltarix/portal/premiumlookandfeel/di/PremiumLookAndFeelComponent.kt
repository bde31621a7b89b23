/*
 * Gives Context a Preferences DataStore stored under this file name, which the delegate creates on
 * first access.
 */
package com.meltarix.portal.premiumlookandfeel.di

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.premiumLookAndFeelDataStore by preferencesDataStore(
    name = "premiumLookAndFeelDatastore"
)
