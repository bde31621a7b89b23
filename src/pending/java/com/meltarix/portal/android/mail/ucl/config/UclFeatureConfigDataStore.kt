package com.meltarix.portal.android.mail.ucl.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * One DataStore per process for this file name; the property delegate keeps it a singleton per
 * name.
 */
internal val Context.uclFeatureDataStore: DataStore<Preferences> by preferencesDataStore(name = "ucl_feature_datastore")
internal val UCL_ENABLED_DEBUG_KEY = booleanPreferencesKey("ucl.debug.enabled")
internal val UCL_ENABLED_REMOTE_KEY = booleanPreferencesKey("ucl.cocos.enabled")
/**
 * Remote sections and capabilities are overwritten by debug enabling and removed when debug is
 * disabled.
 */
internal val UCL_CAPABILITIES_REMOTE_KEY = stringSetPreferencesKey("ucl.cocos.capabilities")
internal val UCL_SUPPORTED_SECTIONS_REMOTE_KEY = stringSetPreferencesKey("ucl.cocos.supported_sections")
