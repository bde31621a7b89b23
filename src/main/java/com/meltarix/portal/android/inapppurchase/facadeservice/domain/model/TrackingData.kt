/*
 * Carries the campaign and variant strings used for tracking, copied from a ContentTrackingDTO by
 * the internal init factory.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.ContentTrackingDTO

data class TrackingData(
    val campaign: String,
    val variant: String
) {

    internal companion object {
        internal fun init(contentTrackingDTO: ContentTrackingDTO): TrackingData {
            return TrackingData(contentTrackingDTO.campaign, contentTrackingDTO.variant)
        }
    }
}
