package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the SharesViewModel of the shares screen with the injected analytics helper.
 */
class SharesViewModelFactory(
    private val sharesAnalyticsHelper: SharesAnalyticsHelper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SharesViewModel(sharesAnalyticsHelper) as T
    }
}
