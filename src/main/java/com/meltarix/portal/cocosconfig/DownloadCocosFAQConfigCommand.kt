/*
 * Requests the FAQ config document through the injected executor and passes a successful result to
 * the handler for persisting. Failures are only logged.
 */
package com.meltarix.portal.cocosconfig

import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.cocos.CocosRequestExecutor
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.cocosconfig.faq.FAQConfigDocument
import com.meltarix.portal.cocosconfig.faq.FAQConfigHandler
import kotlin.jvm.Throws
import timber.log.Timber

class DownloadCocosFAQConfigCommand(
    private val faqConfigHandler: FAQConfigHandler,
    private val requestExecutor: CocosRequestExecutor<FAQConfigDocument>
) : CompletableCommand {

    @Throws(CommandException::class)
    override fun doCommand() {
        requestExecutor.executeCocosRequest(object : CocosCallback<FAQConfigDocument> {
            // An error reported here is logged and not rethrown, so it never becomes a
            // CommandException from doCommand.
            override fun onError(exception: CocosException) {
                Timber.e(exception, "CoCoS faq config request failed.")
            }

            override fun onSuccess(result: FAQConfigDocument) {
                Timber.d("DownloadCocosFAQConfigCommand Got result: %s", result)
                // This is the only path that writes config. After an error, persistCocosConfig is
                // not called at all.
                faqConfigHandler.persistCocosConfig(result)
            }
        })
    }
}
