/*
 * Copies the newsletter-jump section of a fetched config document into a lazily obtained data
 * store, writing six fields through one setter each; postConfigHook does nothing.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.mailview.newsletter.data.NewsletterJumpConfigDataStore
import dagger.Lazy
import dagger.Reusable
import timber.log.Timber

@Reusable
class NewsletterJumpConfigBlock(
    private val dataStoreManager: Lazy<NewsletterJumpConfigDataStore>
) : ConfigBlock<ConfigDocument> {
    override fun persistConfiguration(configDocument: ConfigDocument) {
        configDocument.newsletterJumpJson.apply {
            Timber.d("Got newsletterJumpJson configuration: %s", toString())
            // get() resolves the lazily injected store only when a configuration is persisted, and
            // all six setters below write into that instance.
            with(dataStoreManager.get()) {
                // this@apply names the newsletterJumpJson receiver, because inside with() a bare
                // this is the data store.
                setServiceId(this@apply.serviceId)
                setSenderAddresses(this@apply.trustedSenders)
                setSourceUrlPattern(this@apply.sourceUrlStartWith)
                setTargetUrlPattern(this@apply.targetUrlStartWith)
                setAuthorizedUrlTemplate(this@apply.authorizedUrlTemplate)
                setAuthorizedUrlTemplateForSharedLogin(
                    this@apply.sharedLoginAuthorizedUrlTemplate)
            }
        }
    }

    override fun postConfigHook() {}
}
