/*
 * Reads the headers, reason and status code of a create-connected-share response and passes them
 * on with null as the first argument.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class ResponseCreateConnectedShare @JsonCreator constructor(
    @JsonProperty("headers")
    headers: ResponseHeaders?,

    @JsonProperty("reason")
    reason: String?,

    @JsonProperty("statusCode")
    statusCode: Int?

) : ResponsePartialMultiResource(null, headers, reason, statusCode)
