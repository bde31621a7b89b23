/*
 * Jackson-mapped inbox ad response, whose defaults give a response with no inbox ads, used as the
 * fallback result.
 */
package com.meltarix.portal.ads.inboxad

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class SmadiResponse(
    @JsonProperty("criteoConfig")
    val criteoConfig: CriteoConfig = CriteoConfig(id = ""),
    @JsonProperty("inboxAds")
    val inboxAds: List<InboxAdResponse> = emptyList()
)
