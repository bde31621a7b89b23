/*
 * Reply of the shared login post; the nullable value holds the returned url.
 */
package com.meltarix.portal.android.mail.netid.network.api

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SharedLoginUrlResponse @JsonCreator constructor(
    @JsonProperty("value") val value: String?
)
