package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardUiData

/**
 * Sealed interface representing the UI state of the InAppPurchase flow.
 */
sealed interface UiState {
    /** Initial state before any loading begins */
    data object Initial : UiState

    /** Loading content */
    data object Loading : UiState

    /** Content loaded and ready to display */
    sealed interface Content : UiState {
        /** One-pager flow with tabs and product cards */
        data class OnePager(
            val tabs: List<OnePagerTab>,
            val selectedTab: Int = 0,
        ) : Content {
            /**
             * Throws if selectedTab is outside tabs, including when tabs is empty; the default of
             * 0 needs at least one tab.
             */
            val currentTab: OnePagerTab
                get() = tabs[selectedTab]
        }

        /** Multi-landing-page flow with product cards */
        data class MultiLandingPage(
            val products: List<ProductCardUiData>,
            val selectedPage: Int = 0,
        ) : Content {
            /**
             * One page per product, so selectedPage must stay below this; with 2 products the
             * valid pages are 0 and 1.
             */
            val pageCount: Int
                get() = products.size
        }
    }
}
