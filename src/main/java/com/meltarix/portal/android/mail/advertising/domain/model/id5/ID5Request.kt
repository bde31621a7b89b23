/*
 * JSON body for an ID5 request, where Jackson annotations fix each wire key, such as maidType
 * written as maid_type.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.id5

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves any null property out of the serialized JSON, so the five optional fields with
 * null defaults are dropped rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ID5Request(
    @JsonProperty("partner") val partner: Int,
    @JsonProperty("bundle") val bundle: String,
    @JsonProperty("ver") val ver: String,
    @JsonProperty("ua") val ua: String,
    @JsonProperty("ts") val ts: String,
    @JsonProperty("ip") val ip: String? = null,
    @JsonProperty("signature") val signature: String? = null,
    @JsonProperty("maid") val maid: String? = null,
    @JsonProperty("maid_type") val maidType: String? = null,
    @JsonProperty("gdpr_consent") val gdprConsent: String? = null,
)
