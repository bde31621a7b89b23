/*
 * Wraps a string-to-string map under the key debugData; unlike its siblings it is non-null with no
 * default.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class DebugInfoRepresentationV1(
    @param:JsonProperty("debugData") @get:JsonProperty("debugData") val debugData: Map<String, String>
)
