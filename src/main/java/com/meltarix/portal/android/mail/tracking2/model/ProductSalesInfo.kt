/*
 * Holds two optional strings as AdditionalTracking2Info, both null unless given.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class ProductSalesInfo(
    val funnelEntryPoint: String? = null,
    val partnerName: String? = null
) : AdditionalTracking2Info
