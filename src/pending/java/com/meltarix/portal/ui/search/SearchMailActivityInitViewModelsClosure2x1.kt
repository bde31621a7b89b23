package com.meltarix.portal.ui.search

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the smart search errors of the view model to the activity.
 */
internal class SearchMailActivityInitViewModelsClosure2x1(
    private val activity: SearchMailActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow is collected; each error reaches the activity in
        // emission order.
        activity.viewModel.searchErrorFlow.collect(SearchErrorCollector(activity))
    }
}
