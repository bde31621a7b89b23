/*
 * Supplies the content of one lazy-list item, which renders the permission section from the
 * current settings state. Each permission the user picks is wrapped in UpdatePermissions and
 * passed to onAction.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ShareSettingsScreenShareSettingsScreenClosure2x2x1x1(
    private val settingsState: ShareSettingsScreen.SettingsState,
    private val onAction: (ShareSettingsScreen.UiAction) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The item receiver is not used; only the state and the callback reach the section.
        SharePermissionsSection(
            permissionState = settingsState.permissionState,
            onPermissionChanged = { newPermission ->
                onAction(ShareSettingsScreen.UiAction.UpdatePermissions(newPermission))
            }
        )
    }
}
