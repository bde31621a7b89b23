package com.meltarix.portal.android.onlinestorage.push

import com.fasterxml.jackson.annotation.JsonGetter

/**
 * Body of the request for registering the FCM Registration Token for the configured brand.
 */
data class CloudPushRegistrationBody(@get:JsonGetter(value = "pushReceiverURN") val pushReceiverURN: String,
                                     @get:JsonGetter(value = "clientId") val clientId: String,
                                     @get:JsonGetter(value = "serviceId") val serviceId: String,
                                     @get:JsonGetter(value = "applicationType") val applicationType: String)
