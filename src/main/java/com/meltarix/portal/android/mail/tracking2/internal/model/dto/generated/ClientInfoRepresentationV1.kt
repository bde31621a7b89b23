/*
 * Groups optional client details into one JSON object: device info, connection type, a list of
 * features and a colour-scheme preference. The device and feature objects use their own
 * representation types from this package.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

data class ClientInfoRepresentationV1 (

  @JsonProperty("deviceInfo")
  @get:JsonProperty("deviceInfo")
  val deviceInfo: DeviceInfoRepresentationV1? = null,

  @JsonProperty("connectionType")
  @get:JsonProperty("connectionType")
  val connectionType: ConnectionType? = null,

  @JsonProperty("clientFeatures")
  @get:JsonProperty("clientFeatures")
  val clientFeatures: List<ClientFeatureRepresentationV1>? = null,

  @JsonProperty("prefersColorScheme")
  @get:JsonProperty("prefersColorScheme")
  val prefersColorScheme: String? = null

) {

  enum class ConnectionType(

    @get:JsonValue
    val value: String

  ) {

    @JsonProperty("UNKNOWN")
    UNKNOWN("UNKNOWN"),

    @JsonProperty("OFFLINE")
    OFFLINE("OFFLINE"),

    @JsonProperty("WIFI")
    WIFI("WIFI"),

    @JsonProperty("CELL")
    CELL("CELL"),

    @JsonProperty("ETHER")
    ETHER("ETHER")

  }

}
