/*
 * Jackson-bound survey switch that is off by default.
 */
package com.meltarix.portal.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class AgofJson(
    @JsonProperty("surveyEnabled") val surveyEnabled: Boolean = false
)
