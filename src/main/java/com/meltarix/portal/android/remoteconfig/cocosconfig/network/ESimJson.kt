/*
 * Holds the eSIM remote config read from JSON: a feature switch, the URLs to pick from by eSIM
 * support, premium status or alternative brand, and a URL pattern string.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class ESimJson(

    // @formatter:off

    @param:JsonProperty("isEnabled")
    val isEnabled: Boolean = DEFAULT_E_SIM_ENABLED,

    @param:JsonProperty("urlIfESimSupportedAndPremium")
    val urlIfESimSupportedAndPremium: String = "",

    @param:JsonProperty("defaultUrlIfESimSupported")
    val defaultUrlIfESimSupported: String = "",

    @param:JsonProperty("defaultUrlIfESimNotSupported")
    val defaultUrlIfESimNotSupported: String = "",

    @param:JsonProperty("alternativeBrandUrlIfESimSupported")
    val alternativeBrandUrlIfEsimSupported: String = "",

    @param:JsonProperty("alternativeBrandUrlIfESimNotSupported")
    val alternativeBrandUrlIfEsimNotSupported: String = "",

    @param:JsonProperty("urlRegex")
    val urlRegex: String = "",

    // @formatter:on
)
