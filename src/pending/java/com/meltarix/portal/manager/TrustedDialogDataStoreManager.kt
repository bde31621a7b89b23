package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.preferencesDataStore

/**
 * The property delegate keeps one DataStore per process for the "trustedDialog" file; opening a
 * second DataStore on the same file from elsewhere would conflict.
 */
internal val Context.datastore: DataStore<Preferences> by preferencesDataStore("trustedDialog")
internal val FOLDERS_WITH_IMAGES = PreferencesKeys.stringSetKey("folder.with.images")
internal val FOLDERS_WITH_DISCOUNT_OFFERS = PreferencesKeys.stringSetKey("folder.with.discount.offers")
internal val DEBUG_DRAWER_FOLDERS_WITH_IMAGES = PreferencesKeys.stringSetKey("debug.drawer.folder.with.images")
internal val DEBUG_DRAWER_FOLDERS_WITH_DISCOUNT_OFFERS = PreferencesKeys.stringSetKey("debug.drawer.folder.with.discount.offers")
/**
 * Renaming any key string orphans values already stored under the old name, and readers fall back
 * to their defaults.
 */
internal val MIN_DISTANCE = PreferencesKeys.intKey("minDistance")
internal val MAX_AGE_IN_DAYS = PreferencesKeys.intKey("maxAgeInDays")
internal val DEBUG_DRAWER_MAX_AGE_IN_DAYS = PreferencesKeys.intKey("debug.drawer.maxAgeInDays")
internal val DEBUG_DRAWER_MIN_DISTANCE = PreferencesKeys.intKey("debug.drawer.minDistance")
