/*
 * Handles a chosen smart-folder category by asking the view model's provider to recategorize the
 * mail, then storing the returned folder type there.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.types.FolderType
import timber.log.Timber

internal class NewCategorySelectedAction(
    private val folderType: FolderType.SmartFolder,
    private val viewModel: MailViewFragmentViewModel
) {
    suspend operator fun invoke() {
        Timber.d("New category selected: $folderType")

        val newFolderType = viewModel.recategorizationProvider.recategorizeMail(folderType)
        // Runs only after recategorizeMail returns, with its result.
        viewModel.recategorizationProvider.updateNewFolderType(newFolderType)
    }
}
