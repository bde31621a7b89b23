/*
 * Keeps a debug switch for prelive servers in a Preferences DataStore, exposed as a flow, a setter
 * and a one-shot read. A QA build forces the value to false and blocks edits.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.android.remoteconfig.RemoteConfigDebugSettings
import com.meltarix.portal.android.remoteconfig.internal.di.RemoteConfigScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

private val USE_PRELIVE_SERVERS = booleanPreferencesKey("use.prelive.servers")

@RemoteConfigScope
internal class RemoteConfigDebugDataStore(
    private val dataStore: DataStore<Preferences>,
    private val isQaBuild: Boolean,
) : RemoteConfigDebugSettings {

    override val usePreliveServersFlow: Flow<Boolean> =
        dataStore.data.map { it[USE_PRELIVE_SERVERS] ?: true && !isQaBuild }

    override val isPreliveServersEditable: Boolean = !isQaBuild

    override suspend fun setUsePreliveServers(enabled: Boolean) {
        // QA builds drop writes, matching isPreliveServersEditable.
        if (isQaBuild) return
        dataStore.edit { it[USE_PRELIVE_SERVERS] = enabled }
    }

    // An empty flow gives null, which reads as false.
    suspend fun isUsePreliveServersEnabled(): Boolean = usePreliveServersFlow.firstOrNull() == true
}
