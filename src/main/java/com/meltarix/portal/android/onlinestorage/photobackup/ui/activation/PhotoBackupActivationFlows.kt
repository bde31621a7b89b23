/*
 * Small Flow extensions that reshape repository streams into values for the photo backup
 * activation screen; only the avatar helper switches between inner flows, the rest transform each
 * emission.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * flatMapLatest cancels the previous string's URI flow when a new string arrives, so only the
 * latest one's URIs are emitted.
 */
internal fun Flow<String>.uriFlows(avatarRepository: AccountAvatarRepository) =
    flatMapLatest { avatarRepository.uriFlow(it) }

internal fun Flow<PhotoBackupState>.uiStates(toUiState: (PhotoBackupState) -> State.PhotoBackupUiState) =
    map(toUiState)

// A completed backup seen while the screen still shows "disabled" is reported as active.
internal fun Flow<State.PhotoBackupUiState>.activeUiStates(
    getState: () -> State.PhotoBackupUiState
) = map { state ->
    if (state == State.PhotoBackupUiState.Complete && getState() == State.PhotoBackupUiState.Disabled) {
        State.PhotoBackupUiState.Active
    } else {
        state
    }
}

/**
 * An empty list emits 0.
 */
internal fun Flow<List<BackupFolderModel>>.enabledFolderCounts() =
    map { folders -> folders.count { it.isEnabled } }
