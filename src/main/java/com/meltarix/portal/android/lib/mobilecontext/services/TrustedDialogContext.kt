/*
 * Plain, non-data class that carries two optional logo strings read from JSON, so instances
 * compare by identity rather than by value.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class TrustedDialogContext @JsonCreator constructor(
    @JsonProperty("siegelLogo") val siegelLogo: String?,
    @JsonProperty("brandLogo") val brandLogo: String?
)
