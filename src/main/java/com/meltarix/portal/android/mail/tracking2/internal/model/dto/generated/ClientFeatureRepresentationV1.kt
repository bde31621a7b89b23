/*
 * Pairs a feature name with an optional support flag for Jackson JSON mapping.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only name has no default and cannot be null, so every construction must supply it.
 */
data class ClientFeatureRepresentationV1 (

  @JsonProperty("name")
  @get:JsonProperty("name")
  val name: String,

  @JsonProperty("isSupported")
  @get:JsonProperty("isSupported")
  val isSupported: Boolean? = null

)
