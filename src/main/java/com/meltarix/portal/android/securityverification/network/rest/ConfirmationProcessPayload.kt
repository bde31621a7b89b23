/*
 * Request body carrying the confirmation process identifier, which is named
 * confirmationProcessSecret in JSON even though the property says Uuid.
 */
package com.meltarix.portal.android.securityverification.network.rest

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ConfirmationProcessPayload @JsonCreator constructor(
        @JsonProperty("confirmationProcessSecret") val confirmationProcessUuid: String
)
