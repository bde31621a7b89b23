package com.meltarix.portal.android.inapppurchase.ui.model

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Offer
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo

/**
 * Base class for all facade data
 */
internal sealed class FacadeData(
    open val allOffers: List<Offer>,
    open val trackingInfo: TrackingInfo?,
    open val debugInfo: DebugInfo,
    open val title: String?
) {
    /**
     * Facade data for a one pager with toggles.
     */
    data class OnePagerData(
        val preselectedToggle: Int,
        val toggles: List<OnePagerToggle>,
        override val allOffers: List<Offer>,
        override val trackingInfo: TrackingInfo?,
        override val debugInfo: DebugInfo,
        override val title: String? = null
    ) : FacadeData(allOffers, trackingInfo, debugInfo, title)

    /**
     * Facade data for a multi landing page with product cards.
     */
    data class MultiLandingPageData(
        val preselected: Int,
        val productData: List<UiProductCard>,
        override val allOffers: List<Offer>,
        override val trackingInfo: TrackingInfo?,
        override val debugInfo: DebugInfo,
        override val title: String? = null
    ) : FacadeData(allOffers, trackingInfo, debugInfo, title)
}
