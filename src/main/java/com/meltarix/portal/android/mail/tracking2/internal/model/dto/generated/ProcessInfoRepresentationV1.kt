package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Track info corresponding to current registration / activation process.
 *
 * @param registrationFlowId /account information defining the account flow's state
 * @param mdFlowId /account information defining the account flow's state
 */
data class ProcessInfoRepresentationV1(

    @JsonProperty("registrationFlowId")
    val registrationFlowId: EventCorrelationIdRepresentationV1? = null,

    @JsonProperty("mdFlowId")
    val mdFlowId: EventCorrelationIdRepresentationV1? = null
)
