/*
 * Models the content as one of two layouts, each tracking whether it shows placeholder data and
 * which page or toggle is selected.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.ui.model.OnePagerToggle
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard

/**
 * Contains core state model for the content
 */
internal sealed class ContentState {
    data class MultiLandingPageState(
        val isPlaceHolderData: Boolean,
        val productDataList: List<UiProductCard>,
        val selectedPage: Int,
    ) : ContentState() {
        /**
         * Derived from the list on each access, e.g. three cards give 3.
         */
        val itemCount: Int
            get() = productDataList.size
    }

    data class OnePagerState(
        val isPlaceHolderData: Boolean,
        val toggles: List<OnePagerToggle>,
        val selectedToggle: Int
    ) : ContentState()
}
