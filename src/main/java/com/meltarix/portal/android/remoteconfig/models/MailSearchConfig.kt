/*
 * Holds the remote user setting that switches smart mail search on, and its companion factory
 * builds a default with it off.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("MailSearch")
data class MailSearchConfig(val isSmartSearchEnabled: Boolean = false) : UserConfig {
    companion object : AccountBrandConfigFactory<MailSearchConfig> {
        override fun default(): MailSearchConfig = MailSearchConfig()
    }
}
