/*
 * Composable content for one indexed row of a lazy list. It takes the PreferencesItem at that
 * index from items and renders it with PhotoBackupSettingsScreenItem, passing onAction and the
 * cellular popup flag from state.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class PhotoBackupPreferencesScreenPhotoBackupPreferencesScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure8x4x3x2x1x4(
    private val items: List<PhotoBackupPreferences.PreferencesItem>,
    private val onAction: (PhotoBackupPreferences.Action) -> Unit,
    private val state: PhotoBackupPreferences.State
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        thisItem: LazyItemScope,
        index: Int
    ) {
        // The index must be below items.size, the same bound the key and contentType index
        // adapters rely on, or the lookup throws.
        val item = items[index]
        PhotoBackupSettingsScreenItem(
            item,
            onAction,
            state.showCellularPopup
        )
    }
}
