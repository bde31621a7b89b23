/*
 * Supplies the in-app purchase Cocos configuration: the endpoint URL is passed in, the bundle id
 * is read from a string resource, and the context comes from the given config provider.
 */
package com.meltarix.portal.cocosconfig.iap

import android.content.Context
import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.model.context.CocosContext
import com.meltarix.portal.cocosconfig.MailCocosConfigProvider
import com.meltarix.portal.mail.R

class IAPCocosConfiguration(
    private val context: Context,
    private val endpointUrl: String,
    private val mailCocosConfigProvider: MailCocosConfigProvider
) :
    CocosConfiguration {

    /**
     * This getter runs on every read, so each access calls build() again instead of returning a
     * cached context.
     */
    override val cocosContext: CocosContext
        get() = mailCocosConfigProvider.preFilledBuilder.build()

    override val cocosEndpointUrl: String
        get() = endpointUrl

    override val cocosBundleId: String
        get() = context.getString(R.string.iapCocosBundleId)
}
