/*
 * Draws one radio-button row of a lazy list from the selected flag and folder at the given index.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meltarix.portal.android.mail.types.FolderType

import kotlin.Pair

@Composable
internal fun LazyItemScope.RecategorizationItem(
    index: Int,
    items: List<Pair<Boolean, FolderType.SmartFolder>>,
    onCategorySelected: (FolderType.SmartFolder) -> Unit
) {
    val (isSelected, folderType) = items[index]
    RadioButtonTextRow(
        isSelected = isSelected,
        folderType = folderType,
        onClick = remember(onCategorySelected, folderType) {
            recategorizationCategoryAction(onCategorySelected, folderType)
        }
    )
}
