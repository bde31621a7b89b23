/*
 * Renders the body of a dialog telling the user that no folders are selected. It shows a title,
 * then a muted description, both from string resources, and then two full-width text buttons
 * stacked one above the other. The caller decides how the dialog is shown and what each button
 * does. This composable only forwards taps to onPrimaryClick for the upper button and
 * onSecondaryClick for the lower one. Shapes, colors, spacing and typography all come from
 * NovaTheme, so the preview wraps the content in that theme and passes no-op callbacks.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R

@Composable
fun NoFoldersSelectedDialogContent(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Surface(
        shape = NovaTheme.shapes.large,
        color = NovaTheme.colorScheme.surface,
    ) {
        // The padding sits on a Box inside the Surface, so the large-shaped surface color reaches
        // the dialog edges while the text and buttons are inset by the theme's large spacing.
        Box(
            modifier = Modifier.padding(NovaTheme.spacing.l),
        ) {
            Column {
                Text(
                    text = stringResource(id = R.string.cloud_photobackup_dialog_no_folders_title),
                    style = NovaTheme.typography.titleLarge,
                    modifier = Modifier.padding(bottom = NovaTheme.spacing.m),
                )
                Text(
                    text = stringResource(
                        id = R.string.cloud_photobackup_dialog_no_folders_description,
                    ),
                    color = NovaTheme.colorScheme.onSurfaceVariant,
                    style = NovaTheme.typography.bodyMedium,
                )
                // Separates the text block from the buttons using the same large spacing as the
                // outer padding.
                Gap(NovaTheme.spacing.l)
                NovaTextButton(
                    onClick = onPrimaryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                ) {
                    Text(
                        text = "Manage Rule",
                        modifier = Modifier,
                    )
                }
                NovaTextButton(
                    onClick = onSecondaryClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                ) {
                    Text(
                        text = "Cancel",
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun NoFoldersSelectedDialogContentPreview() = NovaTheme {
    NoFoldersSelectedDialogContent(
        onPrimaryClick = {},
        onSecondaryClick = {},
    )
}
