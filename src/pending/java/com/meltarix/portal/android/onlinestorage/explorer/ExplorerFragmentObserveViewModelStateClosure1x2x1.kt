/*
 * Runs as a suspend block in a coroutine scope and shows a snackbar whose text is the fragment's
 * string for the given resource id.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import kotlinx.coroutines.CoroutineScope

internal class ExplorerFragmentObserveViewModelStateClosure1x2x1(
    private val fragment: ExplorerFragment,
    private val stringResource: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws NullPointerException if stringResource is null, before any snackbar is
        // shown.
        fragment.showSnackbar(
            fragment.getString(stringResource!!)
        )
    }
}
