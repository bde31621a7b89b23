/*
 * Jackson-mapped description of the app, which Client holds beside the device and the accounts.
 */
package com.meltarix.portal.android.cocos.model.context

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.cocos.model.context.types.AppBrand

/**
 * language and country are the only nullable fields, so Kotlin makes callers supply every other
 * field, including an explicit isDebug flag and accountsCount. properties holds any extra values
 * keyed by string.
 */
data class App(
        @JsonProperty("name")
        val name: String,

        @JsonProperty("versionName")
        val versionName: String,

        @JsonProperty("versionNameInt")
        val versionNameInt: Int,

        @JsonProperty("versionCode")
        val versionCode: Int,

        @JsonProperty("language")
        val language: String?,

        @JsonProperty("country")
        val country: String?,

        @JsonProperty("brand")
        val brand: AppBrand,

        /**
         * True for debug builds.
         */
        @JsonProperty("isDebug")
        val isDebug: Boolean,

        /**
         * Number of accounts managed by the app.
         */
        @JsonProperty("accountsCount")
        val accountsCount: Int,

        /**
         * Any optional properties
         */
        @JsonProperty("properties")
        val properties: Map<String, Any>
)
