/*
 * Declares suspend operations to read, save and check an avatar Uri keyed by email, plus a Flow of
 * that email's Uri.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module

import android.net.Uri

import kotlinx.coroutines.flow.Flow

interface AccountAvatarRepository {
    companion object {
        const val PREFS_NAME = "avatar_prefs"
    }

    suspend fun getUri(email: String): Uri?

    suspend fun saveUri(uri: Uri?, email: String)

    suspend fun hasSavedUri(email: String): Boolean

    fun uriFlow(email: String): Flow<Uri?>
}
