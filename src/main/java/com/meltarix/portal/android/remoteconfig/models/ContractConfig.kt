/*
 * Holds the contract setting, ad-free by default; the companion supplies that default as an
 * account-brand config.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("contract")
public data class ContractConfig(val adFree: Boolean = true) : UserConfig {
    public companion object: AccountBrandConfigFactory<ContractConfig> {
        override fun default(): ContractConfig = ContractConfig()
    }
}
