/*
 * Holds one composable lambda that shows the recategorization bottom sheet with fixed sample
 * folders and callbacks that do nothing.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.mail.recategorization.RecategorizationState
import com.meltarix.portal.android.mail.types.FolderType

object ComposableSingletonsRecategorizationBottomSheetComposable {
  val `lambda-1`: @Composable ColumnScope.() -> Unit = {
    val list1 = listOf(
        false to FolderType.SmartFolder.General,
        false to FolderType.SmartFolder.Newsletter,
        true to FolderType.SmartFolder.Orders,
        false to FolderType.SmartFolder.Social
    )
    RecategorizationBottomSheet(RecategorizationState.Visible(list1),
            { isVisible: Boolean -> Unit },
            { folderType: FolderType.SmartFolder -> Unit })
  }
}
