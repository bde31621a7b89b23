/*
 * Holds composable lambdas for the cloud settings screen as singleton values, so each lambda
 * object is created once and reused. The title, tooltip and back icon read string resources when
 * composed, and the tooltip and the icon share the navigate-back text. The last value renders
 * SettingsScreen with a fixed state.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.onlinestorage.module.R

import kotlinx.collections.immutable.persistentListOf

object ComposableSingletons {
    internal val titleText: @Composable () -> Unit = {
        val cloudSettingsTitle = stringResource(id = R.string.cloud_settings_title)
        Text(text = cloudSettingsTitle)
    }
    internal val tooltipText: @Composable () -> Unit = {
        val cloudNavigateBack = stringResource(id = R.string.cloud_navigate_back)
        Text(text = cloudNavigateBack)
    }
    /**
     * Reads tooltipText through the object, so changing that lambda changes this tooltip too.
     */
    internal val plainTooltip: @Composable TooltipScope.() -> Unit = {
        PlainTooltip(
            content = ComposableSingletons.tooltipText,
        )
    }
    internal val backIcon: @Composable () -> Unit = {
        val arrowLeftIcon = NovaIcons.Outlined.ArrowLeft
        val cloudNavigateBack = stringResource(id = R.string.cloud_navigate_back)
        NovaIcon(icon = arrowLeftIcon, contentDescription = cloudNavigateBack)
    }
    /**
     * The state is fixed: four items with a divider between Debug and Notifications, passbook
     * reset allowed, and two empty callbacks, so interactions have no effect here.
     */
    internal val settingsScreen: @Composable () -> Unit = {
        SettingsScreen(
            Settings.State(
                items = persistentListOf(
                    SettingsItem.General,
                    SettingsItem.Debug,
                    SettingsItem.Divider,
                    SettingsItem.Notifications,
                ),
                resetPassbookAllowed = true,
            ),
            {
            },
            {
            },
        )
    }
}
