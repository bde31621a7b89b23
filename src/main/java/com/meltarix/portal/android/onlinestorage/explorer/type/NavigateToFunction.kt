package com.meltarix.portal.android.onlinestorage.explorer.type

/**
 * Function object that passes each destination string to AllFilesViewModel.navigateTo wherever a
 * (String) -> Unit is expected.
 */
internal class NavigateToFunction(private val viewModel: AllFilesViewModel) : (String) -> Unit {
    override fun invoke(destination: String) {
        viewModel.navigateTo(destination)
    }
}
