/*
 * Carries the optional pin, expiry in milliseconds and permission of a share, and is serialized by
 * Jackson as the update part of UpdateShareRequestBody.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.SharePermission
import java.io.Serializable

/**
 * Jackson may read the fields at any visibility, and NON_NULL drops null values, so a Share built
 * with only a permission serializes as just {"permission": ...}.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Share(
        @get:JsonProperty("pin")
        val pin: String? = null,

        @get:JsonProperty("expirationMillis")
        val expirationMillis: Long? = null,

        @get:JsonProperty("permission")
        val permission: SharePermission?
) : Serializable
