/*
 * Jackson mapping of the ID5 JSON reply onto its universal_uid and signature keys.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.id5

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ignoreUnknown makes Jackson skip any other reply keys instead of failing, and both fields are
 * nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ID5Response(
    @JsonProperty("universal_uid") val universalUid: String?,
    @JsonProperty("signature") val signature: String?
)
