/*
 * Shows a loading spinner in a modal dialog the user cannot close. The spinner sits in a 100 dp
 * box with a transparent, rounded background.
 */
package com.meltarix.portal.android.mail.login.webauthentication.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun LoadingProgressDialog() {
    // onDismissRequest does nothing and both dismiss flags are off, so the dialog stays until its
    // caller stops composing it.
    Dialog(
        onDismissRequest = {},
        properties =
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
    ) {
        LoadingIndicator(
            Modifier
                .size(100.dp)
                .background(Color.Transparent, RoundedCornerShape(8.dp)),
        )
    }
}
