/*
 * Keeps the undo-send flag in a Preferences DataStore: reads take the first snapshot and treat a
 * missing key as enabled, while writes run on an owned scope and return a Job to join.
 */
package com.meltarix.portal.android.mail.compose.repository

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UndoSendDataStorage(
    appContext: Context,
    dispatcher: CoroutineDispatcher,
) {
    private val dataStore = appContext.datastore
    /**
     * SupervisorJob stops one failed write from cancelling later writes launched on this scope.
     */
    private val coroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    suspend fun isUndoSendEnabled(): Boolean {
        val value = dataStore.data.first()[UNDO_SEND]
        return value ?: true // undo send is enabled by default
    }

    /**
     * Returns at once; join the returned Job before reading if the new value must be seen.
     */
    fun setUndoSendEnabled(enabled: Boolean): Job =
        coroutineScope.launch {
            dataStore.edit { values ->
                values[UNDO_SEND] = enabled
            }
        }

    companion object {
        internal val UNDO_SEND = booleanPreferencesKey("undoSend")
    }
}
