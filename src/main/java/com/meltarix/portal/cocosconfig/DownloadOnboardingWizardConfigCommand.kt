/*
 * Downloads the onboarding wizard config through a CoCoS request executor and hands a successful
 * result to its handler for persisting. It runs as a CompletableCommand. Unlike the main config
 * command, it takes no callback and sends no events.
 */
package com.meltarix.portal.cocosconfig

import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.cocos.CocosRequestExecutor
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument

import timber.log.Timber

class DownloadOnboardingWizardConfigCommand(
        private val cocosConfigHandlerCocos: CocosOnboardingWizardConfigHandler,
        private val requestExecutor: CocosRequestExecutor<OnboardingWizardConfigDocument>
) : CompletableCommand {

    /**
     * The body throws nothing itself; the result and any error reach only the callback below.
     */
    @Throws(CommandException::class)
    override fun doCommand() {
        requestExecutor.executeCocosRequest(getWebDeCocosCallback())
    }

    private fun getWebDeCocosCallback(): CocosCallback<OnboardingWizardConfigDocument> {
        return object : CocosCallback<OnboardingWizardConfigDocument> {
            override fun onSuccess(result: OnboardingWizardConfigDocument) {
                Timber.d("DownloadOnboardingWizardConfigCommand Got result: %s", result)
                cocosConfigHandlerCocos.persistCocosConfig(result)
            }

            /**
             * Errors are only logged, and the handler is not called, so callers get no sign of the
             * failure.
             */
            override fun onError(exception: CocosException) {
                Timber.e(exception, "CoCoS config request failed.")
            }
        }
    }
}
