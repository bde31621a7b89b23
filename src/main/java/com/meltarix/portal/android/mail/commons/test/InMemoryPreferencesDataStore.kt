/*
 * In-memory DataStore of Preferences for tests. State lives in a StateFlow that data exposes, and
 * a Mutex serialises updateData against the seeding done by setInitialPreferences.
 */
package com.meltarix.portal.android.mail.commons.test

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InMemoryPreferencesDataStore(private val scope: CoroutineScope) : DataStore<Preferences> {
    private val mutex = Mutex()

    private val _data = MutableStateFlow(emptyPreferences())
    override val data: Flow<Preferences> get() = _data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences {
        mutex.withLock {
            // The result is copied into fresh preferences, so later changes to the object the
            // transform returned do not alter the stored value.
            val toSave = transform(_data.value).toMutablePreferences().toPreferences()
            _data.value = toSave
            return toSave
        }
    }

    fun setInitialPreferences(block: (MutablePreferences)-> Unit) {
        // This runs asynchronously in scope, so reads made before that coroutine runs still see
        // the old state.
        scope.launch {
            mutex.withLock {
                val toSave = _data.value.toMutablePreferences()
                block(toSave)
                this@InMemoryPreferencesDataStore._data.value = toSave.toPreferences()
            }
        }
    }

    suspend fun clean() {
        updateData { emptyPreferences() }
    }
}
