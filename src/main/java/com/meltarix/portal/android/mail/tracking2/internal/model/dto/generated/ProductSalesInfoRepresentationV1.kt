package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

/**
 * Product sales information
 */

data class ProductSalesInfoRepresentationV1 (

    @get:com.fasterxml.jackson.annotation.JsonProperty("productGroupId")
    @com.fasterxml.jackson.annotation.JsonProperty("productGroupId")
    val productGroupId: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("productGroupName")
    @com.fasterxml.jackson.annotation.JsonProperty("productGroupName")
    val productGroupName: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("productName")
    @com.fasterxml.jackson.annotation.JsonProperty("productName")
    val productName: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("offerId")
    @com.fasterxml.jackson.annotation.JsonProperty("offerId")
    val offerId: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("sku")
    @com.fasterxml.jackson.annotation.JsonProperty("sku")
    val sku: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("funnelId")
    @com.fasterxml.jackson.annotation.JsonProperty("funnelId")
    val funnelId: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("funnelName")
    @com.fasterxml.jackson.annotation.JsonProperty("funnelName")
    val funnelName: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("funnelEntryPoint")
    @com.fasterxml.jackson.annotation.JsonProperty("funnelEntryPoint")
    val funnelEntryPoint: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("partnerId")
    @com.fasterxml.jackson.annotation.JsonProperty("partnerId")
    val partnerId: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("partnerName")
    @com.fasterxml.jackson.annotation.JsonProperty("partnerName")
    val partnerName: kotlin.String? = null,

    @get:com.fasterxml.jackson.annotation.JsonProperty("discountId")
    @com.fasterxml.jackson.annotation.JsonProperty("discountId")
    val discountId: kotlin.String? = null
)
