/*
 * Jackson model of confirmation process metadata. Every field is nullable, so absent keys become
 * null, and the paired constructor and getter annotations map the localizedLoginLocation key to
 * loginLocation in both directions.
 */
package com.meltarix.portal.android.securityverification.network.rest

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ConfirmationProcessMetadataResponse @JsonCreator constructor(
        @JsonProperty("active") @get:JsonProperty("active") val active: Boolean?,
        @JsonProperty("loginTime") @get:JsonProperty("loginTime") val loginTime: String?,
        @JsonProperty("loginInfo") @get:JsonProperty("loginInfo") val loginInfo: String?,
        @JsonProperty("localizedLoginLocation") @get:JsonProperty("localizedLoginLocation") val loginLocation: String?
)
