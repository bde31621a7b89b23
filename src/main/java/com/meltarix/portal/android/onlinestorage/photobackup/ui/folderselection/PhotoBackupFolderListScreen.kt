package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel

import kotlinx.collections.immutable.ImmutableList

object PhotoBackupFolderListScreen {

    /**
     * isLoading defaults to false, so a state built from folders alone is treated as loaded.
     */
    data class UiState(
        val folders: ImmutableList<BackupFolderModel>,
        val isLoading: Boolean = false
    )

    sealed interface UiAction {
        data object CloseSettings : UiAction
        data object OnResume : UiAction
        data object FolderSelectionConfirmed : UiAction
        data class IndividualFolderToggled(val folder: BackupFolderModel) : UiAction
        /**
         * Carries the wished state of the toggle rather than flipping the current one, so sending
         * it twice gives the same result.
         */
        data class AllFoldersToggled(val isToggleOn: Boolean) : UiAction
    }

    sealed interface Event {
        data object CloseUi : Event
    }
}
