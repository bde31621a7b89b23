/*
 * Request body for creating a share, where each property is optional and sent only when set.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import java.io.Serializable

/**
 * NON_NULL omits every null property, so a caller sets only what it needs; for example, pin stays
 * null for an unprotected share. Param and field annotations tie each JSON name to both the
 * constructor argument and the backing field.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreateSharesRequestBody(
    @param:JsonProperty("guestEMail") @field:JsonProperty("guestEMail") val guestEMail: String?,
    @param:JsonProperty("name") @field:JsonProperty("name") val name: String?,
    @param:JsonProperty("permission") @field:JsonProperty("permission") val permission: SharePermission?,
    @param:JsonProperty("pin") @field:JsonProperty("pin") val pin: String?,
    @param:JsonProperty("unmountable") @field:JsonProperty("unmountable") val unmountable: Boolean?,
    @param:JsonProperty("expirationMillis") @field:JsonProperty("expirationMillis") val expirationMillis: Long?
) : Serializable
