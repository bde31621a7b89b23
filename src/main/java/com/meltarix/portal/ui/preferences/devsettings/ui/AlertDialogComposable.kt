/*
 * Shows a developer-settings alert with Confirm and Dismiss buttons on Material's AlertDialog. The
 * Dismiss button and any dismiss request, such as a tap outside, both call onDismiss, while only
 * Confirm calls onConfirm.
 */
package com.meltarix.portal.ui.preferences.devsettings.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

@Composable
internal fun DevSettingsAlertDialog(
    title: String,
    description: String? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Neither callback hides the dialog itself, so the caller must stop composing it. A null
    // description leaves the text slot empty, so only the title and buttons show.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                content = { Text("Confirm") },
                onClick = onConfirm
            )
        },
        dismissButton = {
            TextButton(
                content = { Text("Dismiss") },
                onClick = onDismiss
            )
        },
        title = { Text(title) },
        text = { description?.let { Text(it) } },
    )
}

@LightDarkPreview
@Composable
fun DevSettingsAlertDialogPreview() {
    LooksTheme {
        DevSettingsAlertDialog(
            title = "Reset known devices?",
            description = "Are you really sure?",
            onDismiss = {},
            onConfirm = {}
        )
    }
}
