/*
 * Jackson-mapped Smadi2 setting whose isEnabled defaults to DEFAULT_SMADI2_IS_ENABLED.
 */
package com.meltarix.portal.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

const val DEFAULT_SMADI2_IS_ENABLED = false

data class Smadi2Json(@JsonProperty("isEnabled") val isEnabled: Boolean = DEFAULT_SMADI2_IS_ENABLED)
