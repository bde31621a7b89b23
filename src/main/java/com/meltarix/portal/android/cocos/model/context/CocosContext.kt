/*
 * Top-level context that pairs a client with a mutable properties map that callers can extend.
 */
package com.meltarix.portal.android.cocos.model.context

import com.fasterxml.jackson.annotation.JsonProperty

data class CocosContext(
        @JsonProperty("client")
        val client: Client,
        @JsonProperty("properties")
        val properties: MutableMap<String, Any>
)
