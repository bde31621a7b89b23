/*
 * Copies the hotline phone number and its enabled flag from the remote configuration into
 * HelpAndFeedbackConfig.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import kotlinx.coroutines.runBlocking

class HotlineAccessConfigBlock(private val helpAndFeedbackConfig: HelpAndFeedbackConfig) : ConfigBlock<ConfigDocument> {
    override fun persistConfiguration(configDocument: ConfigDocument) {
        // This only runs when a number is present, so a missing number leaves the stored number
        // and flag unchanged. runBlocking blocks the calling thread until both stores finish, and
        // a missing enabled value is stored as false.
        configDocument.hotlineAccess?.number?.let { hotlinePhoneNumber ->
            runBlocking {
                helpAndFeedbackConfig.storeHotlineNumber(hotlinePhoneNumber)
                helpAndFeedbackConfig.setHotlineEnabled(configDocument.hotlineAccess?.enabled ?: false)
            }
        }
    }

    override fun postConfigHook() {
        // not used
    }
}
