/*
 * Copies the mail drop enabled flag and size threshold from the remote configuration into
 * MailDropFeatureConfig, doing the writes in a coroutine on the injected IO scope.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfig
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class MailDropConfigBlock(
    private val mailDropFeatureConfig: MailDropFeatureConfig,
    @CoroutineScopeQualifier(scope = Scope.IO) private val ioScope: CoroutineScope
) : ConfigBlock<ConfigDocument> {

    override fun persistConfiguration(configDocument: ConfigDocument) {
        // A document without a mail drop section leaves both stored values unchanged.
        val mailDropConfigBlock = configDocument.mailDropConfig ?: return
        // launch returns at once, so persistConfiguration finishes before the values are stored.
        // Inside the coroutine the flag is set before the threshold, and a null isEnabled becomes
        // false.
        ioScope.launch {
            mailDropFeatureConfig.toggleRemoteFlag(mailDropConfigBlock.isEnabled ?: false)
            mailDropFeatureConfig.sizeThreshold(
                mailDropConfigBlock.sizeInBytesThreshold.toStorageSize(DigitalStorageUnit.BYTES)
            )
        }
    }

    override fun postConfigHook() {
        // not used
    }
}
