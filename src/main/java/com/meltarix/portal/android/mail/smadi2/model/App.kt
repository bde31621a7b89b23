package com.meltarix.portal.android.mail.smadi2.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * App detail
 *
 * @property name App Name
 * @property version App Version
 * @property appBrand Brand Name
 * @property lang Which application language is selected by the user
 * @property noOfAccounts How many accounts the user has on the current device
 */
data class App(
        @JsonProperty("name") val name : String? = null,
        @JsonProperty("version") val version : String? = null,
        @JsonProperty("capabilities") val capabilities : List<String>,
        @JsonProperty("brand") val appBrand : String,
        @JsonProperty("lang") val lang : String,
        @JsonProperty("noOfAccounts") val noOfAccounts : Int
)
