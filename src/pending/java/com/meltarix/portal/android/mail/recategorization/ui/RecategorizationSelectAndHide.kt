/*
 * Reports the chosen smart folder, waits for the sheet to finish hiding, then marks the sheet as
 * not visible.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import androidx.compose.material3.SheetState

import com.meltarix.portal.android.mail.types.FolderType

internal suspend fun recategorizationSelectAndHide(
    onCategorySelected: (FolderType.SmartFolder) -> Unit,
    smartFolderType: FolderType.SmartFolder,
    sheetState: SheetState,
    toggleVisibility: (Boolean) -> Unit
) = onCategorySelected(smartFolderType).also { sheetState.hide() }.also { toggleVisibility(false) }
