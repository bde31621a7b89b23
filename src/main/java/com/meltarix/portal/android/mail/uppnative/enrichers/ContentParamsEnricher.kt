/*
 * Encodes a fixed set of content parameters for an account and appends them to a URI. enrich
 * resolves the portal label from the account's brand and country and picks the stage from the
 * build type. It then serializes a ContentParameters value to JSON with the shared ObjectMapper,
 * Base64-encodes the result and adds it as the upp:contentParameters query parameter.
 */
package com.meltarix.portal.android.mail.uppnative.enrichers

import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider
import com.meltarix.portal.android.mail.uppnative.data.models.Portal
import java.util.Base64

class ContentParamsEnricher(
    val appContext: Context,
    private val buildInfoProvider: BuildInfoProvider
) {

    private val objectMapper = ObjectMapper().apply {
        registerKotlinModule()
        // Null properties are left out, so a null forcedLayer produces JSON with no forceContent
        // key at all rather than one set to null.
        setSerializationInclusion(JsonInclude.Include.NON_NULL)
    }

    fun enrich(uri: Uri, account: Account2, forcedLayer: String?): Uri {
        val brand = Portal.fromBrand(account.brand.intValue, account.countryCodeIso).label
        // Only QA debug builds get "qa"; every other build reports "live".
        val stage = if (buildInfoProvider.isQaDebug()) "qa" else "live"

        val contentParameters = ContentParameters(brand, stage, "mail", "app_and/permission", forcedLayer)
        val contentParametersJson = objectMapper.writeValueAsString(contentParameters)
        // Kotlin's toByteArray uses UTF-8. The standard encoder can emit "+", "/" and "=" padding,
        // which appendQueryParameter then percent-encodes.
        val encodedContentParams = Base64.getEncoder().encodeToString(contentParametersJson.toByteArray())
        return uri.buildUpon()
            .appendQueryParameter("upp:contentParameters", encodedContentParams)
            .build()
    }

    data class ContentParameters(
        @field:JsonProperty("portal") val portal: String,
        @field:JsonProperty("stage") val stage: String,
        @field:JsonProperty("category") val category: String,
        @field:JsonProperty("section") val section: String,
        @field:JsonProperty("forceContent") val forceContent: String?
    )

    companion object {
        const val UPP_CONTENT_PARAMETERS = "upp:contentParameters"
    }
}
