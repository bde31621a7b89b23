/*
 * Maps the JSON values "active" and "inactive". Unknown values fall back to INACTIVE only when
 * Jackson's unknown-enum-default feature is enabled.
 */
package com.meltarix.android.pcl.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class ActiveState {
    @JsonProperty("active") ACTIVE,
    @JsonEnumDefaultValue
    @JsonProperty("inactive")
    INACTIVE;
}
