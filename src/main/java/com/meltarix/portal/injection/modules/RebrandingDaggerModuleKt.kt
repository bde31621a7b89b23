/*
 * Declares a file-backed preferences DataStore as a Context extension. The delegate creates it on
 * first access and reuses it afterward.
 */
@file:JvmName("RebrandingDaggerModuleKt")

package com.meltarix.portal.injection.modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.rebrandingDataStore: DataStore<Preferences> by preferencesDataStore(name = "rebranding_feature_datastore")
