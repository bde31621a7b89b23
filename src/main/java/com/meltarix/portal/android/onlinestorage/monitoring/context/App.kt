/*
 * Snapshot of app facts for monitoring, serialized by Jackson under the getter names given.
 */
package com.meltarix.portal.android.onlinestorage.monitoring.context

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.cocos.model.context.types.AppBrand

@Keep
data class App(
        @get:JsonProperty("appName") val appName: String,
        @get:JsonProperty("versionName") val versionName: String,
        @get:JsonProperty("versionCode") val versionCode: Int,
        @get:JsonProperty("language") val language: String,
        @get:JsonProperty("appBrand") val appBrand: AppBrand,
        @get:JsonProperty("debug") val debug: Boolean,
        @get:JsonProperty("installationId") val installationId: String
)
