/*
 * Handles a denied permission dialog by tracking the result and emitting a rejection command. It
 * treats the activation as successful only when the current screen has no skip button.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionResult
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.permissions.PermissionResult

internal suspend fun handlePermissionRejection(
    viewModel: WelcomeTourViewModel,
    permissionResult: PermissionResult,
    actionId: ActionId,
) {
    viewModel.trackPermissionDialogAction(permissionResult)
    viewModel.commands.emit(WelcomeTourCommands.PermissionRejected)
    // Looks up the screen at the current index; if any of its buttons is SKIP, nothing more
    // happens after the rejection command.
    val hasSkipActionButton = viewModel
        .screens
        .value[viewModel.currentIndex.value]
        .buttons
        .any { it.buttonId == ButtonId.SKIP }
    if (!hasSkipActionButton) {
        viewModel.handleResultActivation(
            result = ActionResult.Success,
            actionId = actionId,
        )
    }
}
