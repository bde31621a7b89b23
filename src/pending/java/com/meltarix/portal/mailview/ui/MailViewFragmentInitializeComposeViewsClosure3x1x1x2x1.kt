/*
 * Callback that hands the smart folder chosen as the new category to the view model's
 * newCategorySelected and adds no logic of its own.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.types.FolderType

internal class MailViewFragmentInitializeComposeViewsClosure3x1x1x2x1(
    private val viewModel: MailViewFragmentViewModel,
) : (FolderType.SmartFolder) -> Unit {

    override fun invoke(folder: FolderType.SmartFolder) {
        viewModel.newCategorySelected(folder)
    }
}
