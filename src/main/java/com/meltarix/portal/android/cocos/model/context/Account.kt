package com.meltarix.portal.android.cocos.model.context

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.cocos.model.context.types.AccountBrand

/**
 * AccountBuilder returns null instead of an Account when brand or isPaymail is unset.
 */
data class Account(
        @JsonProperty("brand")
        val brand: AccountBrand,

        /**
         * True when account is a paymail account.
         */
        @JsonProperty("isPaymail")
        val isPaymail: Boolean,

        /**
         * Any optional properties
         */
        @JsonProperty("properties")
        val properties: Map<String, Any>
)
