/*
 * Function object that passes each string it receives to the view model's navigateTo.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

internal class AllFilesFragmentOnCreateClosure5(private val viewModel: AllFilesViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.navigateTo(p1)
    }
}
