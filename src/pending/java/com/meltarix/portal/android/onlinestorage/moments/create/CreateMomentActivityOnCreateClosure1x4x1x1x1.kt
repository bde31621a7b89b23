/*
 * Calls the view model's folder creation when invoked, as a no-argument callback.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

internal class CreateMomentActivityOnCreateClosure1x4x1x1x1(
    private val viewModel: CreateMomentViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.createFolder()
    }
}
