/*
 * Keeps the composable content pieces of the photo backup folder list UI as values on a single
 * object, so each lambda is built once when the object loads rather than on every recomposition.
 * The pieces are a toolbar title, a close icon, two folder group headers, an uppercase confirm
 * label, and two sample renderings filled with fixed data. None of them hold state. The scoped
 * ones run only where their caller provides a LazyItemScope or RowScope.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.close
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.collections.immutable.persistentListOf

@Suppress("ClassName")
internal object ComposableSingletonsPhotoBackupFolderListScreen {
    // File: PhotoBackupFolderListScreen.kt
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.cloud_backup_folders_toolbar_text))
    }

    // File: PhotoBackupFolderListScreen.kt
    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        // A null contentDescription means accessibility services do not announce this icon.
        NovaIcon(imageVector = NovaIcons.Outlined.close, contentDescription = null)
    }

    // File: PhotoBackupFolderListScreen.kt
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = @Composable {
        // The LazyItemScope receiver means this header can only be invoked as an item inside a
        // lazy list.
        FoldersListGroupName(groupName = stringResource(R.string.cloud_backup_folders_group_recommended_folders))
    }

    // File: PhotoBackupFolderListScreen.kt
    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = @Composable {
        FoldersListGroupName(groupName = stringResource(R.string.cloud_backup_folders_group_my_folders))
    }

    // File: PhotoBackupFolderListScreen.kt
    internal val `lambda-5`: @Composable RowScope.() -> Unit = @Composable {
        // Kotlin's uppercase() uses the invariant locale, so the label's casing does not follow
        // the device language rules.
        Text(
            stringResource(R.string.cloud_backup_folders_confirm_button).uppercase(),
            textAlign = TextAlign.Center
        )
    }

    // File: PhotoBackupFolderListScreen.kt
    internal val `lambda-6`: @Composable () -> Unit = @Composable {
        // Shows the screen with an empty group list and a no-op action handler, so it draws its
        // empty state and ignores every user action.
        PhotoBackupFolderListScreen(
            uiState = PhotoBackupFolderListScreen.UiState(
                foldersGrouped = persistentListOf(),
            ),
            onAction = {},
        )
    }

    // File: PhotoBackupFolderListScreen.kt
    internal val `lambda-8`: @Composable () -> Unit = @Composable {
        Column {
            FoldersListGroupName(groupName = "Folder Group")
            // The fixed size of 10,000 bytes goes through toStorageSize, so the item shows the
            // formatted size rather than a raw byte count.
            BackupFolderItem(
                folderName = "Backup Folder 1",
                folderSize = 10_000.toStorageSize(DigitalStorageUnit.BYTES),
                isChecked = true,
                onItemChecked = {},
            )
        }
    }
}
