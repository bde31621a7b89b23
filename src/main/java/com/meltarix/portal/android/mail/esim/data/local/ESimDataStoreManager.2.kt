package com.meltarix.portal.android.mail.esim.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class ESimDataStoreManager(
    val appContext: Context
) {

    /**
     * Only one DataStore may be active per file in a process, so the instance comes from
     * getDatastore rather than being created here.
     */
    private val dataStore: DataStore<Preferences> = getDatastore(appContext)

    /**
     * Each flow maps the single DataStore data stream to one stored key, so all seven values share
     * the same underlying file and update together after any edit.
     */
    private val esimFeatureEnabledFlow: Flow<Boolean> = ESimDataStoreManagerSpecialInlinedMapClosure(dataStore.data)
    private val eSimUrlIfESimSupportedForPremiumFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure2(dataStore.data)
    private val esimDefaultUrlIfESimSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure3(dataStore.data)
    private val esimDefaultUrlIfESimNotSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure4(dataStore.data)
    private val esimAlternativeUrlIfESimSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure5(dataStore.data)
    private val esimAlternativeUrlIfESimNotSupportedFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure6(dataStore.data)
    private val esimUrlRegexFlow: Flow<String> = ESimDataStoreManagerSpecialInlinedMapClosure7(dataStore.data)

    suspend fun setIsEnabledByCocos(isEnabled: Boolean) {
        // edit applies the change atomically and suspends until it is written to disk, so a
        // following getter sees the new value.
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

    /**
     * The pattern is stored as plain text; nothing here checks that it compiles as a regex.
     */
    suspend fun setUrlRegexByCocos(regex: String) {
        dataStore.edit { it[ESIM_URL_REGEX] = regex }
    }

    /**
     * first() suspends until DataStore has read the file once, then returns the current snapshot;
     * it does not keep observing later changes.
     */
    suspend fun isESimFeatureEnabled() = esimFeatureEnabledFlow.first()

    suspend fun getESimUrlIfESimSupportedForPremium() = eSimUrlIfESimSupportedForPremiumFlow.first()

    suspend fun getESimDefaultUrlIfESimSupported() = esimDefaultUrlIfESimSupportedFlow.first()

    suspend fun getESimDefaultUrlIfESimNotSupported() = esimDefaultUrlIfESimNotSupportedFlow.first()

    suspend fun getESimAlternativeUrlIfESimSupported() = esimAlternativeUrlIfESimSupportedFlow.first()

    suspend fun getESimAlternativeUrlIfESimNotSupported() = esimAlternativeUrlIfESimNotSupportedFlow.first()

    suspend fun getESimUrlRegex() = esimUrlRegexFlow.first()
}
