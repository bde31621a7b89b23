package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents mobile context value for service that handles account removal.
 *
 *
 * Fields
 *
 * [serviceUri]  base uri for account removal related services
 *
 * [serviceId] id of the account removal service
 */
data class AccountDeletionContext @JsonCreator constructor(
    @JsonProperty("accountDeletionURI") val serviceUri: String,
    @JsonProperty("accountDeletionServiceId") val serviceId: String
)
