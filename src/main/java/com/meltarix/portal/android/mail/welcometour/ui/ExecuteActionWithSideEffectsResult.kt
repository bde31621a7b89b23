/*
 * Runs an activation action after permissions are settled, logging an allowed dialog result only
 * when a non-empty permission set is passed in.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.permissions.PermissionResult

internal suspend fun executeActionWithSideEffectsResult(
    permissions: Set<String>,
    viewModel: WelcomeTourViewModel,
    actionId: ActionId,
) {
    if (permissions.isNotEmpty()) {
        viewModel.trackPermissionDialogAction(PermissionResult.ALLOWED)
    }

    // The loading flag is set around the suspending port call, and the result is then passed on
    // for handling.
    viewModel.isLoading.value = true
    val result = viewModel.activationPort.execute(actionId)
    viewModel.isLoading.value = false
    viewModel.handleResultActivation(result, actionId)
}
