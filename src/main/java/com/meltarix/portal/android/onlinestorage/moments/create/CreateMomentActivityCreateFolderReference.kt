/*
 * Wraps the view model's createFolder call as a no-argument function object.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

private class CreateMomentActivityCreateFolderReference(
    private val viewModel: CreateMomentViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.createFolder()
    }
}
