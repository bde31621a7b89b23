/*
 * Keeps a boolean flag for each PortalPermission of each account in a Preferences DataStore, with
 * one key per account and permission name. observePermissions maps every DataStore emission to one
 * account's permission map. updatePermissions replaces that account's stored set inside a single
 * edit and returns errors as a Result.
 */
package com.meltarix.portal.android.permissioncenter.local.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.meltarix.portal.android.permissioncenter.repository.model.PortalPermission
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PermissionCenterLocalStore(context: Context) {

    private val dataStore = context.permissionCenterDataStore

    fun observePermissions(
        accountUuid: String
    ): Flow<Map<PortalPermission, Boolean>> {
        // Only permissions that have a stored key appear in the map, so an account with nothing
        // stored emits an empty map.
        return dataStore.data.map { preferences ->
            prefsToPermissions(accountUuid, preferences)
        }
    }

    suspend fun updatePermissions(
        accountUuid: String,
        permissions: Map<PortalPermission, Boolean>
    ): Result<Unit> = try {
        // Removal and writes share one edit transaction, so observers never see the account
        // emptied but not yet refilled.
        dataStore.edit { prefs ->
            // Drop every stored entry of this account before writing the new set
            prefs.asMap().keys
                .filter { it.name.contains(accountUuid) }
                .forEach { prefs.remove(it) }

            permissions.forEach { (portalPermission, v) ->
                prefs[prefKey(accountUuid, portalPermission.permissionName)] = v
            }
        }
        Result.success(Unit)
    } catch (timeoutCancellation: TimeoutCancellationException) {
        // TimeoutCancellationException is a subtype of CancellationException, so it has to be
        // caught first to become a failure, while any other cancellation is rethrown to keep
        // coroutine cancellation working.
        Result.failure(timeoutCancellation)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (oException: Throwable) {
        Result.failure(oException)
    }

    private fun prefsToPermissions(
        accountUuid: String,
        prefs: Preferences
    ): Map<PortalPermission, Boolean> = PortalPermission.entries.mapNotNull { permission ->
        prefs[prefKey(accountUuid, permission.permissionName)]?.let { value ->
            permission to value
        }
    }.toMap()

    /**
     * For example, account "a1" and permission name "camera" give the key
     * "permission_status_a1_camera".
     */
    private fun prefKey(
        accountUuid: String, permissionName: String
    ): Preferences.Key<Boolean> = booleanPreferencesKey("permission_status_${accountUuid}_${permissionName}")
}

/**
 * The top-level delegate keeps a single DataStore instance for the "permission_center" file.
 */
private val Context.permissionCenterDataStore: DataStore<Preferences> by
    preferencesDataStore(
        name = "permission_center"
    )
