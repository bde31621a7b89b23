/*
 * Holds two shared composable lambdas for the general share settings screen: a toolbar title row
 * and a ShareGeneralSettingsContent call with fixed sample values. The title row places its icon
 * and text xxs theme spacing apart and aligns them to the top. The content lambda marks the
 * resource as shared and not password protected. It passes null for both the permission options
 * and the selected permission, yet still supplies Viewer's name resource as the selected
 * permission label, and it ignores password protection clicks.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.users
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission

/**
 * Shared composable lambdas used by the general share settings screen.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming", "ktlint:standard:backing-property-naming", "ktlint:standard:package-name", "ktlint:standard:property-wrapping")
object `ComposableSingletons$ShareGeneralSettingsComposableKt` {

    // Toolbar title: users icon followed by the title text.
    internal val `lambda$-1264737163`: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
            verticalAlignment = Alignment.Top,
        ) {
            // The icon comes first in the row, so in a left-to-right layout it sits to the left of
            // the title.
            NovaIcon(NovaIcons.Outlined.users, null)
            // The title is read from a string resource, so it follows the device locale.
            Text(stringResource(R.string.cloud_shares_settings_toolbar_title))
        }
    }

    // Content with sample state and a no-op action handler.
    internal val `lambda$944647358`: @Composable (() -> Unit) = {
        ShareGeneralSettingsContent(
            uiState = ShareGeneralSettingsContent.GeneralSettingsState(
                resourceName = "Resource Name",
                iconResId = R.drawable.cloud_ic_thumb_folder_selectable,
                permissionOptions = null,
                selectedPermission = null,
                isPasswordProtected = false,
                expirationDateString = "30.04.2026",
                selectedPermissionRes = Permission.Viewer.nameRes,
                isTwoStepMuted = false,
            ),
            onClickPasswordProtection = { _, _ -> },
            isShared = true,
        )
    }
}
