/*
 * Stores eSIM feature settings in a Preferences DataStore and reads them back. Each setter writes
 * one key through edit, and each getter takes the first value of a flow built over dataStore.data.
 * The flows are created once in the constructor but are cold, so every getter call reads the store
 * afresh and sees the latest committed write. Setters and getters need no call order; reading a
 * key that was never written yields whatever fallback its mapping flow supplies.
 */
package com.meltarix.portal.android.mail.esim.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

const val DEFAULT_E_SIM_URL_REGEX = ""
const val DEFAULT_E_SIM_URL = ""
/**
 * Top-level delegate, so the process gets one DataStore for this file name; having two active
 * DataStore instances on the same file is an error in the DataStore library.
 */
internal val Context.datastore by preferencesDataStore(
    name = "eSimDataStore"
)

/**
 * These key strings are what gets persisted; renaming one leaves values already saved under the
 * old name unreadable.
 */
internal val IS_ESIM_ENABLED = booleanPreferencesKey("esim.cocos.enabled")
internal val ESIM_DEFAULT_URL_IF_SUPPORTED = stringPreferencesKey("esim.cocos.default.url.if.supported")
internal val ESIM_DEFAULT_URL_IF_NOT_SUPPORTED = stringPreferencesKey("esim.cocos.default.url.if.not.supported")
internal val ESIM_ALTERNATIVE_URL_IF_SUPPORTED = stringPreferencesKey("esim.cocos.alternative.url.if.supported")
internal val ESIM_ALTERNATIVE_URL_IF_NOT_SUPPORTED = stringPreferencesKey("esim.cocos.alternative.url.if.not.supported")
internal val ESIM_URL_IF_SUPPORTED_AND_PREMIUM = stringPreferencesKey("esim.cocos.url.if.supported.and.premium")
internal val ESIM_URL_REGEX = stringPreferencesKey("esim.cocos.regex")

class ESimDataStoreManager(
    val appContext: Context
) {

    private val dataStore: DataStore<Preferences> = appContext.datastore

    // Building these wrappers does no I/O; the store is only read when a getter collects one of
    // them.
    private val esimFeatureEnabledFlow: Flow<Boolean> = ESimDataStoreManagerSpecialInlinedMapClosure(dataStore.data)
    private val eSimUrlIfESimSupportedForPremiumFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure2(dataStore.data)
    private val esimDefaultUrlIfESimSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure3(dataStore.data)
    private val esimDefaultUrlIfESimNotSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure4(dataStore.data)
    private val esimAlternativeUrlIfESimSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure5(dataStore.data)
    private val esimAlternativeUrlIfESimNotSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure6(dataStore.data)
    private val esimUrlRegexFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure7(dataStore.data)

    // edit applies the change atomically and suspends until it is written; keys not named in the
    // block keep their stored values.
    suspend fun setIsEnabledByCocos(isEnabled: Boolean) {
        dataStore.edit { it[IS_ESIM_ENABLED] = isEnabled }
    }

    suspend fun setUrlIfESimSupportedForPremiumByCocos(url: String) {
        dataStore.edit { it[ESIM_URL_IF_SUPPORTED_AND_PREMIUM] = url }
    }

    suspend fun setDefaultUrlIfESimSupportedByCocos(defaultUrl: String) {
        dataStore.edit { it[ESIM_DEFAULT_URL_IF_SUPPORTED] = defaultUrl }
    }

    suspend fun setDefaultUrlIfESimNotSupportedByCocos(defaultUrl: String) {
        dataStore.edit { it[ESIM_DEFAULT_URL_IF_NOT_SUPPORTED] = defaultUrl }
    }

    suspend fun setAlternativeBrandUrlIfESimSupported(url: String) {
        dataStore.edit { it[ESIM_ALTERNATIVE_URL_IF_SUPPORTED] = url }
    }

    suspend fun setAlternativeBrandUrlIfESimNotSupported(url: String) {
        dataStore.edit { it[ESIM_ALTERNATIVE_URL_IF_NOT_SUPPORTED] = url }
    }

    suspend fun setUrlRegexByCocos(regex: String) {
        dataStore.edit { it[ESIM_URL_REGEX] = regex }
    }

    // first collects until one snapshot arrives, then cancels; a read failure from the store
    // reaches the caller, since nothing here catches it.
    suspend fun isESimFeatureEnabled() = esimFeatureEnabledFlow.first()

    suspend fun getESimUrlIfESimSupportedForPremium() = eSimUrlIfESimSupportedForPremiumFlow.first()

    suspend fun getESimDefaultUrlIfESimSupported() = esimDefaultUrlIfESimSupportedFlow.first()

    suspend fun getESimDefaultUrlIfESimNotSupported() = esimDefaultUrlIfESimNotSupportedFlow.first()

    suspend fun getESimAlternativeUrlIfESimSupported() = esimAlternativeUrlIfESimSupportedFlow.first()

    suspend fun getESimAlternativeUrlIfESimNotSupported() = esimAlternativeUrlIfESimNotSupportedFlow.first()

    suspend fun getESimUrlRegex() = esimUrlRegexFlow.first()
}
