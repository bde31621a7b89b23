/*
 * Shows a modal bottom sheet that asks the user to opt in to photo reminders, with an
 * illustration, a centered title and subtitle, and two full-width buttons. The composable
 * remembers one sheet state and one coroutine scope and passes both to dismissWith from each
 * button. A button tap therefore animates the sheet closed first and only then calls its own
 * callback. Swiping the sheet away or tapping outside goes straight to onDismiss without that
 * step.
 */
package com.meltarix.portal.android.onlinestorage.photoreminders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PhotoRemindersOptInDialogComposable(
    onDismiss: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Skipping the partial state makes the sheet open at full height, and hide() moves it straight
    // to hidden with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope is tied to this composition, so a hide animation still running is cancelled when
    // the sheet leaves the screen.
    val scope = rememberCoroutineScope()
    NovaTheme {
        // Only user dismissal reaches onDismiss here; the button taps close the sheet themselves
        // and call their own callbacks, so onDismiss does not run for them.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = NovaTheme.spacing.m)
                    .padding(top = NovaTheme.spacing.m, bottom = NovaTheme.spacing.xl),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.cloud_photoreminders_opt_in),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = NovaTheme.spacing.m),
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.cloud_photo_reminders_opt_in_dialog_title),
                    textAlign = TextAlign.Center,
                    style = NovaTheme.typography.headlineSmallEmphasized,
                )
                // The bottom padding on the subtitle alone sets the gap between the text block and
                // the buttons.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = NovaTheme.spacing.m),
                    text = stringResource(id = R.string.cloud_photo_reminders_opt_in_dialog_subtitle),
                    textAlign = TextAlign.Center,
                    style = NovaTheme.typography.bodyMedium,
                    color = NovaTheme.colorScheme.onSurfaceVariant,
                )
                NovaButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { dismissWith(scope, sheetState, onPrimaryClick) },
                ) {
                    Text(text = stringResource(id = R.string.cloud_photo_reminders_opt_in_dialog_primary_button))
                }
                NovaOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { dismissWith(scope, sheetState, onSecondaryClick) },
                ) {
                    Text(text = stringResource(id = R.string.cloud_photo_reminders_opt_in_dialog_secondary_button))
                }
            }
        }
    }
}

// Hides the sheet and runs the callback once it is no longer visible.
private fun dismissWith(scope: CoroutineScope, state: SheetState, onDismiss: () -> Unit) {
    scope.launch {
        // The completion handler runs whether hide() finishes or is cancelled.
        state.hide()
    }.invokeOnCompletion {
        // If the hide is interrupted and the sheet is still showing, the check drops the callback,
        // so the tap has no effect.
        if (!state.isVisible) {
            onDismiss()
        }
    }
}

@LightDarkPreview
@Composable
private fun PhotoRemindersOptInDialogPreview() {
    NovaTheme {
        // Empty lambdas let the preview render with no caller attached.
        PhotoRemindersOptInDialogComposable(
            onDismiss = {},
            onPrimaryClick = {},
            onSecondaryClick = {},
        )
    }
}
