/*
 * Renders the folder row at a lazy-list index from the held models and sends checkbox toggles to
 * onAction as UiAction events.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.BackupFolderModel
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListScreen.UiAction

private class FolderItemContent(
    private val items: List<BackupFolderModel>,
    private val onAction: (UiAction) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keying by folderId keeps the row's composition state with its folder when the list is
        // reordered.
        key(item.folderId) {
            BackupFolderItem(
                name = item.name,
                size = item.size,
                isChecked = item.isEnabled,
                onCheck = { onAction(UiAction.IndividualFolderToggled(item)) }
            )
        }
    }
}
