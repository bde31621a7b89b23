package com.meltarix.portal.android.mail.esim.data.local

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.preferencesDataStore

const val DEFAULT_E_SIM_URL_REGEX = ""
const val DEFAULT_E_SIM_URL = ""
/**
 * The property delegate keeps one DataStore per process for this file name; creating a second
 * instance for the same name is not allowed by DataStore.
 */
internal val Context.datastore by preferencesDataStore(
    name = "eSimDataStore"
)

/**
 * These key names are the persisted identifiers; renaming one orphans values already stored under
 * the old name.
 */
internal val IS_ESIM_ENABLED = PreferencesKeys.booleanKey("esim.cocos.enabled")
internal val ESIM_DEFAULT_URL_IF_SUPPORTED = PreferencesKeys.stringKey("esim.cocos.default.url.if.supported")
internal val ESIM_DEFAULT_URL_IF_NOT_SUPPORTED = PreferencesKeys.stringKey("esim.cocos.default.url.if.not.supported")
internal val ESIM_ALTERNATIVE_URL_IF_SUPPORTED = PreferencesKeys.stringKey("esim.cocos.alternative.url.if.supported")
internal val ESIM_ALTERNATIVE_URL_IF_NOT_SUPPORTED = PreferencesKeys.stringKey("esim.cocos.alternative.url.if.not.supported")
internal val ESIM_URL_IF_SUPPORTED_AND_PREMIUM = PreferencesKeys.stringKey("esim.cocos.url.if.supported.and.premium")
internal val ESIM_URL_REGEX = PreferencesKeys.stringKey("esim.cocos.regex")
