/*
 * Holds a DialogData and, when invoked as a composable lambda, renders its title and description
 * through LooksDialogBody, whose trailing content slot gets a two-action confirmation row.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.runtime.Composable

// Dialog body of the confirmation dialog preview; both actions do nothing.
internal class LooksDialogConfirmationDialogWithLongActionTextPreviewClosure1x2(
    private val dialogData: DialogData
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LooksDialogBody(dialogData.title, dialogData.description) {
            LooksConfirmationDialogActions(
                actionOne = dialogData.actionOne,
                onActionOneClick = { },
                actionTwo = dialogData.actionTwo,
                onActionTwoClick = { }
            )
        }
    }
}
