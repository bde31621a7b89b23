/*
 * Upsell variant of Pcl that carries the core PCL data plus a serializable product id and upsell
 * subtitle.
 */
package com.meltarix.portal.android.mail.ucl.domain

import kotlinx.serialization.Serializable

data class UpsellPcl(
    override val corePcl: CorePcl,
    val metadata: Metadata
) : Pcl {
    @Serializable
    data class Metadata(
        val productId: String,
        val upsellSubtitle: String
    )
}
