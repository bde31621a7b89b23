/*
 * Groups one device, one app and the list of accounts into a single client description.
 */
package com.meltarix.portal.android.cocos.model.context

import com.fasterxml.jackson.annotation.JsonProperty

data class Client(
        @JsonProperty("device")
        val device: Device,

        @JsonProperty("app")
        val app: App,

        @JsonProperty("accounts")
        val accounts: List<Account>
)
