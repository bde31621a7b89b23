/*
 * Holds one link target read from a JSON "href" property.
 */
package com.meltarix.portal.android.mail.mailsync.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Href(@JsonProperty("href") @field:JsonProperty("href") val href: String)
