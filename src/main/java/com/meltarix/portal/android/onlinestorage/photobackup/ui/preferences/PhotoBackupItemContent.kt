/*
 * Draws one lazy list row. The item at index is cast to a PreferencesItem, which throws for any
 * other type, and is rendered with the action callback and two flags from the screen state.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class PhotoBackupItemContent(
    private val items: List<Any?>,
    private val onAction: (PhotoBackupPreferences.Action) -> Unit,
    private val state: PhotoBackupPreferences.State,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as PhotoBackupPreferences.PreferencesItem
        PhotoBackupSettingsScreenItem(item, onAction, state.showCellularPopup, state.isPhotoBackupActivated)
    }
}
