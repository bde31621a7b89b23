/*
 * Keeps help-and-feedback settings in a Preferences DataStore behind HelpAndFeedbackConfig: a
 * file-logging permission, a hotline number and a hotline flag. Writes suspend inside edit, and
 * reads either stream as a Flow or take one snapshot via first().
 */
package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Stores some settings as preferences of help and feedback.
 */
class HelpAndFeedbackDataStore(
    private val dataStore: DataStore<Preferences>,
    private val appBrand: Int
) : HelpAndFeedbackConfig {

    /**
     * An unset key reads as true, so logging defaults to allowed; for appBrand 3 any stored value
     * is ignored.
     */
    override val isFileLoggingAllowed: Flow<Boolean> get() {
        // File logging is never allowed for this brand
        if (appBrand == 3) {
            return flowOf(false)
        } else {
            return dataStore.data.map {
                it[KEY_ALLOW_ATTACH_LOGS] ?: true
            }
        }
    }

    override suspend fun setFileLoggingAllowed(value: Boolean) {
        dataStore.edit {
            it[KEY_ALLOW_ATTACH_LOGS] = value
        }
    }

    override suspend fun getHotlineNumber(): String? {
        // Takes only the current snapshot, and null means no number was stored.
        return dataStore.data.map { it[KEY_HOTLINE_NUMBER] }.first()
    }

    override suspend fun storeHotlineNumber(number: String) {
        dataStore.edit { it[KEY_HOTLINE_NUMBER] = number }
    }

    override val isHotlineEnabled: Boolean get() {
        // runBlocking blocks the caller until the first snapshot arrives, and an unset key reads
        // as false.
        return runBlocking {
            dataStore.data.map {
                it[KEY_HOTLINE_ENABLED] ?:  false
            }.first()
        }
    }

    override suspend fun setHotlineEnabled(enabled: Boolean) {
        dataStore.edit { it[KEY_HOTLINE_ENABLED] = enabled }
    }
}
