/*
 * Keeps one avatar URI per account in a Preferences DataStore, stored as a string under a key that
 * is the email itself. saveUri writes or deletes that entry, getUri and hasSavedUri read a single
 * current snapshot, and uriFlow follows later changes. All methods share the Context-level store,
 * so entries migrated from the shared preferences are visible to each of them.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module

import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Renaming this points the delegate at a different store, and URIs saved under the old name are no
 * longer read.
 */
private const val DATA_STORE_NAME = "account_avatar"

/**
 * Preferences data store holding the account avatar URIs, migrated from the "avatar_prefs" shared preferences.
 */
internal val Context.accountAvatarDataStore: DataStore<Preferences> by preferencesDataStore(
    name = DATA_STORE_NAME,
    produceMigrations = { context -> listOf(SharedPreferencesMigration(context, "avatar_prefs")) }
)

public class AccountAvatarRepositoryImpl(
    private val context: Context
) : AccountAvatarRepository {

    override suspend fun saveUri(uri: Uri?, email: String) {
        context.accountAvatarDataStore.edit { preferences ->
            if (uri != null) {
                preferences[stringPreferencesKey(email)] = uri.toString()
            } else {
                // A null URI deletes the key, so hasSavedUri then returns false rather than true.
                preferences.remove(stringPreferencesKey(email))
            }
        }
    }

    // first() reads the current snapshot once and then stops collecting.
    override suspend fun getUri(email: String): Uri? =
        context.accountAvatarDataStore.data
            .map { preferences ->
                preferences[stringPreferencesKey(email)]?.let { Uri.parse(it) }
            }
            .first()

    override suspend fun hasSavedUri(email: String): Boolean =
        context.accountAvatarDataStore.data
            .map { preferences ->
                preferences.contains(stringPreferencesKey(email))
            }
            .first()

    // The store emits on every edit, including edits for other emails, so collectors can get the
    // same URI more than once.
    override fun uriFlow(email: String): Flow<Uri?> =
        context.accountAvatarDataStore.data
            .map { preferences ->
                preferences[stringPreferencesKey(email)]?.let { Uri.parse(it) }
            }
}
