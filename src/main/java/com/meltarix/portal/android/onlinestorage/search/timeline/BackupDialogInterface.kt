/*
 * Defines what passes between the backup dialog and its view model: states to render, user actions
 * sent in, and one-off events sent back out. States that carry upload counts share WithProgress,
 * so progress can be read without matching each state on its own.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

interface BackupDialogInterface {

    sealed interface UiState {

        /**
         * Implemented by Uploading, Paused and OutOfStorage, each giving a total photo count and
         * how many of those photos have finished.
         */
        sealed interface WithProgress {

            val photoUploadCount: Int

            val finishedPhotoUploadCount: Int
        }

        data object Disabled : UiState

        data object Pending : UiState

        data class Uploading(
            override val photoUploadCount: Int,
            override val finishedPhotoUploadCount: Int
        ) : UiState, WithProgress

        data class Paused(
            override val photoUploadCount: Int,
            override val finishedPhotoUploadCount: Int,
            val readPermissionsGranted: Boolean
        ) : UiState, WithProgress

        data class OutOfStorage(
            override val photoUploadCount: Int,
            override val finishedPhotoUploadCount: Int
        ) : UiState, WithProgress

        data object Completed : UiState

        data object ActivatedForAnotherAccount : UiState
    }

    sealed interface Action {
        data object Activate : Action

        data object Details : Action

        data object Upgrade : Action

        data object Resume : Action

        data object PermissionGranted : Action

        data object PermissionDenied : Action
    }

    sealed interface Event {
        data object ShowSnackbar : Event

        data object UpgradeStorage : Event

        data object NavigateToPhotoBackupPreferences : Event

        data object NavigateToUploadQueue : Event

        /**
         * This data class holds an array, so its generated equals compares the array by reference
         * rather than by its contents.
         */
        data class RequestReadPermissions(
            val permissions: Array<String>
        ) : Event
    }
}
