/*
 * Models photo backup as a closed set of states: disabled, pending, uploading, out of storage,
 * paused and completed. Three of them carry shared upload counts through WithProgress, and an
 * extension property reports backup as enabled in every state except Disabled.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.repository.model

sealed interface PhotoBackupState {
    companion object {
        val PhotoBackupState.isPhotoBackupEnabled
            get() = this != Disabled
    }

    data object Disabled : PhotoBackupState
    data object Pending : PhotoBackupState
    /**
     * Not itself a PhotoBackupState, so match on it to read counts from Uploading, OutOfStorage or
     * Paused alike.
     */
    sealed interface WithProgress {
        val photoUploadCount: Int
        val finishedPhotoUploadCount: Int
    }
    data class Uploading(
        override val photoUploadCount: Int,
        override val finishedPhotoUploadCount: Int,
    ) : PhotoBackupState, WithProgress
    data class OutOfStorage(
        override val photoUploadCount: Int,
        override val finishedPhotoUploadCount: Int,
    ) : PhotoBackupState, WithProgress
    /**
     * readPermissionsGranted defaults to true, so only callers that pass false mark a pause
     * without read permission.
     */
    data class Paused(
        override val photoUploadCount: Int,
        override val finishedPhotoUploadCount: Int,
        val readPermissionsGranted: Boolean = true,
    ) : PhotoBackupState, WithProgress
    data object Completed : PhotoBackupState
}
