/*
 * Holds app-wide remote settings that gate and shape newsletter jumps between URLs, with a
 * companion factory supplying the fallback instance.
 */
package com.meltarix.portal.android.remoteconfig.models

import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("NewsletterJump")
data class NewsletterJumpConfig(val isNewsletterJumpEnabled: Boolean,
                                val sharedLoginAuthorizedUrlTemplate: String,
                                val sourceUrlStartWith: String,
                                val targetUrlStartWith: String,
                                val serviceId: String,
                                val trustedSenders: List<String>
) : AppConfig {

    companion object : AppBrandConfigFactory<NewsletterJumpConfig> {
        /**
         * No field has a default value, so the fallback passes every argument: disabled, empty
         * strings and no trusted senders.
         */
        override fun default(): NewsletterJumpConfig = NewsletterJumpConfig(false, "", "", "", "", emptyList())
    }
}
