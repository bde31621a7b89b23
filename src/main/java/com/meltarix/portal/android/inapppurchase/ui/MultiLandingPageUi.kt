/*
 * Holds the state of a landing page that shows several product cards, and passes the placeholder
 * flag, tracking, debug and media-code fields up to UiContentBase.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard

/**
 * selectedPage defaults to 0, the first card, and productDataList defaults to an empty list.
 */
internal data class MultiLandingPageUi(
    override val isPlaceHolderData: Boolean,
    override val trackingInfo: TrackingInfo?,
    override val debugInfo: DebugInfo?,
    override val mediaCode: String,
    val productDataList: List<UiProductCard> = emptyList(),
    val selectedPage: Int = 0
) : UiContentBase(
    isPlaceHolderData = isPlaceHolderData,
    trackingInfo = trackingInfo,
    debugInfo = debugInfo,
    mediaCode = mediaCode,
)
