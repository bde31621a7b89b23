/*
 * Wraps one required uid string, bound to the JSON key "uid".
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class EventCorrelationIdRepresentationV1(

    @JsonProperty("uid")
    val uid: String

)
