/*
 * A single hypermedia link, whose href is read as the identity URI.
 */
package com.meltarix.portal.android.mail.compose.network.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Self(@JsonProperty val href: String)
