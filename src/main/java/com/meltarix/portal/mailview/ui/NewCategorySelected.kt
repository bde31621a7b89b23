/*
 * Passes a chosen smart folder to the view model's newCategorySelected, wrapped as a plain
 * function value.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.types.FolderType

private class NewCategorySelected(private val viewModel: MailViewFragmentViewModel) :
    (FolderType.SmartFolder) -> Unit {
    override fun invoke(folder: FolderType.SmartFolder) {
        viewModel.newCategorySelected(folder)
    }
}
