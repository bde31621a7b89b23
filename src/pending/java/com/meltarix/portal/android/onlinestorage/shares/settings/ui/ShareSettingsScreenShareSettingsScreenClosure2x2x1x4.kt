/*
 * Supplies the content of one lazy-list item, which renders the stop-sharing button. A press sends
 * the StopSharing action through onAction, and this item reads no settings state.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ShareSettingsScreenShareSettingsScreenClosure2x2x1x4(
    private val onAction: (ShareSettingsScreen.UiAction) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        StopSharingButton(
            onStopSharing = { onAction(ShareSettingsScreen.UiAction.StopSharing) }
        )
    }
}
