/*
 * Carries two remote-config flags for the mobile bundle tab, with GeneralFeatureFlags as the JSON
 * root name and a companion factory that gives the fallback value.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@InternalRemoteConfigGeneratedApi
@JsonRootName(value = "GeneralFeatureFlags")
public data class GeneralFeatureFlags(
  public val showMobileBundleTab: Boolean = false,
  public val showAppBarInMobileBundleTab: Boolean = false,
) : AppConfig {
  override fun toString(): String =
    "GeneralFeatureFlags(showMobileBundleTab=$showMobileBundleTab, " +
        "showAppBarInMobileBundleTab=$showAppBarInMobileBundleTab)"

  public companion object : AppBrandConfigFactory<GeneralFeatureFlags> {
    /**
     * Both arguments are passed by position and match the constructor defaults, so the fallback
     * turns off the tab and its app bar flag.
     */
    @InternalRemoteConfigGeneratedApi
    override fun default(): GeneralFeatureFlags = GeneralFeatureFlags(false, false)
  }
}
