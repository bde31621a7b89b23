package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * App DTO Data container
 *
 * @param clientEventData Specialized data container for generic client event information
 * @param screenViewId This screen view id
 * @param mobileDeviceInfo Mobile device info object
 * @param eventType Any event type describing the event (in case of user engagement event)
 * @param mediaCode mediaCode to identify the source of the event. Can be used in combination with 'eventType'
 * @param appSettings App settings object
 * @param accountSettings Account setting object
 */
data class AppEventDataRepresentationV1(
    @JsonProperty("clientEventData")
    val clientEventData: ClientEventDataRepresentationV3,
    @JsonProperty("screenViewId")
    val screenViewId: String,
    @JsonProperty("mobileDeviceInfo")
    val mobileDeviceInfo: MobileDeviceInfoRepresentationV1? = null,
    @JsonProperty("eventType")
    val eventType: String? = null,
    @JsonProperty("mediaCode")
    val mediaCode: String? = null,
    @JsonProperty("appSettings")
    val appSettings: AppSettingsRepresentationV1? = null,
    @JsonProperty("accountSettings")
    val accountSettings: AccountSettingsRepresentationV1? = null
)
