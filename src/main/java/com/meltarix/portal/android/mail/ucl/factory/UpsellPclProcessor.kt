/*
 * Fills a PCLMessage from an UpsellPcl. The headline comes from the core title, the text from the
 * upsell subtitle, and the image is set through the inherited setImage. Any other Pcl type throws.
 * The tracking name is the same constant for every Pcl, without a type check.
 */
package com.meltarix.portal.android.mail.ucl.factory

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.android.mail.ucl.domain.Pcl
import com.meltarix.portal.android.mail.ucl.domain.UpsellPcl
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProvider

internal class UpsellPclProcessor(
    uriActionProvider: UriActionProvider,
) : PclProcessor(uriActionProvider) {

    override suspend fun PCLMessage.enrich(pcl: Pcl) {
        if (pcl is UpsellPcl) {
            headline = pcl.corePcl.title
            text = pcl.metadata.upsellSubtitle
            setImage(pcl)
        } else {
            throw IllegalArgumentException("UpsellPclProcessor can only be used with UpsellPcl")
        }
    }

    override fun trackingComponentName(pcl: Pcl): String {
        return "premium-event"
    }
}
