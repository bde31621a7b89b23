/*
 * Holds upselling settings mapped by Jackson; each JSON name is bound to both the constructor
 * parameter and the backing field. Kotlin callers get 80 and 5 when they omit arguments.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class UpsellingConfiguration(
    @param:JsonProperty("percentage")
    @field:JsonProperty("percentage")
    val percentage: Int = 80,
    @param:JsonProperty("percentageIncrement")
    @field:JsonProperty("percentageIncrement")
    val percentageIncrement: Int = 5
)
