/*
 * Describes one list filter with an optional name, selection flag and label, each nullable and
 * mapped by Jackson under its own key.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class CloudListFilterRepresentationV1 (

  @JsonProperty("name")
  @get:JsonProperty("name")
  val name: String? = null,

  @JsonProperty("isSelected")
  @get:JsonProperty("isSelected")
  val isSelected: Boolean? = null,

  @JsonProperty("label")
  @get:JsonProperty("label")
  val label: String? = null

)
