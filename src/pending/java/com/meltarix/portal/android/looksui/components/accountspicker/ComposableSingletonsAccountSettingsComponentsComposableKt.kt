/*
 * Holds ready-made composable lambdas for the account settings menu: labels for two menu rows,
 * plus a sample panel that stacks account info, storage usage and an upgrade offer, separated by
 * faint dividers. The panel is then wrapped in a Surface. Because each lambda is a val on an
 * object, it is created once and shared by every caller rather than rebuilt on each recomposition.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksContentAlpha
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.looksui.R

object ComposableSingletonsAccountSettingsComponentsComposableKt {

    /**
     * Takes a RowScope receiver so it can be passed straight in as a row's content slot; the text
     * comes from a string resource, so it follows the device locale.
     */
    internal val removeAccountItem: @Composable() (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.account_settings_menu_remove_account), style = LooksTheme.typography.body2)
    }

    /**
     * Same shape as removeAccountItem, differing only in the string resource shown.
     */
    internal val deleteAccountItem: @Composable() (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.account_settings_menu_delete_account), style = LooksTheme.typography.body2)
    }

    // Sample account info, storage and upgrade sections used for the preview
    internal val accountSettingsContent: @Composable () -> Unit = {

        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // Read from the theme during composition, so the storage bar follows whichever theme
            // is active when this content composes.
            val progressColor = LooksTheme.colors.secondary

            AccountInfo(
                title = "Jane Doe",
                subtitle = "jane.doe@mail.example",
                manageAccountClick = {},
                accountSettingsClick = {},
                changeYourAccountClick = {}
            )

            // The divider uses onSurface dimmed to the disabled alpha so the separator stays faint
            // on the surface; the divider below repeats this style.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = LooksTheme.colors.onSurface.copy(alpha = LooksContentAlpha.disabled),
                thickness = 1.dp
            )

            // A progress of 50 matches the labels: 996,1 MB free out of 2 GB is roughly half used.
            StorageInfo(
                label = "2 GB almacenamiento de e-mails",
                info = "996,1 MB disponible",
                progress = 50,
                progressColor = progressColor
            )

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = LooksTheme.colors.onSurface.copy(alpha = LooksContentAlpha.disabled),
                thickness = 1.dp
            )

            UpgradeInfo(
                title = "Upgrade possible",
                subtitle = "Too little space for your files? Get additional storage space!",
                upgradeButtonTitle = "Upgrade",
                upgradeClick = {
                    Log.d("AccountInfoPreview", "Perform upgrade action!")
                }
            )
        }
    }

    /**
     * The Surface provides the theme's surface background and content color behind the sample
     * panel.
     */
    internal val accountSettingsSurface: @Composable() (() -> Unit) = {
        Surface(content = accountSettingsContent)
    }
}
