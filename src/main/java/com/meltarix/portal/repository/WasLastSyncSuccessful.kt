/*
 * Maps a preferences flow to the stored set of unsynced-account uuids, emitting null while the key
 * is absent.
 */
package com.meltarix.portal.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private fun Flow<Preferences>.wasLastSyncSuccessful(): Flow<Set<String>?> {
    return this.map { preferences -> preferences[ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS] }
}
