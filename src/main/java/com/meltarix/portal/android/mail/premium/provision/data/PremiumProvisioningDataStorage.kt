/*
 * Stores and reads an integer provisioning delay in a Preferences DataStore, falling back to 12
 * when no value is saved. Reads come either as a suspend call or as a callback delivered on the
 * main thread. Writes run in a background scope.
 */
package com.meltarix.portal.android.mail.premium.provision.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * Declared at top level so the delegate yields one DataStore per process for this file name.
 */
private val Context.datastore by preferencesDataStore(name = "premiumProvisioningDataStore")

class PremiumProvisioningDataStorage(
    appContext: Context,
    dispatcher: CoroutineDispatcher
) {
    private val dataStore: DataStore<Preferences> = appContext.datastore
    // SupervisorJob keeps one failed launch from cancelling the scope and later calls.
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    suspend fun getPremiumProvisioningDelay() =
        dataStore.data.first()[PROVISIONING_DELAY] ?: DEFAULT

    fun getPremiumProvisioningDelay(onBlockingTime: (Int) -> Unit) =
        coroutineScope.launch {
            val delay = getPremiumProvisioningDelay()
            // Switches to the main thread so the callback can safely touch UI.
            withContext(Dispatchers.Main) {
                onBlockingTime(delay)
            }
        }

    fun setPremiumProvisioningDelay(delay: Int): Job {
        // Callers can join the returned Job to wait until the value is persisted.
        return coroutineScope.launch {
            dataStore.edit { prefs ->
                prefs[PROVISIONING_DELAY] = delay
            }
        }
    }

    companion object {
        private const val DEFAULT = 12

        private val PROVISIONING_DELAY =
            intPreferencesKey("provisioningDelay")

    }
}
