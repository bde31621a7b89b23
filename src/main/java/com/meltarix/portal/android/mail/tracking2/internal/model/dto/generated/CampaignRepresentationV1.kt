/*
 * Carries six optional campaign strings that Jackson maps to JSON keys of the same names, reading
 * them through the constructor parameters and writing them through the getters.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so callers can name only the ones they set.
 */
data class CampaignRepresentationV1 (

  @JsonProperty("family")
  @get:JsonProperty("family")
  val family: String? = null,

  @JsonProperty("name")
  @get:JsonProperty("name")
  val name: String? = null,

  @JsonProperty("medium")
  @get:JsonProperty("medium")
  val medium: String? = null,

  @JsonProperty("origin")
  @get:JsonProperty("origin")
  val origin: String? = null,

  @JsonProperty("content")
  @get:JsonProperty("content")
  val content: String? = null,

  @JsonProperty("keyword")
  @get:JsonProperty("keyword")
  val keyword: String? = null

)
