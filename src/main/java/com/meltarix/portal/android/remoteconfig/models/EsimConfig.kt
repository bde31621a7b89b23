package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@InternalRemoteConfigGeneratedApi
@JsonRootName(value = "Esim")
public data class EsimConfig(
  public val isEsimEnabled: Boolean = false,
  /**
   * Regex Check & Opening URLs
   */
  public val esimUrlRegex: String = "",
  /**
   * url to be opened, if eSIM is supported, but not eSIM premium
   */
  public val urlIfEsimSupported: String = "",
  /**
   * url to be opened, if eSIM not supported
   */
  public val urlIfEsimNotSupported: String = "",
  /**
   * url to be opened, if eSIM supported and premium
   */
  public val urlIfEsimSupportedAndPremium: String = "",
) : AppConfig {
  /**
   * This toString is written by hand, so any new constructor field must be added here too or it
   * will be missing from the output.
   */
  override fun toString(): String =
    "EsimConfig(isEsimEnabled=$isEsimEnabled, esimUrlRegex=$esimUrlRegex, " +
        "urlIfEsimSupported=$urlIfEsimSupported, " +
        "urlIfEsimNotSupported=$urlIfEsimNotSupported, " +
        "urlIfEsimSupportedAndPremium=$urlIfEsimSupportedAndPremium)"

  /**
   * The default turns eSIM off and leaves the regex and all three URLs as empty strings.
   */
  public companion object : AppBrandConfigFactory<EsimConfig> {
    @InternalRemoteConfigGeneratedApi
    override fun default(): EsimConfig = EsimConfig()
  }
}
