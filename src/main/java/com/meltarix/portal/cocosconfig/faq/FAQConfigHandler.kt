/*
 * Stores an FAQ document through the injected config block, logs the stored document at debug
 * level, then runs the block's post-config hook.
 */
package com.meltarix.portal.cocosconfig.faq

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock

import dagger.Reusable

import timber.log.Timber

@Reusable
class FAQConfigHandler(
    private val faqConfigBlock: ConfigBlock<FAQConfigDocument>
) {

    fun persistCocosConfig(faqConfigDocument: FAQConfigDocument) {
        faqConfigBlock.persistConfiguration(faqConfigDocument)
        Timber.d("Persisted config block: %s", faqConfigDocument)
        // Called only after the document has been persisted.
        faqConfigBlock.postConfigHook()
    }

    companion object {
        const val PREFS = "FAQConfig"
    }
}
