package com.meltarix.portal.android.lib.moduleintegrator.module

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

public class AccountAvatarRepositoryImpl(
    private val context: Context
) : AccountAvatarRepository {

    /**
     * A null uri deletes the entry instead of storing an empty string, so hasSavedUri reports
     * false afterwards and getUri returns null.
     */
    override suspend fun saveUri(uri: Uri?, email: String) {
        getAccountAvatarDataStore(context).edit { preferences ->
            if (uri != null) {
                // The email itself is the preference key, so each account keeps one avatar URI.
                preferences[stringPreferencesKey(email)] = uri.toString()
            } else {
                preferences.remove(stringPreferencesKey(email))
            }
        }
    }

    /**
     * Takes only the current snapshot via first(); use uriFlow to observe later saves or removals.
     */
    override suspend fun getUri(email: String): Uri? =
        getAccountAvatarDataStore(context).data
            .map { preferences ->
                preferences[stringPreferencesKey(email)]?.let { Uri.parse(it) }
            }
            .first()

    /**
     * Checks key presence rather than value, so it tells a stored avatar apart from no entry at
     * all.
     */
    override suspend fun hasSavedUri(email: String): Boolean =
        getAccountAvatarDataStore(context).data
            .map { preferences ->
                preferences.contains(stringPreferencesKey(email))
            }
            .first()

    override fun uriFlow(email: String): Flow<Uri?> =
        getAccountAvatarDataStore(context).data
            .map { preferences ->
                preferences[stringPreferencesKey(email)]?.let { Uri.parse(it) }
            }
}
