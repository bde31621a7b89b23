/*
 * Drives the photo backup folder-selection screen: it loads backup folders from the repository
 * into a StateFlow of UiState, sorted by size descending, and turns UI actions into state changes
 * or a one-shot close event. The load in init and the refresh on each OnResume both go through
 * getBackupFolders and can finish in either order, so each guards the other's result. Toggles
 * rewrite the folder list held in state. Confirming sends that list to the repository before
 * emitting CloseUi.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListScreen.Event
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListScreen.UiAction
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListScreen.UiState

import java.util.concurrent.CancellationException

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.time.Duration.Companion.seconds

import timber.log.Timber

internal class PhotoBackupFolderListViewModel(
    private val backupFoldersRepository: BackupFoldersRepository,
    private val analyticsHelper: PhotoBackupFolderListAnalyticsHelper,
) : ViewModel() {

    private val _state = MutableStateFlow(
        UiState(
            folders = persistentListOf(),
            isLoading = true,
        ),
    )
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes after the emit still receive the last CloseUi.
     */
    private val _event = MutableSharedFlow<Event>(replay = 1)
    val event: SharedFlow<Event>
        get() = _event.asSharedFlow()

    init {
        viewModelScope.launch {
            getBackupFolders().fold(
                onSuccess = { folders ->
                    // the first resume's refresh may have shown the folders already, and the user may have
                    // switched some since: the later first load doesn't replace them
                    _state.update { if (it.isLoading) UiState(folders = sortFolders(folders)) else it }
                },
                onFailure = {
                    Timber.e(it, "Failed to query folders")
                    _state.value = UiState(folders = persistentListOf())
                    delay(3.seconds)
                    _event.tryEmit(Event.CloseUi)
                },
            )
        }
    }

    // Timeouts become failures, other cancellations are rethrown
    private suspend fun getBackupFolders(): Result<List<BackupFolderModel>> {
        return try {
            Result.success(backupFoldersRepository.getBackupFolders())
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Each action runs in its own coroutine on viewModelScope, and the Job is returned.
     */
    fun onAction(uiAction: UiAction) = viewModelScope.launch {
        when (uiAction) {
            is UiAction.AllFoldersToggled -> toggleAllFolders(enable = !uiAction.isToggleOn)
            is UiAction.IndividualFolderToggled -> {
                toggleFolder(uiAction.folder, enable = !uiAction.folder.isEnabled)
            }

            UiAction.FolderSelectionConfirmed -> {
                analyticsHelper.logConfirmSelectionClickedUserAction()
                // The repository gets every folder as currently shown, changed or not.
                backupFoldersRepository.updateBackupFolders(state.value.folders)
                _event.tryEmit(Event.CloseUi)
            }

            UiAction.CloseSettings -> _event.tryEmit(Event.CloseUi)
            UiAction.OnResume -> {
                trackScreenViewEvent()
                refreshListAndSyncUi()
            }
        }
    }

    fun trackScreenViewEvent() {
        analyticsHelper.logScreenViewEvent()
    }

    @VisibleForTesting
    fun toggleFolder(
        folder: BackupFolderModel,
        enable: Boolean,
    ) {
        _state.update { state ->
            state.copy(
                folders = state.folders.map {
                    // Folders are matched by folderId, not by identity, so a folder object from an
                    // older list still toggles its current copy; an unknown id leaves the list as
                    // it was.
                    it.copy(isEnabled = if (it.folderId == folder.folderId) enable else it.isEnabled)
                }.toPersistentList(),
            )
        }
    }

    @VisibleForTesting
    fun toggleAllFolders(enable: Boolean) {
        _state.update { state ->
            state.copy(
                folders = state.folders.map {
                    it.copy(isEnabled = enable)
                }.toPersistentList(),
            )
        }
    }

    @VisibleForTesting
    fun sortFolders(folders: List<BackupFolderModel>): ImmutableList<BackupFolderModel> =
        folders.sortedByDescending { it.size.inBytes }.toPersistentList()

    private fun refreshListAndSyncUi(): Job = viewModelScope.launch {
        // re-query the folders to detect updates and preserve the state of the current selection
        getBackupFolders().fold(
            onSuccess = { foldersResponse ->
                if (_state.value.folders.isNotEmpty()) {
                    // we want to preserve the state of currently selected folders.
                    val updatedFoldersMapByFolderId =
                        _state.value.folders.associate { Pair(it.folderId, it.isEnabled) }
                    foldersResponse.forEach {
                        // This sets isEnabled on the response objects themselves. A folder missing
                        // from the current list, such as a newly added one, keeps the repository's
                        // value.
                        it.isEnabled = updatedFoldersMapByFolderId[it.folderId] ?: return@forEach
                    }
                }
                _state.value = UiState(
                    folders = sortFolders(foldersResponse),
                )
            },
            onFailure = {
                Timber.e(it, "Failed to query latest folders and refresh the list!")
            },
        )
    }
}
