/*
 * Holds an optional user level and two country strings, each mapped by Jackson under its own name.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class ClientSideMasterDataRepresentationV1 (

  @JsonProperty("userLevel")
  @get:JsonProperty("userLevel")
  val userLevel: String? = null,

  @Deprecated(message = "This property is deprecated.")
  @JsonProperty("registrationCountry")
  @get:JsonProperty("registrationCountry")
  val registrationCountry: String? = null,

  @JsonProperty("addressCountry")
  @get:JsonProperty("addressCountry")
  val addressCountry: String? = null

)
