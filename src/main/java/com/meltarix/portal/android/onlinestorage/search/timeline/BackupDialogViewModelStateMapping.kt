/*
 * Maps a photo backup state to the dialog's UI state. When backup is enabled but isSelectedAccount
 * is false, the result is ActivatedForAnotherAccount; otherwise toUiState decides.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Companion.isPhotoBackupEnabled

internal suspend fun BackupDialogViewModel.mapToUiState(
    state: PhotoBackupState,
    isSelectedAccount: Boolean
): BackupDialogInterface.UiState {
    return if (state.isPhotoBackupEnabled && isSelectedAccount.not()) {
        BackupDialogInterface.UiState.ActivatedForAnotherAccount
    } else {
        state.toUiState()
    }
}
