/*
 * Binds a folder to the category callback, giving a no-argument action that reports that folder.
 */
package com.meltarix.portal.android.mail.recategorization.ui

import com.meltarix.portal.android.mail.types.FolderType

internal fun recategorizationCategoryAction(
    onCategorySelected: (FolderType.SmartFolder) -> Unit,
    folder: FolderType.SmartFolder
) = { onCategorySelected(folder) }
