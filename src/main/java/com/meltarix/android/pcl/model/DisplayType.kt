/*
 * Maps the JSON values "PERSISTENT" and "NORMAL". NORMAL is the fallback for unknown values when
 * Jackson's unknown-enum-default feature is enabled.
 */
package com.meltarix.android.pcl.model

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class DisplayType {
  @JsonProperty("PERSISTENT") PERSISTENT,
  @JsonEnumDefaultValue @JsonProperty("NORMAL") NORMAL;
}
