/*
 * Asks the repository for the UppNative content URL for the last entered account, using the window
 * identifier, viewport width and forced layer from the current config. The repository result
 * becomes ReceivedContentUrl or UppNativeError. A missing account returns an error before the
 * config or the repository is consulted.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResult
import com.meltarix.portal.android.mail.uppnative.data.repositories.UppNativeRepository
import com.meltarix.portal.android.mail.uppnative.logging.UPPNATIVE_TAG
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal class ContentRequester(
    private val accountManager: AccountManager,
    private val uppNativeConfigManager: UppNativeConfigManager,
    private val uppNativeRepository: UppNativeRepository
) {
    suspend fun requestContent(): UppNativeStatus {
        val account = accountManager.getLastEnteredAccount()
            ?: return UppNativeStatus.UppNativeError(IllegalStateException("UppNative: user account is null"))

        // Uses only the first config emitted. first() suspends until a value arrives and throws if
        // the flow completes empty.
        val config = uppNativeConfigManager.getCurrentConfig().first()
        Timber.tag(UPPNATIVE_TAG).d(
            "request [account: ${account.accountId.uuid}, windowIdentifier: ${config.windowIdentifier}, viewportWidth: " +
                "${config.viewportWidthPixels}, forcedLayer: ${config.forcedLayerName}]"
        )

        val contentResult = uppNativeRepository.getContentUrl(
            account,
            config.windowIdentifier,
            config.viewportWidthPixels,
            config.forcedLayerName
        )
        // The whole success result is wrapped, so the caller receives the full result object
        // rather than only a URL.
        return when (contentResult) {
            is UppNativeContentResult.Success -> {
                UppNativeStatus.ReceivedContentUrl(contentResult)
            }
            is UppNativeContentResult.Failure -> {
                UppNativeStatus.UppNativeError(contentResult.cause)
            }
        }
    }
}
