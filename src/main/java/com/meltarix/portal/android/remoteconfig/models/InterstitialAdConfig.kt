package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@InternalRemoteConfigGeneratedApi
@JsonRootName(value = "interstitialAdsConfig")
public data class InterstitialAdConfig(
  public val isEnabled: Boolean = false,
  /**
   * Specify, how often ads are shown in the given frequency period.
   */
  public val frequency: Int = 0,
  /**
   * Specify, the time window to show a given amount of ads (see frequency).
   */
  public val frequencyPeriod: Int = 0,
) : UserConfig {
  override fun toString(): String =
    "InterstitialAdConfig(isEnabled=$isEnabled, frequency=$frequency, " +
        "frequencyPeriod=$frequencyPeriod)"

  public companion object : AccountBrandConfigFactory<InterstitialAdConfig> {
    /**
     * Same as the constructor defaults: ads disabled, with zero frequency and zero period.
     */
    @InternalRemoteConfigGeneratedApi override fun default(): InterstitialAdConfig =
        InterstitialAdConfig(false, 0, 0)

    /**
     * This override for this brand enables ads, allowing up to 4 ads in each frequencyPeriod of
     * 168.
     */
    @InternalRemoteConfigGeneratedApi override fun mailcom(): InterstitialAdConfig =
        InterstitialAdConfig(true, 4, 168)
  }
}
