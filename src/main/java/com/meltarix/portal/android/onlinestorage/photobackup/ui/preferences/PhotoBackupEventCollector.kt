/*
 * Reacts to one-shot events from the preferences screen. NavigateBack calls onDismiss,
 * RequestPermissions stores the permissions in the shared mutable state for the UI to pick up, and
 * TriggerGoToSettingsSnackbar shows a snackbar that can open the app settings.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import kotlinx.coroutines.flow.FlowCollector

private class PhotoBackupEventCollector(
    private val onDismiss: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val snackbarMessage: String,
    private val snackbarAction: String,
    private val context: Context,
    private val missingPermissions: MutableState<Array<String>>,
) : FlowCollector<PhotoBackupPreferences.Event> {
    override suspend fun emit(event: PhotoBackupPreferences.Event) {
        when (event) {
            is PhotoBackupPreferences.Event.NavigateBack -> onDismiss()
            is PhotoBackupPreferences.Event.RequestPermissions -> missingPermissions.value = event.permissions
            is PhotoBackupPreferences.Event.TriggerGoToSettingsSnackbar -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped,
                // so collection of later events waits until then.
                val result = snackbarHostState.showSnackbar(snackbarMessage, snackbarAction)
                if (result == SnackbarResult.ActionPerformed) {
                    // Only a tap on the action opens settings; a dismissal or timeout does
                    // nothing.
                    AndroidPermissions.openAppSettings(context)
                }
            }
        }
    }
}
