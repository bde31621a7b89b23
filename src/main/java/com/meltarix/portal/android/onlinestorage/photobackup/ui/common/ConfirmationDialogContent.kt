/*
 * Composes the dialog body from the design system's theme tokens only; it keeps no state, so it
 * shows exactly the texts passed in.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Body of a confirmation dialog with a title, a body text and dismiss/confirm buttons; the caller
 * closes the dialog from either callback.
 */
@Composable
fun ConfirmationDialogContent(
    title: String,
    body: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Surface(
        shape = NovaTheme.shapes.large,
        color = NovaTheme.colorScheme.surface,
    ) {
        Column(modifier = Modifier.padding(NovaTheme.spacing.l)) {
            // The title carries its own bottom padding (spacing m), while the larger Gap before
            // the buttons uses spacing l.
            Text(
                text = title,
                style = NovaTheme.typography.titleLarge,
                modifier = Modifier.padding(bottom = NovaTheme.spacing.m),
            )
            // The body alone sets a color; the title takes the Surface's content color.
            Text(
                text = body,
                color = NovaTheme.colorScheme.onSurfaceVariant,
                style = NovaTheme.typography.bodyMedium,
            )
            Gap(NovaTheme.spacing.l)
            // fillMaxWidth plus Arrangement.End pushes both buttons to the end edge, the right in
            // left-to-right layouts; declaring dismiss first puts confirm at the outer end.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                NovaTextButton(onClick = onDismiss) { Text(text = dismissText) }
                NovaTextButton(onClick = onConfirm) { Text(text = confirmText) }
            }
        }
    }
}
