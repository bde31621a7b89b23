/*
 * Maps the JSON version strings to constants.
 */
package com.meltarix.android.pcl.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class Version {
    /**
     * Jackson uses this only for unrecognised text when
     * READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE is enabled.
     */
    @JsonEnumDefaultValue
    @JsonProperty("unknown")
    UNKNOWN,

    @JsonProperty("v8")
    V8,
}
