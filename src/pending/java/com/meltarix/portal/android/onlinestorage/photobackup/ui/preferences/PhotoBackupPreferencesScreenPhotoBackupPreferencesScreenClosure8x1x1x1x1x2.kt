/*
 * Composable lazy-list item that shows the pause/resume and deactivate buttons. Both are driven by
 * the backup flags in state and report clicks through onAction.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PhotoBackupPreferencesScreenPhotoBackupPreferencesScreenClosure8x1x1x1x1x2(
    private val state: PhotoBackupPreferences.State,
    private val onAction: (PhotoBackupPreferences.Action) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        thisItem: LazyItemScope
    ) {
        // Both buttons read the same state snapshot and onAction, so within one composition they
        // agree on whether backup is activated.
        PauseResumeButton(state.isPhotoBackupActivated, state.isPhotoBackupResumed, onAction)
        DeactivateButton(state.isPhotoBackupActivated, onAction)
    }
}
