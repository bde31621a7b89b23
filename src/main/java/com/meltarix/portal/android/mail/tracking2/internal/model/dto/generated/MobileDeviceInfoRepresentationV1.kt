package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Track info corresponding to mobile device.
 *
 * @param deviceCode Device code (e.g. GT-I9195Z)
 * @param deviceModel Device model (e.g. Galaxy S4 VE LTE)
 * @param osApiLevel Android's OS API level (e.g. 14)
 * @param clientOSVersion Android's OS version (e.g. 4.0.3)
 * @param maId The Mobile Advertisement identifier (googles adverising id on android and Apples AdvertisementID)
 */
data class MobileDeviceInfoRepresentationV1(

    @JsonProperty("deviceCode")
    val deviceCode: String? = null,

    @JsonProperty("deviceModel")
    val deviceModel: String? = null,

    @JsonProperty("osApiLevel")
    val osApiLevel: String? = null,

    @JsonProperty("clientOSVersion")
    val clientOSVersion: String? = null,

    @JsonProperty("maId")
    val maId: String? = null
)
