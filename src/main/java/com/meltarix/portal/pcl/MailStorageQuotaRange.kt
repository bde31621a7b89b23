/*
 * Holds a lower and upper mail-storage percentage pair, which Jackson reads and writes under the
 * same JSON names.
 */
package com.meltarix.portal.pcl

import com.fasterxml.jackson.annotation.JsonProperty

data class MailStorageQuotaRange(
        @JsonProperty("lowerLimitPercentage")
        @get:JsonProperty("lowerLimitPercentage")
        val lowerLimitPercentage: Float,

        @JsonProperty("upperLimitPercentage")
        @get:JsonProperty("upperLimitPercentage")
        val upperLimitPercentage: Float
)
