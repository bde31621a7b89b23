/*
 * Jackson body for updating an identity. It has Address's fields minus state and links, so the
 * server-assigned link and status are never sent back, and its flags default to false.
 */
package com.meltarix.portal.android.mail.compose.network.models

import com.fasterxml.jackson.annotation.JsonProperty

data class IdentityUpdateBody(@JsonProperty val displayName: String,
                              @JsonProperty val type: String,
                              @JsonProperty val entryDate: String,
                              @JsonProperty val address: String,
                              @JsonProperty("defaultSenderAddress") val isDefaultSenderAddress: Boolean = false,
                              @JsonProperty("defaultReceiverAddress") val isDefaultReceiverAddress: Boolean = false,
                              @JsonProperty("deletable") val isDeletable: Boolean = false)
