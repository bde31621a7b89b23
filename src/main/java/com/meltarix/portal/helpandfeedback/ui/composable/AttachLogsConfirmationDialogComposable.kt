/*
 * Shows a modal dialog asking whether to attach logs, with its title, body and both button labels
 * read from string resources. The two buttons report to separate callbacks, while onDismiss covers
 * dismiss requests that do not come from a button. The composable holds no visibility state, so
 * the caller decides when it is shown.
 */
package com.meltarix.portal.helpandfeedback.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksConfirmationDialogActions
import com.meltarix.portal.android.looksui.components.LooksDialogBody
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview
import com.meltarix.portal.android.mail.netid.ui.theming.LightDarkPreview
import com.meltarix.portal.mail.R

@Composable
fun AttachLogsConfirmationDialogComposable(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dialog only reports a dismiss request and does not close itself. The caller must stop
    // emitting this composable in all three callbacks to hide it.
    Dialog(
        onDismissRequest = onDismiss,
        content = {
            LooksDialogBody(
                title = stringResource(id = R.string.help_and_feedback_attach_logs_dialog_title),
                description = stringResource(id = R.string.help_and_feedback_attach_logs_dialog_body),
                content = {
                    LooksConfirmationDialogActions(
                        onActionOne = onConfirm,
                        actionOne = stringResource(id = R.string.help_and_feedback_attach_logs_dialog_action_ok),
                        onActionTwo = onCancel,
                        actionTwo = stringResource(id = R.string.help_and_feedback_attach_logs_dialog_action_no),
                    )
                },
            )
        },
    )
}

@MultipleLanguagePreview
@LightDarkPreview
@Composable
private fun DialogPreview() {
    LooksTheme {
        // The callbacks are empty because the preview only renders the layout.
        AttachLogsConfirmationDialogComposable(
            onConfirm = {},
            onCancel = {},
            onDismiss = {},
        )
    }
}
