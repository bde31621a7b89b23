/*
 * Holds a usage location, which Jackson writes as the JSON field "location".
 */
package com.meltarix.portal.android.onlinestorage.monitoring.categories.usage

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class UsageInfo(
        @get:JsonProperty("location") val location: UsageMonitoring.Location)
