/*
 * Runs the backup-folder selection screen. Each UI action arrives through onAction. Loading or
 * toggling a folder raises the loading flag, then syncs and re-queries folders on the IO context
 * and publishes them sorted by size, or publishes an empty error state on failure. One-shot
 * navigation goes out through a replay-one shared flow. The first successful load records which
 * folders were enabled, and on dispose the current state is compared with that record to decide on
 * an analytics event.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListScreen.Action
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListScreen.Event
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListScreen.State
import com.meltarix.portal.apps.android.core.analytics.Analytics
import com.meltarix.portal.apps.android.core.analytics.model.TrackerSection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class BackupFolderListViewModel(
    private val syncDatabaseHelper: SyncDatabaseHelper,
    private val backupFolderHelperTools: BackupFolderHelperTools,
    private val eventBus: BackupFolderListFinishedEventBus,
    private val analytics: Analytics,
    private val ioDispatcher: CoroutineContext,
) : ViewModel() {
    private val _state = MutableStateFlow(State.Initial)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * A replay of one lets a GoBack emitted before anyone collects still reach a later collector.
     * It is also replayed to any collector that subscribes afterwards.
     */
    private val _events = MutableSharedFlow<Event>(1)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    // Folders enabled at the first successful load, used to detect newly enabled ones on dispose
    private var initialEnabledFolderIds: Set<Long> = emptySet()
    /**
     * A separate flag is needed because an empty set is a valid baseline and cannot mark "not yet
     * captured".
     */
    private var isInitialEnabledFolderIdsCaptured = false

    fun onAction(action: Action) {
        when (action) {
            is Action.LoadFolders -> loadFolders()
            is Action.ToggleFolder -> toggleFolderSync(action.folder)
            is Action.OnResume -> analytics.logEvent(TrackerSection.PI_AUTO_UPLOAD_FOLDER_SELECTION)
            is Action.OnDispose -> {
                // Listeners are notified through the bus first, then the enabled folders in the
                // last published state are checked.
                eventBus.post()
                logEventIfNewFoldersEnabled()
            }
            is Action.OnBackClick -> _events.tryEmit(Event.GoBack)
        }
    }

    private fun loadFolders() {
        // The flag is set synchronously, before the coroutine starts, so the screen shows progress
        // at once.
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            updateFolders()
        }
    }

    private fun toggleFolderSync(folder: BackupFolder) {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The write runs before the reload in the same coroutine, so the published list shows
            // the stored value rather than a local flip.
            setFolderSync(folder, !folder.isEnabled)
            updateFolders()
        }
    }

    private suspend fun updateFolders() {
        withContext(ioDispatcher) {
            // Exceptions from either the folder sync or the query end up here as one failure.
            val result = runCatching {
                backupFolderHelperTools.syncBackupFolders()
                syncDatabaseHelper.queryAllFolders()
            }

            result.onFailure { Timber.e(it, "Failed to query folders") }

            // recover turns any failure into an error State, so the chain always ends in success
            // and onSuccess publishes either outcome.
            result.map { folders ->
                if (!isInitialEnabledFolderIdsCaptured) {
                    // Captured only once, at the first successful load, so later reloads do not move
                    // the baseline. If no folder was enabled at first load, the baseline stays empty.
                    isInitialEnabledFolderIdsCaptured = true
                    // Example: folders 1 (enabled) and 2 (disabled) give a baseline of {1}.
                    initialEnabledFolderIds = folders
                        .filter { it.isEnabled }
                        .map { it.bucketId }
                        .toSet()
                }

                State(
                    folders = sortFolders(folders),
                    isLoading = false,
                    isError = false,
                )
            }.recover { _ ->
                State(
                    folders = persistentListOf(),
                    isLoading = false,
                    isError = true,
                )
            }.onSuccess {
                // The whole state is replaced, which also clears isLoading.
                _state.value = it
            }
        }
    }

    /**
     * Largest folders come first. The sort is stable, so folders of equal size keep their query
     * order.
     */
    private fun sortFolders(folders: List<BackupFolder>): ImmutableList<BackupFolder> = folders
        .sortedByDescending { it.sizeBytes }
        .toPersistentList()

    private suspend fun setFolderSync(backupFolder: BackupFolder, isEnabled: Boolean) =
        withContext(ioDispatcher) {
            syncDatabaseHelper.updateFolderBackupEnabled(backupFolder, isEnabled)
        }

    private fun logEventIfNewFoldersEnabled() {
        // Only the last published list is used, so after a failed load it is empty and nothing is
        // logged.
        val enabledFolderIds = _state.value.folders
            .filter { it.isEnabled }
            .map { it.bucketId }
            .toSet()

        // Example: baseline {1}, now enabled {1, 3} gives {3} and one event. Disabling folders
        // alone leaves this empty.
        val newlyEnabledFolderIds = enabledFolderIds - initialEnabledFolderIds

        if (newlyEnabledFolderIds.isNotEmpty()) {
            analytics.logEvent(TrackerSection.AUTO_UPLOAD_ONE_OR_MORE_FOLDERS_SELECTED)
        }
    }
}
