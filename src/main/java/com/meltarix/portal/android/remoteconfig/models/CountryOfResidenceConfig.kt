/*
 * Holds the country of residence under the CountryOfResidence root name; the companion's default()
 * returns an instance whose value is "_".
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("CountryOfResidence")
public data class CountryOfResidenceConfig(val countryOfResidence: String = "_") : UserConfig {
    public companion object: AccountBrandConfigFactory<CountryOfResidenceConfig> {
        override fun default(): CountryOfResidenceConfig = CountryOfResidenceConfig()
    }
}
