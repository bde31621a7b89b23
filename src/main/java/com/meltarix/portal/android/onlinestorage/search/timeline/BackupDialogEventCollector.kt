/*
 * Turns backup dialog events into side effects: starting activities, recording needed permissions,
 * showing a snackbar or asking for a storage upgrade. Each event from a flow reaches emit, which
 * picks the branch by event type. The two navigation events start an activity and then call
 * onDismissRequest to close the dialog. The other events leave the dialog open.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.content.Context
import androidx.compose.runtime.MutableState
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueActivity
import kotlinx.coroutines.flow.FlowCollector

internal class BackupDialogEventCollector(
    private val context: Context,
    private val onDismissRequest: () -> Unit,
    private val onShowSettingsSnackbar: (StringValue, StringValue) -> Unit,
    private val onUpgradeStorage: () -> Unit,
    private val missingPermissions: MutableState<Array<String>>
) : FlowCollector<BackupDialogInterface.Event> {

    override suspend fun emit(value: BackupDialogInterface.Event) {
        when (value) {
            is BackupDialogInterface.Event.NavigateToPhotoBackupPreferences -> {
                context.startActivity(PhotoBackupActivationActivity.getIntent(context, null))
                onDismissRequest()
            }
            is BackupDialogInterface.Event.RequestReadPermissions -> {
                // Only stores the permissions in the shared Compose state; no request starts here,
                // so the code that reads this state must act on it.
                missingPermissions.value = value.permissions
            }
            is BackupDialogInterface.Event.NavigateToUploadQueue -> {
                context.startActivity(UploadQueueActivity.newInstance(context))
                onDismissRequest()
            }
            is BackupDialogInterface.Event.ShowSnackbar -> {
                // The text and action label are fixed resources, since the event carries no data.
                onShowSettingsSnackbar(
                    StringValue.of(R.string.cloud_backup_dialog_snackbar_text),
                    StringValue.of(R.string.cloud_backup_dialog_snackbar_action)
                )
            }
            BackupDialogInterface.Event.UpgradeStorage -> {
                onUpgradeStorage()
            }
        }
    }
}
