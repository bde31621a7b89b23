/*
 * Supplies a CocosConfiguration with a fixed endpoint URL and bundle id, and with a context built
 * from the provider's pre-filled builder each time the context is read.
 */
package com.meltarix.portal.cocosconfig

import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.model.context.CocosContext

class CocosConfigConfiguration(
        private val endpointUrl: String,
        private val bundleId: String,
        private val mailCocosConfigProvider: MailCocosConfigProvider
) : CocosConfiguration {

    /**
     * Each access builds from a new builder, so account, brand and bucket data match the state at
     * the moment of reading.
     */
    override val cocosContext: CocosContext get() {
        return mailCocosConfigProvider.preFilledBuilder.build()
    }

    override val cocosEndpointUrl: String get() {
        return endpointUrl
    }

    override val cocosBundleId: String get() {
        return bundleId
    }
}
