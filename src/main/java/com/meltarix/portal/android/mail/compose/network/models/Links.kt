/*
 * Holds an address's _links object, exposing only its self link.
 */
package com.meltarix.portal.android.mail.compose.network.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Links(@JsonProperty val self: Self)
