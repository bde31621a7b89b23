/*
 * Describes the state of a single-page screen with switchable toggles, built on UiContentBase.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.inapppurchase.ui.model.OnePagerToggle

/**
 * Each base property is overridden and passed unchanged to the UiContentBase constructor, while
 * toggles defaults to empty and selectedToggle, an index into toggles, defaults to 0.
 */
internal data class OnePagerUi(
    override val isPlaceHolderData: Boolean,
    override val trackingInfo: TrackingInfo,
    override val debugInfo: DebugInfo,
    override val mediaCode: String,
    val toggles: List<OnePagerToggle> = emptyList(),
    val selectedToggle: Int = 0,
) : UiContentBase(
    mediaCode = mediaCode,
    trackingInfo = trackingInfo,
    isPlaceHolderData = isPlaceHolderData,
    debugInfo = debugInfo,
)
