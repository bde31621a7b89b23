/*
 * Stores the selected account id, folder id and folder type in a Preferences DataStore and reads
 * them back. One shared instance wraps the store. Each update goes through
 * updateDataStoreIfPossible, which drops a value equal to its key's invalid sentinel and writes
 * any other value in its own edit. getData reads one snapshot and returns a fallback for absent
 * keys.
 */
package com.meltarix.portal.core

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * These three keys are the only ones updateDataStoreIfPossible accepts; any other key makes it
 * throw.
 */
val SELECTED_STATE_ACCOUNT_ID = longPreferencesKey("selected.state.prefs.account.id")
val SELECTED_STATE_FOLDER_ID = longPreferencesKey("selected.state.prefs.folder.id")
val SELECTED_STATE_FOLDER_TYPE = intPreferencesKey("selected.state.prefs.folder.type")

// A corrupted file is replaced with empty preferences.
internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "selectedStateDataStore",
    corruptionHandler = ReplaceFileCorruptionHandler(produceNewData = { emptyPreferences() })
)

class SelectedStateDataStore private constructor(
    internal val dataStore: DataStore<Preferences>
) {

    companion object {
        /**
         * Volatile makes an instance published by one thread visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var instance: SelectedStateDataStore? = null

        fun getInstance(appContext: Context): SelectedStateDataStore {
            // Double-checked locking: the unlocked read skips synchronization once the instance
            // exists, and the second check inside the lock stops racing threads from building
            // separate instances.
            return instance ?: synchronized(this) {
                instance ?: SelectedStateDataStore(
                    appContext.datastore
                ).also { instance = it }
            }
        }

        // Should only be used for unit tests
        fun createForTests(dataStore: DataStore<Preferences>) = SelectedStateDataStore(
            dataStore
        )
    }

    // Each key is compared with the sentinel it must not equal, and the casts rely on the key's
    // declared type. A rejected value is only logged, so the stored value stays unchanged and the
    // caller gets no error.
    internal suspend inline fun <T> updateDataStoreIfPossible(key: Preferences.Key<T>, value: T) {
        val isValid = when (key) {
            // The invalid account id must never be persisted
            SELECTED_STATE_ACCOUNT_ID -> (value as Long) != AccountTypes.ACCOUNT_ID_INVALID
            SELECTED_STATE_FOLDER_ID -> (value as Long) != Folder.Invalid.folderId
            SELECTED_STATE_FOLDER_TYPE -> (value as Int) != FolderType.ImapFolder.Undefined.value
            else -> throw IllegalArgumentException("Unknown key: $key")
        }
        if (!isValid) {
            Timber.d("DataStore not updated - violation of contract!")
            return
        }
        dataStore.edit { datastore -> datastore[key] = value }
    }

    suspend fun updateSelectedFolder(folder: Folder, folderType: FolderType) {
        Timber.d("Updating datastore selected folder: $folder, $folderType")
        // These are two separate edits. A reader can briefly see the new folder id with the old
        // type, and an invalid id is skipped while a valid type is still written.
        updateDataStoreIfPossible(SELECTED_STATE_FOLDER_ID, folder.folderId)
        updateDataStoreIfPossible(SELECTED_STATE_FOLDER_TYPE, folderType.value)
    }

    suspend fun updateSelectedAccountId(accountId: Long) {
        Timber.d("Updating datastore selected account: $accountId")
        updateDataStoreIfPossible(SELECTED_STATE_ACCOUNT_ID, accountId)
    }

    internal suspend fun <T> getData(key: Preferences.Key<T>, fallbackValue: T): T {
        // first() takes the current snapshot rather than following later updates; a missing key
        // gives null, which becomes fallbackValue.
        return dataStore.data.map { preferences -> preferences[key] }.first() ?: fallbackValue
    }
}
