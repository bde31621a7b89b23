/*
 * Holds one optional content design name, written under contentDesignName, or null when unset.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class DesignInfoRepresentationV1(
    @param:JsonProperty("contentDesignName") @get:JsonProperty("contentDesignName") val contentDesignName: String? = null
)
