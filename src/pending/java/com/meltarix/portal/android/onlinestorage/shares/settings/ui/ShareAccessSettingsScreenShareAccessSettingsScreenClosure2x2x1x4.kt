/*
 * Renders the stop-sharing button as a lazy list item. A click logs a tap analytics event under
 * the share access settings content name with the stop-sharing path, then dispatches StopSharing
 * through onAction. The class is a composable LazyItemScope function value holding only the
 * analytics helper and the action callback.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.AnalyticsHelper
import com.meltarix.portal.apps.android.core.analytics.builder.AnalyticsEventBuilder
import com.meltarix.portal.apps.android.core.analytics.internal.scope.AnalyticsScope
import com.meltarix.portal.apps.android.core.analytics.model.AnalyticsInteractionType

internal class ShareAccessSettingsScreenShareAccessSettingsScreenClosure2x2x1x4(
    private val analyticsHelper: AnalyticsHelper,
    private val onAction: (ShareAccessSettingsScreen.AccessSettingsUiAction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // Each click builds a new event, and the helper receives it before StopSharing is
        // dispatched.
        StopSharingButton(
            onStopShareClicked = {
                val builder = AnalyticsEventBuilder()
                AnalyticsScope(builder).userActionEvent(ShareSettingsAnalyticsHelper.shareAccessSettingsContentName) {
                    userInteractionInfo(
                        ShareSettingsAnalyticsHelper.shareAccessSettingsStopSharingContentPath,
                        AnalyticsInteractionType.Tap,
                    )
                }
                analyticsHelper.logEvent(builder.build())
                onAction(ShareAccessSettingsScreen.AccessSettingsUiAction.StopSharing)
            },
        )
    }
}
