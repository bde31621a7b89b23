/*
 * Forwards each finished ad-load event to the view model's _adsLoaded LiveData through postValue,
 * so it may be called off the main thread.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.advertising.domain.inboxad.AdLoadFinished

internal class ShoppingListViewModelInitAdLoadedFlowClosure1x1(
    private val viewModel: ShoppingListViewModel
) : suspend (AdLoadFinished) -> Unit {
    override suspend operator fun invoke(finished: AdLoadFinished) {
        viewModel._adsLoaded.postValue(finished)
    }
}
