package com.meltarix.portal.android.mail.featuretoggle.features.ads

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate yields one DataStore per name in the process, so every Context
 * extension shares this file; renaming it starts from an empty store.
 */
internal val Context.datastore by preferencesDataStore("smadi2xDataStore")

/**
 * Key name strings are the persisted identities; changing one orphans stored values and makes
 * reads fall back to defaults.
 */
internal val DEBUG_DRAWER_AD_PLACEMENT_EXCLUDED_FOLDERS = stringSetPreferencesKey("debug.drawer.ad.placement.excluded")
internal val DEBUG_ENDLESS_IBA_ENABLED = booleanPreferencesKey("debug.drawer.endless.iba")
internal val DEBUG_META_PIBA_ENABLED = booleanPreferencesKey("debug.drawer.meta.piba")
internal val DEBUG_META_NATIVE_BANNER_AD_ENABLED = booleanPreferencesKey("debug.drawer.meta.native.banner.ad")
internal val DEBUG_SMART_HEADER_AD_ENABLED = booleanPreferencesKey("debug.drawer.smart.header.ad")
internal val DEBUG_ID5_ENABLED = booleanPreferencesKey("debug.drawer.id5.enabled")
internal val COCOS_META_PIBA_ENABLED = booleanPreferencesKey("cocos.ad.meta.piba")
internal val COCOS_META_NATIVE_BANNER_ENABLED = booleanPreferencesKey("cocos.ad.meta.native.banner")
internal val COCOS_SMART_HEADER_AD_ENABLED = booleanPreferencesKey("cocos.ad.smart.header")
internal val COCOS_ID5_ENABLED = booleanPreferencesKey("cocos.ad.id5.enabled")
internal val COCOS_HTML_BANNER_ENABLED = booleanPreferencesKey("cocos.smadi2.x.html.banner.enabled")
internal val COCOS_GOOGLE_BANNER_ENABLED = booleanPreferencesKey("cocos.banner.google.enabled")
internal val COCOS_UNIFIED_INBOX_ENABLED = booleanPreferencesKey("cocos.unified.inbox.ads.enabled")
internal val COCOS_AD_PLACEMENT_EXCLUDED_FOLDERS = stringSetPreferencesKey("cocos.ad.placement.excluded")
internal val COCOS_ENDLESS_IBA_ENABLED = booleanPreferencesKey("cocos.ad.endless.iba")

/**
 * These defaults apply only when a key is absent; a stored false always overrides them.
 */
const val DEFAULT_HTML_BANNER_ENABLED = true
const val DEFAULT_GOOGLE_BANNER_ENABLED = true
const val DEFAULT_UNIFIED_INBOX_AD_ENABLED = false
