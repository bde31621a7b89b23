/*
 * Wrapper for the identities list response, whose list defaults to empty.
 */
package com.meltarix.portal.android.mail.compose.network.models

import com.fasterxml.jackson.annotation.JsonProperty

data class IdentitiesResponse(@JsonProperty("mailaddresslist") val addressList: List<Address> = emptyList())
