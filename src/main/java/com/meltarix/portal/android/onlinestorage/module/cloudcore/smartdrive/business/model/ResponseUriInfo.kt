/*
 * Holds the resource info read from the "ui:fs" JSON key, defaulting to null.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseUriInfo(
    @JsonProperty("ui:fs") @field:JsonProperty("ui:fs") var info: ResponseUriResourceInfo? = null
)
