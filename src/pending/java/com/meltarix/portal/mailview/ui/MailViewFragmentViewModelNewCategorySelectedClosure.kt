/*
 * A suspend block that asks the recategorization provider to recategorize for the chosen smart
 * folder, then stores the returned folder type through the same provider.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.types.FolderType
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class MailViewFragmentViewModelNewCategorySelectedClosure(
    private val folderType: FolderType.SmartFolder,
    private val viewModel: MailViewFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("New category selected: $folderType")
        val newFolderType =
            viewModel.recategorizationProvider.recategorizeMail(folderType)
        // This runs only after recategorizeMail returns, and a throw there skips it.
        viewModel.recategorizationProvider.updateNewFolderType(newFolderType)
    }
}
