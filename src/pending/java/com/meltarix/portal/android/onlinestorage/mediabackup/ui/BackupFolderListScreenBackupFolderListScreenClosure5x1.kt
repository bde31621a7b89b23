/*
 * Composable content for a navigation icon. It draws an icon button that shows the back arrow, and
 * a tap sends OnBackClick through the stored onAction callback, as the top bar of
 * BackupFolderListScreen does.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.components.LooksBackArrowIcon
import com.meltarix.portal.android.looksui.components.LooksIconButton

internal class BackupFolderListScreenBackupFolderListScreenClosure5x1(
    private val onAction: (BackupFolderListScreen.Action) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LooksIconButton(
            onClick = { onAction(BackupFolderListScreen.Action.OnBackClick) },
            content = {
                LooksBackArrowIcon()
            }
        )
    }
}
