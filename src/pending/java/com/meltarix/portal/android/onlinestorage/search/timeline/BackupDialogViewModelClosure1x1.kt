/*
 * Combines a photo backup state with a boolean flag into the dialog's UI state, choosing the first
 * matching branch.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Companion.isPhotoBackupEnabled

internal class BackupDialogViewModelClosure1x1(
    private val viewModel: BackupDialogViewModel
) : suspend (PhotoBackupState, Boolean) -> BackupDialogInterface.UiState {

    // Backup running but not for the current account is reported separately.
    override suspend fun invoke(
        state: PhotoBackupState,
        enabled: Boolean
    ): BackupDialogInterface.UiState = when {
        // For example, backup enabled with enabled=false gives ActivatedForAnotherAccount. Backup
        // enabled with enabled=true, or backup disabled, falls through to the view model's
        // toUiState extension.
        state.isPhotoBackupEnabled && enabled.not() -> BackupDialogInterface.UiState.ActivatedForAnotherAccount
        else -> with(viewModel) { state.toUiState() }
    }
}
