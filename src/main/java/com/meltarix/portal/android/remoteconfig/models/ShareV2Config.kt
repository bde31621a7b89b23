/*
 * Holds a UserConfig with three sharing switches, read under the ShareV2 JSON root, and a
 * companion factory that supplies a fallback instance.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("ShareV2")
class ShareV2Config(
    val isShareV2Enabled: Boolean,
    val isEmailTemplateEnabled: Boolean,
    val isUnlimitedExpirationEnabled: Boolean
) : UserConfig {

    companion object : AccountBrandConfigFactory<ShareV2Config> {
        /**
         * No constructor parameter has a default, so this fallback must set every switch to false
         * explicitly.
         */
        override fun default() = ShareV2Config(
            isShareV2Enabled = false,
            isEmailTemplateEnabled = false,
            isUnlimitedExpirationEnabled = false
        )
    }
}
