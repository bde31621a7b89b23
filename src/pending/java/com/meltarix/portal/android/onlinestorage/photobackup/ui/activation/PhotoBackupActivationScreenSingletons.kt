/*
 * Holds composable lambdas as values created once when the object is first used, so every caller
 * shares the same instances. Most render a single uppercased string resource as a button-style
 * label or as a title. The rest draw sample dialog and activation content with fixed example data
 * and no-op callbacks, so they need no view model.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R

internal object PhotoBackupActivationScreenSingletons {
    /**
     * The RowScope receiver lets this be passed straight into a row-based content slot. Kotlin's
     * uppercase() uses root-locale rules, so casing does not follow the device locale. This is the
     * only label that sets the theme's primary color; the others keep the default text color.
     */
    val lambda1915241807: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cloud_photobackup_activation_cta_manage_folders).uppercase(),
            color = NovaTheme.colorScheme.primary
        )
    }

    // Preview content for the different-account dialog
    val lambdaNeg881610031: @Composable () -> Unit = {
        DifferentAccountDialog("sample@alritor.de", remember { { } })
    }

    val lambdaNeg1757061700: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.cloud_photobackup_activation_title))
    }

    /**
     * Same pattern as the label above, but without a color, so it inherits whatever content color
     * the surrounding slot provides.
     */
    val lambdaNeg2000280045: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cloud_photobackup_activation_permissions_cancel).uppercase(),
        )
    }

    val lambda314379103: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cloud_alert_okay).uppercase(),
        )
    }

    val lambda2017572241: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cloud_photobackup_activation_permissions_settings).uppercase(),
        )
    }

    /**
     * Sample with backup Disabled, the DEFAULT overlay, sdk 21 and a null storage permission
     * state. The three trailing booleans are positional, so their order must follow the State
     * constructor.
     */
    val lambda1936617967: @Composable () -> Unit = {
        PhotoBackupActivationContent(
            state = PhotoBackupActivationScreen.State(
                cloudAccount = "example@melvovel.de",
                username = "example@melvovel.de",
                displayName = "Example",
                storagePermissionState = null,
                sdk = 21,
                photoBackupUiState = PhotoBackupActivationScreen.State.PhotoBackupUiState.Disabled,
                missingPermissionOverlayMode = PhotoBackupActivationScreen.MissingPermissionOverlayMode.DEFAULT,
                false,
                false,
                false,
            ),
            onAction = remember { { } },
        )
    }

    /**
     * Matches the sample above apart from Uploading(2, 5) and a null overlay mode. The remembered
     * no-op handler keeps the same identity across recompositions.
     */
    val lambdaNeg1746530434: @Composable () -> Unit = {
        PhotoBackupActivationContent(
            state = PhotoBackupActivationScreen.State(
                cloudAccount = "example@melvovel.de",
                username = "example@melvovel.de",
                displayName = "Example",
                storagePermissionState = null,
                sdk = 21,
                photoBackupUiState = PhotoBackupActivationScreen.State.PhotoBackupUiState.Uploading(2, 5),
                missingPermissionOverlayMode = null,
                false,
                false,
                false,
            ),
            onAction = remember { { } },
        )
    }
}
