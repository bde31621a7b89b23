package com.meltarix.portal.android.looksui.components

import androidx.compose.runtime.Composable

// Dialog body of the information dialog preview; the action does nothing.
internal class LooksDialogInformationDialogPreviewClosure1x2(
    private val dialogData: DialogData
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Same body as the confirmation preview, but with a single action row.
        LooksDialogBody(dialogData.title, dialogData.description) {
            // Only actionOne is used here, so actionTwo is ignored for this dialog.
            LooksInformationDialogActions(
                actionOne = dialogData.actionOne,
                onActionOneClick = { },
            )
        }
    }
}
