/*
 * Holds ready-made composable lambdas, each created once when the singleton object is first used,
 * that supply titles, icons, labels, a footer and sample screens for the photo backup preferences
 * UI. Each lambda only reads string resources and theme values, and none keeps state of its own.
 * The preview and dialog lambdas wire every callback to an empty block, so they render the UI
 * without reacting to input.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowLeft
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.ConfirmationDialogContent
import com.meltarix.portal.android.onlinestorage.photobackup.ui.common.FooterMadeInGermany

import kotlinx.collections.immutable.persistentListOf

@Suppress("TooManyFunctions")
object ComposableSingletons {
    internal val titleText: @Composable () -> Unit = {
        Text(stringResource(id = R.string.cloud_settings_photobackup_title))
    }
    /**
     * The content description comes from a string resource, so screen readers announce the back
     * action in the device language.
     */
    internal val navigateBackIcon: @Composable () -> Unit = {
        NovaIcon(
            vector = NovaIcons.Outlined.ArrowLeft,
            contentDescription = stringResource(R.string.cloud_navigate_back)
        )
    }
    internal val footer: @Composable () -> Unit = {
        FooterMadeInGermany()
    }
    /**
     * The LazyItemScope receiver means this label can only be invoked inside a lazy list item; it
     * is inset 56dp from the start, with 24dp above and 12dp below.
     */
    internal val autoUploadConditionLabel: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cloud_settings_autoupload_condition_label),
            modifier = Modifier.padding(start = 56.dp, top = 24.dp, bottom = 12.dp),
            color = NovaTheme.colorScheme.primary,
            style = NovaTheme.typography.titleSmall
        )
    }
    /**
     * This label and the next one give the two network choices for automatic upload: Wi-Fi only,
     * or Wi-Fi and mobile data.
     */
    internal val wifiOnlyText: @Composable () -> Unit = {
        Text(stringResource(id = R.string.cloud_settings_autoupload_wifi_only))
    }
    internal val wifiAndMobileText: @Composable () -> Unit = {
        Text(stringResource(id = R.string.cloud_settings_autoupload_wifi_and_mobile))
    }
    /**
     * Renders the full screen from a fixed state of three items (photos off, videos and cellular
     * on), with a no-op action handler and a new snackbar host state.
     */
    internal val previewScreen: @Composable () -> Unit = {
        val state = PhotoBackupPreferences.State(
            preferences = persistentListOf(
                PhotoBackupPreferences.PreferencesItem.Photos(isEnabled = false),
                PhotoBackupPreferences.PreferencesItem.Videos(isEnabled = true),
                PhotoBackupPreferences.PreferencesItem.Cellular(isEnabled = true)
            )
        )
        PhotoBackupPreferencesScreen(
            state = state,
            onAction = {},
            snackbarHostState = SnackbarHostState()
        )
    }
    /**
     * Shows the pause confirmation texts; both buttons call empty blocks, so tapping them has no
     * effect.
     */
    internal val pauseConfirmationDialog: @Composable () -> Unit = {
        ConfirmationDialogContent(
            title =
                stringResource(id = R.string.cloud_settings_photobackup_pause_confirmation_title),
            body = stringResource(id = R.string.cloud_settings_photobackup_pause_confirmation_body),
            confirmText =
                stringResource(
                    id = R.string.cloud_settings_photobackup_pause_confirmation_confirm
                ),
            dismissText =
                stringResource(id = R.string.cloud_settings_photobackup_pause_confirmation_cancel),
            onConfirm = {},
            onDismiss = {}
        )
    }
}
