/*
 * Wraps the Material 3 Snackbar in two overloads that pin its shape and colors to
 * NovaSnackbarDefaults, so snackbars drawn through them follow the Nova theme. One overload takes
 * free composable content plus optional action and dismiss slots. The other draws a SnackbarData
 * queued in a SnackbarHostState, and it is the one NovaSnackbarHost uses by default.
 */
package com.meltarix.portal.android.designsystem.component.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
fun NovaSnackbar(
    modifier: Modifier = Modifier,
    action: (@Composable () -> Unit)? = null,
    dismissAction: (@Composable () -> Unit)? = null,
    actionOnNewLine: Boolean = false,
    content: @Composable () -> Unit,
) {
    Snackbar(
        modifier = modifier,
        action = action,
        dismissAction = dismissAction,
        actionOnNewLine = actionOnNewLine,
        shape = NovaSnackbarDefaults.shape,
        containerColor = NovaSnackbarDefaults.color,
        contentColor = NovaSnackbarDefaults.contentColor,
        actionContentColor = NovaSnackbarDefaults.actionContentColor,
        dismissActionContentColor = NovaSnackbarDefaults.dismissActionContentColor,
        content = content,
    )
}

/**
 * Material reads the message, action label and dismiss option from data, so actionColor is passed
 * only here, where Material draws the action button itself.
 */
@Composable
fun NovaSnackbar(
    data: SnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
) {
    Snackbar(
        snackbarData = data,
        modifier = modifier,
        actionOnNewLine = actionOnNewLine,
        shape = NovaSnackbarDefaults.shape,
        containerColor = NovaSnackbarDefaults.color,
        contentColor = NovaSnackbarDefaults.contentColor,
        actionColor = NovaSnackbarDefaults.actionColor,
        actionContentColor = NovaSnackbarDefaults.actionContentColor,
        dismissActionContentColor = NovaSnackbarDefaults.dismissActionContentColor,
    )
}

@Preview
@Composable
private fun NovaSnackbarPreview() {
    // The brand comes from LocalNovaBrand's current value, so the preview shows whatever brand
    // that composition local provides.
    NovaTheme(LocalNovaBrand.current) {
        NovaSnackbar {
            Text(text = "Snackmessage")
        }
    }
}
