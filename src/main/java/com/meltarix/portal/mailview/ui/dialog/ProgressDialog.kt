/*
 * Shows a blocking modal with a spinning progress indicator beside a caller-supplied message while
 * visible is true. The caller owns visibility: the dialog cannot close itself, so it stays up
 * until the caller recomposes with visible set to false.
 */
package com.meltarix.portal.mailview.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.meltarix.portal.android.looksui.LooksTheme

@Composable
fun ProgressDialog(modifier: Modifier = Modifier, text: String, visible: Boolean) {
    // When visible is false nothing is composed, so this flag is the only way to show or hide the
    // dialog.
    if (visible) {
        // Back press and outside taps are disabled and the dismiss callback does nothing, so the
        // user cannot close it.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            // The caller's modifier styles this card, not the dialog window; padding comes before
            // background, leaving a 16dp unpainted margin around the rounded surface card.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(
                        LooksTheme.colors.surface,
                        LooksTheme.shapes.small
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.padding(20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator()
                    Spacer(Modifier.width(16.dp))
                    Text(text = text)
                }
            }
        }
    }
}

/**
 * Wraps the dialog in the app theme, since it reads theme colours and shapes.
 */
@Preview
@Composable
private fun ProgressDialogPreview() {
    LooksTheme {
        ProgressDialog(text = "Loading", visible = true)
    }
}
