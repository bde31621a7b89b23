/*
 * Jackson-mapped detail of one share: creation and expiry times, guest identity, permission, PIN
 * flag, URIs and the shared resource. It is built through the annotated constructor, with null for
 * each absent key.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseShareDetail @JsonCreator constructor(
    @JsonProperty("creationMillis") val creationMillis: Long? = null,
    @JsonProperty("expirationMillis") val expirationMillis: Long? = null,
    @JsonProperty("displayName") val displayName: String? = null,
    @JsonProperty("guestEMail") val guestEMail: String? = null,
    @JsonProperty("guestURI") val guestURI: String? = null,
    @JsonProperty("permission") val permission: SharePermission? = null,
    @JsonProperty("hasPin") val hasPin: Boolean? = null,
    @JsonProperty("resourceURI") var resourceURI: String? = null,
    @JsonProperty("shareURI") var shareURI: String? = null,
    @JsonProperty("unmountable") val unmountable: Boolean? = null,
    @JsonProperty("resource") val responseInfo: ResponseInfo? = null
)
