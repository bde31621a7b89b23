/*
 * Stores a spotlight flag and two text values in a Preferences DataStore file named "oneInbox".
 * Each value is read through a Flow mapped from the store's data and written through a suspend
 * setter. Each flow re-emits whenever any stored key changes.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OneInboxTextDataStoreManager(val appContext: Context) {
    /**
     * The delegate at the bottom of the file gives every manager the same DataStore, so two
     * managers never open the file separately.
     */
    private val dataStore: DataStore<Preferences> = appContext.datastore

    val isSpotLightEnabledFlow: Flow<Boolean> = dataStore.data.map {
        // A missing key reads as false until setSpotLightEnabled writes it.
        it[ONE_INBOX_SPOTLIGHT_ENABLED] ?: false
    }

    val oneInboxOnTextFlow: Flow<String> = dataStore.data.map {
        // An unset text reads as "", so an unset value cannot be told apart from one set to an
        // empty string.
        it[ONE_INBOX_ON_TEXT] ?: ""
    }

    val oneInboxOffTextFlow: Flow<String> = dataStore.data.map {
        it[ONE_INBOX_OFF_TEXT] ?: ""
    }

    suspend fun setSpotLightEnabled(isEnabled: Boolean) {
        // edit applies the change atomically and suspends until it has been persisted.
        dataStore.edit {
            it[ONE_INBOX_SPOTLIGHT_ENABLED] = isEnabled
        }
    }

    suspend fun setOneInboxOnText(oneInboxOnText: String) {
        dataStore.edit {
            it[ONE_INBOX_ON_TEXT] = oneInboxOnText
        }
    }

    suspend fun setOneInboxOffText(oneInboxOffText: String) {
        dataStore.edit {
            it[ONE_INBOX_OFF_TEXT] = oneInboxOffText
        }
    }
}

/**
 * Only one delegate may use "oneInbox" per process, because DataStore throws when two stores open
 * the same file.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "oneInbox")

/**
 * These strings are the stored identifiers, and renaming one orphans its previously saved value.
 */
private val ONE_INBOX_SPOTLIGHT_ENABLED = booleanPreferencesKey("spotlight.enabled")
private val ONE_INBOX_ON_TEXT = stringPreferencesKey("on.text")
private val ONE_INBOX_OFF_TEXT = stringPreferencesKey("off.text")
