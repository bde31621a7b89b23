/*
 * Supplies the content of one lazy-list item, which renders the expiration-period section from the
 * settings state. Each newly chosen period is wrapped in an UpdateExpirationPeriod action and
 * handed to onAction.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ShareSettingsScreenShareSettingsScreenClosure2x2x1x3(
    private val settingsState: ShareSettingsScreen.SettingsState,
    private val onAction: (ShareSettingsScreen.UiAction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ExpirationDurationsSection(
            expirationPeriodState = settingsState.expirationPeriodState,
            onExpirationPeriodChanged = { newPeriod ->
                onAction(ShareSettingsScreen.UiAction.UpdateExpirationPeriod(newPeriod))
            }
        )
    }
}
