/*
 * Domain copy of a content's campaign and variant tracking pair; init builds it field by field
 * from a ContentTrackingDTO.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ContentTrackingDTO

data class TrackingData(val campaign: String, val variant: String) {
    companion object {
        internal fun init(contentTrackingDTO: ContentTrackingDTO): TrackingData =
            TrackingData(contentTrackingDTO.campaign, contentTrackingDTO.variant)
    }
}
