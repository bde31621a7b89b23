/*
 * Holds one remote-config switch, with DebugSettings as its JSON root name and a companion factory
 * that supplies the fallback instance.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@InternalRemoteConfigGeneratedApi
@JsonRootName(value = "DebugSettings")
public data class DebugSettingsConfig(
  /**
   * Disables/Enables VIP debug menu.
   */
  public val isEnabled: Boolean = true,
) : AppConfig {
  override fun toString(): String = "DebugSettingsConfig(isEnabled=$isEnabled)"

  public companion object : AppBrandConfigFactory<DebugSettingsConfig> {
    /**
     * The fallback uses the constructor default, so isEnabled is true.
     */
    @InternalRemoteConfigGeneratedApi
    override fun default(): DebugSettingsConfig = DebugSettingsConfig()
  }
}
