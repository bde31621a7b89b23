/*
 * The result of producing UI content is either a Success carrying UiState.Content plus optional
 * tracking, debug, title and offer data, or an Error holding one ContentError case.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.content

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Offer
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState

sealed interface ContentResult {
    /**
     * Only ui and trackingInfo must be passed; the other three fields default to null.
     */
    data class Success(
        val ui: UiState.Content,
        val trackingInfo: TrackingInfo?,
        val debugInfo: DebugInfo? = null,
        val title: String? = null,
        val allOffers: List<Offer>? = null
    ) : ContentResult

    data class Error(
        val error: ContentError
    ) : ContentResult
}
