/*
 * Holds one url string, which is empty when constructed without one.
 */
package com.meltarix.portal.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class UpsellingJson(@JsonProperty("url") val url: String = "")
