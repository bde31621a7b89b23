/*
 * Request body for creating a connected share, serialized by Jackson from its getters.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import java.io.Serializable

/**
 * There is no NON_NULL rule here, unlike CreateSharesRequestBody, so whether null expiration or
 * creation millis reach the JSON depends on the mapper's own inclusion setting.
 */
data class CreateConnectedSharesRequestBody(
    @get:JsonProperty("ownerName") val ownerName: String,
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("resourceType") val resourceType: String,
    @get:JsonProperty("hasPin") val hasPin: Boolean,
    @get:JsonProperty("permission") val permission: SharePermission,
    @get:JsonProperty("shareExpirationMillis") val shareExpirationMillis: Long?,
    @get:JsonProperty("shareCreationMillis") val shareCreationMillis: Long?
) : Serializable
