/*
 * Holds the optional campaign and mediaCode strings of a trackingInfo object, both null by
 * default.
 */
package com.meltarix.portal.android.mail.smadi2.data.network.pcl

import com.fasterxml.jackson.annotation.JsonProperty

data class TrackingInfoResponse(
    @JsonProperty("campaign") val campaign: String? = null,
    @JsonProperty("mediaCode") val mediaCode: String? = null
)
