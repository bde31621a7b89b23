/*
 * Jackson model for one address entry in the server's identities list. It holds the display name,
 * type, flags and state, plus the link whose href becomes the identity URI.
 */
package com.meltarix.portal.android.mail.compose.network.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Address(@JsonProperty val displayName: String = "", @JsonProperty val type: String, @JsonProperty val entryDate: String, @JsonProperty val address: String,
                        @JsonProperty("defaultSenderAddress") val isDefaultSenderAddress: Boolean = false,
                        @JsonProperty("defaultReceiverAddress") val isDefaultReceiverAddress: Boolean = false,
                        @JsonProperty("deletable") val isDeletable: Boolean = false,
                        @JsonProperty val state: String,
                        @JsonProperty("_links") val links: Links)
