/*
 * Creates NewInAppPurchaseViewModel instances for a ViewModelProvider. It hands each one the
 * content loader, billing orchestrator, analytics, tracking-state mapper and activity params that
 * were captured when the factory was constructed.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchasenew.domain.billing.BillingOrchestrator
import com.meltarix.portal.android.inapppurchasenew.domain.content.ContentLoader
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.TrackingStateMapper

internal class NewInAppPurchaseViewModelFactory(
    private val contentLoader: ContentLoader,
    private val billingOrchestrator: BillingOrchestrator,
    private val premiumAnalytics: PremiumAnalytics,
    private val trackingStateMapper: TrackingStateMapper,
    private val params: InAppPurchaseActivity.Params,
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is not inspected, so every call builds a new
     * NewInAppPurchaseViewModel from the same captured dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked because the concrete view model type is fixed here, while T
        // comes from the caller.
        @Suppress("UNCHECKED_CAST")
        return NewInAppPurchaseViewModel(
            contentLoader = contentLoader,
            billingOrchestrator = billingOrchestrator,
            premiumAnalytics = premiumAnalytics,
            params = params,
            trackingStateMapper = trackingStateMapper,
        ) as T
    }
}
