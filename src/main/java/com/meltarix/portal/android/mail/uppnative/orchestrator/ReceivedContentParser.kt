/*
 * Turns a received content URI into an UppNativeStatus. When contentUri.isNullOrEmpty() holds, the
 * flow finishes at once. When there is no last-entered account, an error status is returned.
 * Otherwise the URI goes to the URI enrichers together with the account, canvas, completion flag
 * and the current config's forced layer name.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator

import android.net.Uri
import com.meltarix.portal.android.lib.util.isNullOrEmpty
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeCanvas
import com.meltarix.portal.android.mail.uppnative.enrichers.UppNativeUriEnrichers
import kotlinx.coroutines.flow.first
import timber.log.Timber

class ReceivedContentParser(
    private val accountManager: AccountManager,
    private val uppNativeConfigManager: UppNativeConfigManager,
    private val uppNativeUriEnrichers: UppNativeUriEnrichers
) {

    suspend fun parseReceivedContent(
        contentUri: Uri?,
        canvas: UppNativeCanvas,
        isComplete: Boolean
    ): UppNativeStatus {
        Timber.tag("UppNative").d("success [contentUrl: $contentUri, canvas: $canvas, complete: $isComplete]")
        if (contentUri.isNullOrEmpty()) {
            return UppNativeStatus.Finish
        }
        val account = accountManager.getLastEnteredAccount()
        if (account == null) {
            return UppNativeStatus.UppNativeError(IllegalStateException("Current Account is null"))
        }

        // Only the first config the flow emits is used, so a later config change does not affect a
        // call already in progress.
        val forcedLayerName = uppNativeConfigManager.getCurrentConfig().first().forcedLayerName
        return uppNativeUriEnrichers.enrich(account, contentUri, canvas, isComplete, forcedLayerName)
    }
}
