/*
 * Base for parsed facade content. It holds the template, debug info and tracking data, and
 * subclasses turn the content into FacadeData for given products and list the SKUs of their
 * offers. getTrackingBuilder starts a TrackingInfo.Builder that already carries the campaign and
 * variant from tracking.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.base

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.Products
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.TrackingData
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.inapppurchase.ui.model.FacadeData

internal abstract class ContentBase(
    open val template: Template,
    @Suppress("unused") open val debugInfo: DebugInfo,
    open val tracking: TrackingData
) {

    abstract fun asFacadeData(products: Products): FacadeData

    abstract fun listAllOffersSkus(): List<String>

    /**
     * Each call returns a new builder, so fields set by one caller do not leak into another.
     */
    fun getTrackingBuilder(): TrackingInfo.Builder {
        val info = TrackingInfo.Builder()
        info.campaign = tracking.campaign
        info.variant = tracking.variant
        return info
    }
}
