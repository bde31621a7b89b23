package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object BackupFolderListScreen {

    data class State(
        val folders: ImmutableList<BackupFolder>,
        val isLoading: Boolean,
        val isError: Boolean,
    ) {
        companion object {
            /**
             * Starts with an empty list, not loading and no error, so the first frame shows
             * neither a spinner nor an error.
             */
            val Initial =
                State(
                    folders = persistentListOf(),
                    isLoading = false,
                    isError = false,
                )
        }
    }

    sealed interface Event {
        data object GoBack : Event
    }

    sealed interface Action {
        data object OnBackClick : Action

        data object OnResume : Action

        data object LoadFolders : Action

        /**
         * Carries the whole folder rather than an id, so the handler gets every field of the
         * tapped row.
         */
        data class ToggleFolder(val folder: BackupFolder) : Action

        data object OnDispose : Action
    }
}
