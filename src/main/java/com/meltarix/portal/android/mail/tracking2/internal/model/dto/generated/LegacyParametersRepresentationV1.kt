package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Legacy parameters.
 */
data class LegacyParametersRepresentationV1 (
    @param:JsonProperty("legacyBrainName") @get:JsonProperty("legacyBrainName") val legacyBrainName: kotlin.String? = null
) {


}
