/*
 * Wraps one optional list-info object, which Jackson maps under the listInfo key.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class CloudInfoRepresentationV1 (

  @JsonProperty("listInfo")
  @get:JsonProperty("listInfo")
  val listInfo: CloudListInfoRepresentationV1? = null

)
