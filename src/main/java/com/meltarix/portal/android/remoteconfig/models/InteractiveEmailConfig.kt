/*
 * Models the interactive email setting as a user config with InteractiveEmail as its JSON root
 * name. Neither property has a constructor default, so every construction must supply both, the
 * companion's fallback included.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@InternalRemoteConfigGeneratedApi
@JsonRootName(value = "InteractiveEmail")
public data class InteractiveEmailConfig(
  public val isInteractiveEmailEnabled: Boolean,
  /**
   * Specifies which servers should be rendered interactively.
   */
  public val trustedPartnerUuids: List<String>,
) : UserConfig {
  override fun toString(): String =
    "InteractiveEmailConfig(isInteractiveEmailEnabled=$isInteractiveEmailEnabled, " +
        "trustedPartnerUuids=$trustedPartnerUuids)"

  public companion object : AccountBrandConfigFactory<InteractiveEmailConfig> {
    /**
     * The fallback turns the feature off and lists no trusted partner UUIDs, using an empty,
     * non-null list.
     */
    @InternalRemoteConfigGeneratedApi override fun default(): InteractiveEmailConfig =
        InteractiveEmailConfig(false, listOf())
  }
}
