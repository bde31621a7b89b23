/*
 * Composable item content for a lazy list. It reads the item at the given index, casts it to
 * BackupFolder and draws its BackupFolderItem inside a key on bucketId, so the row's composed
 * state follows the folder's id. A tap sends ToggleFolder with that same folder instance through
 * onAction.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder

class BackupFolderListScreenBackupFolderListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure6x4x3x2x4(
    private val items: List<Any?>,
    private val onAction: (BackupFolderListScreen.Action) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val folder = items[index] as BackupFolder
        key(folder.bucketId) {
            BackupFolderItem(
                folder = folder,
                onClick = { onAction(BackupFolderListScreen.Action.ToggleFolder(folder = folder)) }
            )
        }
    }
}
