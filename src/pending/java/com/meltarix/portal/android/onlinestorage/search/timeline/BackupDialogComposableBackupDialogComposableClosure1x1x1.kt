/*
 * Handles one-off events from the backup dialog by acting on them in the UI: starting activities,
 * setting pending permissions, showing a snackbar or asking for a storage upgrade. Each event maps
 * to one branch of the when, and both navigation branches close the dialog after launching.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.Context

import androidx.compose.runtime.MutableState

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueActivity

import kotlinx.coroutines.flow.FlowCollector

/**
 * All UI effects go through the passed callbacks and shared state, so this collector keeps no
 * state of its own.
 */
internal class BackupDialogComposableBackupDialogComposableClosure1x1x1(
    private val context: Context,
    private val onDismissRequest: () -> Unit,
    private val onShowSettingsSnackbar: (
        snackbarMessage: StringValue,
        snackbarActionLabel: StringValue,
    ) -> Unit,
    private val onUpgradeStorage: () -> Unit,
    private val missingPermissions: MutableState<Array<String>>,
) : FlowCollector<BackupDialogInterface.Event> {
    override suspend fun emit(value: BackupDialogInterface.Event) =
        when (value) {
            is BackupDialogInterface.Event.NavigateToPhotoBackupPreferences -> {
                // Navigation comes before dismissal here and in the upload-queue branch, so the
                // dialog closes only after the new screen was requested.
                context.startActivity(PhotoBackupActivationActivity.getIntent(context, null))
                onDismissRequest()
            }

            is BackupDialogInterface.Event.RequestReadPermissions -> {
                // Writing the array into the shared state lets whatever observes it ask for
                // permissions, and the dialog stays open.
                missingPermissions.value = value.permissions
            }

            is BackupDialogInterface.Event.NavigateToUploadQueue -> {
                context.startActivity(UploadQueueActivity.newInstance(context))
                onDismissRequest()
            }

            is BackupDialogInterface.Event.ShowSnackbar -> {
                onShowSettingsSnackbar(
                    StringValue.of(R.string.cloud_backup_dialog_snackbar_text),
                    StringValue.of(R.string.cloud_backup_dialog_snackbar_action),
                )
            }
            is BackupDialogInterface.Event.UpgradeStorage -> onUpgradeStorage()
        }
}
