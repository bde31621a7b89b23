/*
 * Copies the mail category notification enabled flag from each remote configuration document into
 * MailCategoryNotificationConfig.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import kotlinx.coroutines.runBlocking

/**
 * Used to store in [MailCategoryNotificationConfig] the information about mail category notification enabled feature.
 */
public class MailCategoryNotificationConfigBlock(
    private val mailCategoryNotificationFeatureConfig: MailCategoryNotificationConfig
) : ConfigBlock<ConfigDocument> {

    /**
     * runBlocking holds the calling thread until setEnabledByCocos completes. The section is read
     * without a null check, so every persisted document overwrites the flag.
     */
    override fun persistConfiguration(configDocument: ConfigDocument) = runBlocking {
        val mailCategoryNotificationEnabled = configDocument.mailCategoryNotificationConfig.isEnabled
        mailCategoryNotificationFeatureConfig.setEnabledByCocos(mailCategoryNotificationEnabled)
    }

    override fun postConfigHook() {
        // not used
    }
}
