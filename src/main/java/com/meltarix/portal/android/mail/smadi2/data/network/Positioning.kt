/*
 * Describes ad placement from JSON as an optional list of static integers and an optional
 * interval.
 */
package com.meltarix.portal.android.mail.smadi2.data.network

import com.fasterxml.jackson.annotation.JsonProperty

data class Positioning(
    @JsonProperty("static") val static: List<Int>? = null,
    @JsonProperty("interval") val interval: Int? = null
)
